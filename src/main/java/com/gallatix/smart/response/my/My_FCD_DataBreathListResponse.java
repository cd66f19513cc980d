/*
 * One breath-monitoring record held as seven strings with matching getters and setters; nothing is
 * parsed or checked, so any numeric use falls to the caller.
 */
package com.gallatix.smart.response.my;

/**
 * One breath record: times, breathing rate, sneeze and cough counts and report, as text.
 */
public class My_FCD_DataBreathListResponse {
    private String start_time;
    private String end_time;
    /**
     * Duration is held as its own text and is not derived from the two times here.
     */
    private String time_long;
    /**
     * Rate stored as text; parse it before comparing, since string order puts "9" after "10".
     */
    private String breathing;
    private String sneeze;
    /**
     * Cough count, under the name tosse as it stands.
     */
    private String tosse;
    /**
     * Report text for this record alone, separate from the day-level report in
     * My_FCD_DataBreathResponse.
     */
    private String report;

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

    public String getTime_long() {
        return time_long;
    }

    public void setTime_long(String time_long) {
        this.time_long = time_long;
    }

    public String getBreathing() {
        return breathing;
    }

    public void setBreathing(String breathing) {
        this.breathing = breathing;
    }

    public String getSneeze() {
        return sneeze;
    }

    public void setSneeze(String sneeze) {
        this.sneeze = sneeze;
    }

    public String getTosse() {
        return tosse;
    }

    public void setTosse(String tosse) {
        this.tosse = tosse;
    }

    public String getReport() {
        return report;
    }

    public void setReport(String report) {
        this.report = report;
    }
}
