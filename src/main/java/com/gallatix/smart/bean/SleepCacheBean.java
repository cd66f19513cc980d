/*
 * Holds the sleep, deep, light and clear values as strings. The fields are public and also have
 * plain getters and setters, so direct field access and the accessors read and write the same
 * state, with no conversion or checks.
 */
package com.gallatix.smart.bean;

public class SleepCacheBean {

    public String sleep;
    public String deep;
    public String light;
    public String clear;

    public String getSleep() {
        return sleep;
    }

    public void setSleep(String sleep) {
        this.sleep = sleep;
    }

    public String getDeep() {
        return deep;
    }

    public void setDeep(String deep) {
        this.deep = deep;
    }

    public String getLight() {
        return light;
    }

    public void setLight(String light) {
        this.light = light;
    }

    public String getClear() {
        return clear;
    }

    public void setClear(String clear) {
        this.clear = clear;
    }
}
