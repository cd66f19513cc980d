/*
 * Holds one family_id's sport settings as seven String fields with matching get and set pairs. It
 * implements Serializable, and every field is a String, so an instance can go through standard
 * Java serialization with no extra handling. The setters store any string they are given, so
 * keeping heartrate_o_low and heartrate_o_high in order, or keeping them numeric, is up to the
 * caller.
 */
package com.gallatix.smart.response;

import java.io.Serializable;

//运动数据获取设置
public class Sport_Data_GetsettingResponse implements Serializable {

    /**
     * Stored as a String here, while ECG_Data_ReportResponse types family_id as Integer, so moving
     * a value between the two needs a conversion.
     */
    private String family_id;
    private String heartrate_o_low;
    private String heartrate_o_high;
    private String step;
    private String step_o;
    private String kcal;
    private String step_time_long;

    public String getFamily_id() {
        return family_id;
    }

    public void setFamily_id(String family_id) {
        this.family_id = family_id;
    }

    public String getHeartrate_o_low() {
        return heartrate_o_low;
    }

    public void setHeartrate_o_low(String heartrate_o_low) {
        this.heartrate_o_low = heartrate_o_low;
    }

    public String getHeartrate_o_high() {
        return heartrate_o_high;
    }

    public void setHeartrate_o_high(String heartrate_o_high) {
        this.heartrate_o_high = heartrate_o_high;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getStep_o() {
        return step_o;
    }

    public void setStep_o(String step_o) {
        this.step_o = step_o;
    }

    public String getKcal() {
        return kcal;
    }

    public void setKcal(String kcal) {
        this.kcal = kcal;
    }

    public String getStep_time_long() {
        return step_time_long;
    }

    public void setStep_time_long(String step_time_long) {
        this.step_time_long = step_time_long;
    }
}
