/*
 * Gathers the values of one report into a flat holder: times, many String values, a url, report
 * text and a list of ECG_Data_HistoryResponse entries. Every value except family_id and the list
 * is a String, so readers parse numbers themselves and must handle null for any field never set.
 * The class has only get and set pairs, and no setter depends on another, so fields may be filled
 * in any order with the same result.
 */
package com.gallatix.smart.response;

import java.util.List;

public class ECG_Data_ReportResponse {
    private String id;
    /**
     * Kept as an Integer, unlike the String id beside it, so it can be null; code that unboxes
     * getFamily_id into an int throws NullPointerException while the field is unset.
     */
    private Integer family_id;
    private String url;
    /**
     * start_time, end_time and time_long are independent strings, and nothing here keeps time_long
     * consistent with the other two, so whoever fills the object must set them together.
     */
    private String start_time;
    private String end_time;
    private String time_long;
    private String xb_all_num;
    private String xb_ss;
    private String xb_ssx;
    private String xl_average;
    private String xl_high;
    private String xl_low;
    private String rr_num;
    private String rr_long;
    private String rr_long_time;
    private String ssxzb_num;
    private String fc;
    private String sss;
    private String sxzb_num;
    private String ss_long_time;
    private String report;
    private String created_at;
    /**
     * Nested history entries; getList hands back this same list object, not a copy, so adding to
     * or clearing it changes what this report holds.
     */
    private List<ECG_Data_HistoryResponse> list;

    public List<ECG_Data_HistoryResponse> getList() {
        return list;
    }

    public void setList(List<ECG_Data_HistoryResponse> list) {
        this.list = list;
    }

    /**
     * Reads ss, which is declared further down the class; Java lets methods use a field before its
     * declaration, so this placement has no effect on behaviour.
     */
    public String getSs() {
        return ss;
    }

    public void setSs(String ss) {
        this.ss = ss;
    }

    /**
     * Separate from sss and ss_long_time; each of these three has its own accessor pair, and
     * setting one leaves the others as they were.
     */
    private String  ss;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getFamily_id() {
        return family_id;
    }

    public void setFamily_id(Integer family_id) {
        this.family_id = family_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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

    public String getTime_long() {
        return time_long;
    }

    public void setTime_long(String time_long) {
        this.time_long = time_long;
    }

    public String getXb_all_num() {
        return xb_all_num;
    }

    public void setXb_all_num(String xb_all_num) {
        this.xb_all_num = xb_all_num;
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

    public String getXl_average() {
        return xl_average;
    }

    public void setXl_average(String xl_average) {
        this.xl_average = xl_average;
    }

    public String getXl_high() {
        return xl_high;
    }

    public void setXl_high(String xl_high) {
        this.xl_high = xl_high;
    }

    public String getXl_low() {
        return xl_low;
    }

    public void setXl_low(String xl_low) {
        this.xl_low = xl_low;
    }

    public String getRr_num() {
        return rr_num;
    }

    public void setRr_num(String rr_num) {
        this.rr_num = rr_num;
    }

    public String getRr_long() {
        return rr_long;
    }

    public void setRr_long(String rr_long) {
        this.rr_long = rr_long;
    }

    public String getRr_long_time() {
        return rr_long_time;
    }

    public void setRr_long_time(String rr_long_time) {
        this.rr_long_time = rr_long_time;
    }

    public String getSsxzb_num() {
        return ssxzb_num;
    }

    public void setSsxzb_num(String ssxzb_num) {
        this.ssxzb_num = ssxzb_num;
    }

    public String getFc() {
        return fc;
    }

    public void setFc(String fc) {
        this.fc = fc;
    }

    public String getSss() {
        return sss;
    }

    public void setSss(String sss) {
        this.sss = sss;
    }

    public String getSxzb_num() {
        return sxzb_num;
    }

    public void setSxzb_num(String sxzb_num) {
        this.sxzb_num = sxzb_num;
    }

    public String getSs_long_time() {
        return ss_long_time;
    }

    public void setSs_long_time(String ss_long_time) {
        this.ss_long_time = ss_long_time;
    }

    public String getReport() {
        return report;
    }

    public void setReport(String report) {
        this.report = report;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
