/*
 * Holds one entry of sport data: a date, values such as steps, kcal and time_long, a list of
 * report strings, and a group of flug_ strings whose names follow the settings in
 * Sport_Data_GetsettingResponse. Each field has its own get and set pair and none is computed from
 * another, so filling the object in any order gives the same result. Every field starts as null.
 */
package com.gallatix.smart.response;

import java.util.List;

public class Sport_Data_SportDatasResponse {
    private String date;
    private String steps;
    private String kcal;
    private String kcal_o;
    private String time_long;
    /**
     * Unlike the single report String in BloodDataResponse, this is a list of strings; getReport
     * returns the stored list itself, and it is null until setReport runs.
     */
    private List<String> report;
    private String family_id;
    private String flug_heartrate_o_low;
    private String flug_heartrate_o_high;
    private String flug_step;
    private String flug_step_o;
    private String flug_kcal;
    /**
     * steps_o and step_o are two distinct fields with distinct accessors; setting one leaves the
     * other unchanged, so a caller must pick the one its reader expects.
     */
    private String steps_o;
    private String step_o;

    public String getSteps_o() {
        return steps_o;
    }

    public void setSteps_o(String steps_o) {
        this.steps_o = steps_o;
    }

    public String getStep_o() {
        return step_o;
    }

    public void setStep_o(String step_o) {
        this.step_o = step_o;
    }

    /**
     * Declared after the accessors above but still an ordinary instance field; it belongs with the
     * other flug_ values and is read through getFlug_step_time_long.
     */
    private String flug_step_time_long;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSteps() {
        return steps;
    }

    public void setSteps(String steps) {
        this.steps = steps;
    }

    public String getKcal() {
        return kcal;
    }

    public void setKcal(String kcal) {
        this.kcal = kcal;
    }

    public String getKcal_o() {
        return kcal_o;
    }

    public void setKcal_o(String kcal_o) {
        this.kcal_o = kcal_o;
    }

    public String getTime_long() {
        return time_long;
    }

    public void setTime_long(String time_long) {
        this.time_long = time_long;
    }

    public List<String> getReport() {
        return report;
    }

    public void setReport(List<String> report) {
        this.report = report;
    }

    public String getFamily_id() {
        return family_id;
    }

    public void setFamily_id(String family_id) {
        this.family_id = family_id;
    }

    public String getFlug_heartrate_o_low() {
        return flug_heartrate_o_low;
    }

    public void setFlug_heartrate_o_low(String flug_heartrate_o_low) {
        this.flug_heartrate_o_low = flug_heartrate_o_low;
    }

    public String getFlug_heartrate_o_high() {
        return flug_heartrate_o_high;
    }

    public void setFlug_heartrate_o_high(String flug_heartrate_o_high) {
        this.flug_heartrate_o_high = flug_heartrate_o_high;
    }

    public String getFlug_step() {
        return flug_step;
    }

    public void setFlug_step(String flug_step) {
        this.flug_step = flug_step;
    }

    public String getFlug_step_o() {
        return flug_step_o;
    }

    public void setFlug_step_o(String flug_step_o) {
        this.flug_step_o = flug_step_o;
    }

    public String getFlug_kcal() {
        return flug_kcal;
    }

    public void setFlug_kcal(String flug_kcal) {
        this.flug_kcal = flug_kcal;
    }

    public String getFlug_step_time_long() {
        return flug_step_time_long;
    }

    public void setFlug_step_time_long(String flug_step_time_long) {
        this.flug_step_time_long = flug_step_time_long;
    }
}
