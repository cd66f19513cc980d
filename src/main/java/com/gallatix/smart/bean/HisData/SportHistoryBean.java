/*
 * Wraps a single public flag string given at construction.
 */
package com.gallatix.smart.bean.HisData;

public class SportHistoryBean {

    public String flag;

    public SportHistoryBean(String flag) {
        this.flag = flag;
    }
}
