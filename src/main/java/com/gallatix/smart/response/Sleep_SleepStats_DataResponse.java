/*
 * Holds sleep statistics in two shapes: String summary values (min, max, yesterday_average and the
 * two contrast fields) and Integer tallies whose names end in _30, plus a list of
 * Sleep_data_sevenResponse entries. Accessors only store and return, and the class never derives
 * one value from another, so a caller that changes one field must update any related field itself.
 */
package com.gallatix.smart.response;

import java.util.List;

public class Sleep_SleepStats_DataResponse {
    private String min;
    private String max;
    private String yesterday_average;
    private String contrast_start;
    private String contrast_deep;
    private List<Sleep_data_sevenResponse> data_seven;
    /**
     * These four are boxed Integer values that start as null; reading one into an int before it is
     * set throws NullPointerException, and nothing here checks that the tallies agree with
     * average_30.
     */
    private Integer good_30;
    private Integer normal_30;
    private Integer bad_30;
    private Integer average_30;

    public String getYesterday_average() {
        return yesterday_average;
    }

    public void setYesterday_average(String yesterday_average) {
        this.yesterday_average = yesterday_average;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getContrast_start() {
        return contrast_start;
    }

    public void setContrast_start(String contrast_start) {
        this.contrast_start = contrast_start;
    }

    public String getContrast_deep() {
        return contrast_deep;
    }

    public void setContrast_deep(String contrast_deep) {
        this.contrast_deep = contrast_deep;
    }

    /**
     * Returns the list reference held by the field, not a copy; it is null until setData_seven
     * runs.
     */
    public List<Sleep_data_sevenResponse> getData_seven() {
        return data_seven;
    }

    public void setData_seven(List<Sleep_data_sevenResponse> data_seven) {
        this.data_seven = data_seven;
    }

    public Integer getAverage_30() {
        return average_30;
    }

    public void setAverage_30(Integer average_30) {
        this.average_30 = average_30;
    }

    public Integer getGood_30() {
        return good_30;
    }

    public void setGood_30(Integer good_30) {
        this.good_30 = good_30;
    }

    public Integer getNormal_30() {
        return normal_30;
    }

    public void setNormal_30(Integer normal_30) {
        this.normal_30 = normal_30;
    }

    public Integer getBad_30() {
        return bad_30;
    }

    public void setBad_30(Integer bad_30) {
        this.bad_30 = bad_30;
    }

}
