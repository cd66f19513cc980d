/*
 * Holds a report's figures as text, its report lines and its single readings behind accessors that
 * do no checks. Every part is Serializable, so the whole object graph can be written out.
 */
package com.gallatix.smart.response;

import java.io.Serializable;
import java.util.List;

/**
 * Data of Tem_AlarReportResponse: start (epoch seconds), length in seconds, highest and lowest
 * reading, the report lines and every reading.
 */
public class Tem_Data_AlarReportResponse implements Serializable {
    /**
     * Epoch seconds as text, so multiply the parsed value by 1000 before building a millisecond
     * time.
     */
    private String start_time;
    /**
     * Seconds as text; for example, "5400" is 90 minutes.
     */
    private String time_long;
    private String val_high;
    private String val_low;
    /**
     * The List field type is not Serializable itself, so the list object stored here must be.
     */
    private List<String> report;
    private List<Tem_DataVal_AlarReportResponse> val;

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getTime_long() {
        return time_long;
    }

    public void setTime_long(String time_long) {
        this.time_long = time_long;
    }

    public String getVal_high() {
        return val_high;
    }

    public void setVal_high(String val_high) {
        this.val_high = val_high;
    }

    public String getVal_low() {
        return val_low;
    }

    public void setVal_low(String val_low) {
        this.val_low = val_low;
    }

    public List<String> getReport() {
        return report;
    }

    public void setReport(List<String> report) {
        this.report = report;
    }

    public List<Tem_DataVal_AlarReportResponse> getVal() {
        return val;
    }

    public void setVal(List<Tem_DataVal_AlarReportResponse> val) {
        this.val = val;
    }
}
