/*
 * Wraps a list of ECGBean; toString embeds the list's own string form, which prints each element
 * in order.
 */
package com.gallatix.smart.bean;

import java.util.List;

public class ECGBean2 {

    public ECGBean2(List<ECGBean> data) {
        this.data = data;
    }

    public List<ECGBean> data;

    @Override
    public String toString() {
        return "ECGBean2{" +
                "data=" + data +
                '}';
    }
}
