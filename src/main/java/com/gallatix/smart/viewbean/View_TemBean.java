package com.gallatix.smart.viewbean;

/**
 * One temperature point for the temperature charts: the reading (℃), its x-axis label, a status
 * (0 low-temperature phase, 2 ovulation, anything else high) and, for live readings to upload, the
 * epoch-seconds timestamp.
 */
public class View_TemBean {
    private String XLabel;
    private float ddata;
    private int status;
    private String timestamp;

    public View_TemBean(float ddata) {
        this.ddata = ddata;
    }

    public View_TemBean(float ddata, String timestamp) {
        this.ddata = ddata;
        this.timestamp = timestamp;
    }

    public View_TemBean(String XLabel, float ddata, int status) {
        this.XLabel = XLabel;
        this.ddata = ddata;
        this.status = status;
    }

    public String getXLabel() {
        return XLabel;
    }

    public float getDdata() {
        return ddata;
    }

    public int getStatus() {
        return status;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
