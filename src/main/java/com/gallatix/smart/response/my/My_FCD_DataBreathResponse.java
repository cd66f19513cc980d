/*
 * Day-level breath summary: start and end times, a report string and the list of individual
 * records, each null until set.
 */
package com.gallatix.smart.response.my;

import java.util.List;

/**
 * Breath data of a day: start and end (epoch seconds), the report and the records.
 */
public class My_FCD_DataBreathResponse {
    /**
     * Epoch seconds as a string; after parsing, multiply by 1000 to get the milliseconds that
     * java.util.Date expects, for example "3600" becomes 3600000.
     */
    private String start_time;
    private String end_time;
    private String report;
    /**
     * The getter returns this same list; it stays null when none was set.
     */
    private List<My_FCD_DataBreathListResponse> list;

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

    public String getReport() {
        return report;
    }

    public void setReport(String report) {
        this.report = report;
    }

    public List<My_FCD_DataBreathListResponse> getList() {
        return list;
    }

    public void setList(List<My_FCD_DataBreathListResponse> list) {
        this.list = list;
    }
}
