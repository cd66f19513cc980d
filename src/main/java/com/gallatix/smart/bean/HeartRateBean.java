package com.gallatix.smart.bean;

/**
 * One heart rate row: the value and its time, both as display text.
 */
public class HeartRateBean {
    private String value;
    private String time;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
