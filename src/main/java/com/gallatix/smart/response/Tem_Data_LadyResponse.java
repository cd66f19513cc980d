/*
 * Holds one family_id's period settings and dates: the lengths and last date as strings, two
 * Integer flags, a group of expected dates, to_start, created_at and now_day, then a group of
 * actual dates. It implements Serializable, and since every field is a String or an Integer,
 * instances can go through standard Java serialization as they are. Nothing here computes the
 * expected dates from cycle_long or last_date; each field holds whatever its setter was given.
 */
package com.gallatix.smart.response;

import java.io.Serializable;

public class Tem_Data_LadyResponse implements Serializable {
private String family_id;
private String period_long;
private String cycle_long;
private String last_date;
/**
 * is_period and is_lady_period are separate boxed Integers that start as null; unboxing either one
 * before it is set throws NullPointerException.
 */
private Integer is_period;
private Integer is_lady_period;
//预计

    private String expect_start_date;
    /**
     * The expected end and ovulation dates sit beside expect_start_date but are each set on their
     * own, so a caller that changes the start must update these two as well.
     */
    private String expect_end_date;
    private String expect_ovulation_date;
    private String to_start;
    private String created_at;
    private String now_day;

    //实际

    private String actual_start_date;
    /**
     * Actual dates are kept apart from the expected ones above, so recording an actual date leaves
     * the matching expected date unchanged.
     */
    private String actual_end_date;
    private String actual_ovulation_date;

    public Integer getIs_period() {
        return is_period;
    }

    public void setIs_period(Integer is_period) {
        this.is_period = is_period;
    }

    public Integer getIs_lady_period() {
        return is_lady_period;
    }

    public void setIs_lady_period(Integer is_lady_period) {
        this.is_lady_period = is_lady_period;
    }

    public String getFamily_id() {
        return family_id;
    }

    public void setFamily_id(String family_id) {
        this.family_id = family_id;
    }

    public String getPeriod_long() {
        return period_long;
    }

    public void setPeriod_long(String period_long) {
        this.period_long = period_long;
    }

    public String getCycle_long() {
        return cycle_long;
    }

    public void setCycle_long(String cycle_long) {
        this.cycle_long = cycle_long;
    }

    public String getLast_date() {
        return last_date;
    }

    public void setLast_date(String last_date) {
        this.last_date = last_date;
    }

    public String getExpect_start_date() {
        return expect_start_date;
    }

    public void setExpect_start_date(String expect_start_date) {
        this.expect_start_date = expect_start_date;
    }

    public String getExpect_end_date() {
        return expect_end_date;
    }

    public void setExpect_end_date(String expect_end_date) {
        this.expect_end_date = expect_end_date;
    }

    public String getExpect_ovulation_date() {
        return expect_ovulation_date;
    }

    public void setExpect_ovulation_date(String expect_ovulation_date) {
        this.expect_ovulation_date = expect_ovulation_date;
    }

    public String getTo_start() {
        return to_start;
    }

    public void setTo_start(String to_start) {
        this.to_start = to_start;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getNow_day() {
        return now_day;
    }

    public void setNow_day(String now_day) {
        this.now_day = now_day;
    }

    public String getActual_start_date() {
        return actual_start_date;
    }

    public void setActual_start_date(String actual_start_date) {
        this.actual_start_date = actual_start_date;
    }

    public String getActual_end_date() {
        return actual_end_date;
    }

    public void setActual_end_date(String actual_end_date) {
        this.actual_end_date = actual_end_date;
    }

    public String getActual_ovulation_date() {
        return actual_ovulation_date;
    }

    public void setActual_ovulation_date(String actual_ovulation_date) {
        this.actual_ovulation_date = actual_ovulation_date;
    }
}
