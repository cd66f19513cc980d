/*
 * Carries a single time string, set at construction and left public.
 */
package com.gallatix.smart.bean.HisData;

public class HeartHistoryBean {

    public String time;

    public HeartHistoryBean(String time) {
        this.time = time;
    }
}
