/*
 * Sleep summary of one day held as display strings (score, total, start and end, and deep, light
 * and clear amounts with their ratios, plus a report) and a list of bar segments; every field is a
 * plain getter and setter pair with no parsing.
 */
package com.gallatix.smart.response.my;

import java.util.List;

/**
 * Sleep data of a day, as display text, with the bar segments in val.
 */
public class My_FCD_Data_SleepResponse {
    /**
     * Text, so a score must be parsed before any numeric comparison.
     */
    private String score;
    private String sleep;
    private String start_time;
    private String end_time;
    /**
     * Each stage comes as an amount and a separate ratio string; neither is computed from the
     * other here, so the two can disagree without notice.
     */
    private String deep;
    private String deep_ratio;
    private String light;
    private String light_ratio;
    /**
     * Kept under the name clear as it stands, with clear_ratio beside it.
     */
    private String clear;
    private String clear_ratio;
    /**
     * Free-text report for the whole day.
     */
    private String report;
    /**
     * Segments in list order, each with a percent share and a colour; the shares are not checked
     * to add up to 100, so code that sums them must not assume they do.
     */
    private List<My_FCD_Data_Val_SleepResponse> val;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getSleep() {
        return sleep;
    }

    public void setSleep(String sleep) {
        this.sleep = sleep;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getDeep() {
        return deep;
    }

    public void setDeep(String deep) {
        this.deep = deep;
    }

    public String getDeep_ratio() {
        return deep_ratio;
    }

    public void setDeep_ratio(String deep_ratio) {
        this.deep_ratio = deep_ratio;
    }

    public String getLight() {
        return light;
    }

    public void setLight(String light) {
        this.light = light;
    }

    public String getLight_ratio() {
        return light_ratio;
    }

    public void setLight_ratio(String light_ratio) {
        this.light_ratio = light_ratio;
    }

    public String getClear() {
        return clear;
    }

    public void setClear(String clear) {
        this.clear = clear;
    }

    public String getClear_ratio() {
        return clear_ratio;
    }

    public void setClear_ratio(String clear_ratio) {
        this.clear_ratio = clear_ratio;
    }

    public String getReport() {
        return report;
    }

    public void setReport(String report) {
        this.report = report;
    }

    public List<My_FCD_Data_Val_SleepResponse> getVal() {
        return val;
    }

    public void setVal(List<My_FCD_Data_Val_SleepResponse> val) {
        this.val = val;
    }
}
