/*
 * Plain holder for one ECG history chart: x labels, y values, a string-to-integer map and a time
 * string, all set in the constructor and changeable through getters and setters.
 */
package com.gallatix.smart.bean.HisData;

import java.util.List;
import java.util.Map;

public class EcgHistoryBean {

    public List<String> xValue;
    public Map<String, Integer> value;
    public List<Integer> yValue;
    public String time;

    /**
     * Stores the caller's list and map references as they are, so any later change the caller
     * makes to them also shows in this bean.
     */
    public EcgHistoryBean(List<String> xValue, Map<String, Integer> value, List<Integer> yValue, String time) {
        this.xValue = xValue;
        this.value = value;
        this.yValue = yValue;
        this.time = time;
    }

    public List<String> getxValue() {
        return xValue;
    }

    public void setxValue(List<String> xValue) {
        this.xValue = xValue;
    }

    public Map<String, Integer> getValue() {
        return value;
    }

    public void setValue(Map<String, Integer> value) {
        this.value = value;
    }

    public List<Integer> getyValue() {
        return yValue;
    }

    public void setyValue(List<Integer> yValue) {
        this.yValue = yValue;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
