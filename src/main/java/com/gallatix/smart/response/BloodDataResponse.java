/*
 * Holds one blood result: an average string, a list of BloodDatasResponse entries and a report
 * string. Accessors only store and return values; nothing is computed or checked here.
 */
package com.gallatix.smart.response;

import java.util.List;

public class BloodDataResponse {
    private String average;
    private List<BloodDatasResponse> datas;
    private String  report;

    public String getAverage() {
        return average;
    }

    public void setAverage(String average) {
        this.average = average;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by a caller show through this
     * object; it is null until setDatas runs.
     */
    public List<BloodDatasResponse> getDatas() {
        return datas;
    }

    public void setDatas(List<BloodDatasResponse> datas) {
        this.datas = datas;
    }

    public String getReport() {
        return report;
    }

    public void setReport(String report) {
        this.report = report;
    }
}
