/*
 * Carries one history entry as seven String fields, each with a getter that returns it and a
 * setter that replaces it. ECG_Data_ReportResponse keeps a list of these, so a report can carry
 * its past entries with it. No field is parsed or validated, so numeric-looking values such as
 * xl_average stay as text, and any field reads null until it is set.
 */
package com.gallatix.smart.response;

public class ECG_Data_HistoryResponse {
    private String id;
    private String start_time;
    private String xl_average;
    private String xb_ss;
    private String xb_ssx;
    private String time_long;
    private String report;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getXl_average() {
        return xl_average;
    }

    public void setXl_average(String xl_average) {
        this.xl_average = xl_average;
    }

    public String getXb_ss() {
        return xb_ss;
    }

    public void setXb_ss(String xb_ss) {
        this.xb_ss = xb_ss;
    }

    public String getXb_ssx() {
        return xb_ssx;
    }

    public void setXb_ssx(String xb_ssx) {
        this.xb_ssx = xb_ssx;
    }

    public String getTime_long() {
        return time_long;
    }

    public void setTime_long(String time_long) {
        this.time_long = time_long;
    }

    public String getReport() {
        return report;
    }

    public void setReport(String report) {
        this.report = report;
    }
}
