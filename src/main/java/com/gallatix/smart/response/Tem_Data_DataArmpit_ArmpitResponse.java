/*
 * Describes one armpit reading with an Integer id and String values for the high and low value,
 * start time, length and status; it is one element of the data_armpit list in
 * Tem_Data_ArmpitResponse. Setters store strings as given, so val_high and val_low are neither
 * parsed nor compared.
 */
package com.gallatix.smart.response;

public class Tem_Data_DataArmpit_ArmpitResponse {
    /**
     * Boxed Integer id; it may be null, so unbox it only after a null check.
     */
    private Integer id;
    private String val_high;
    private String val_low;
    private String start_time;
    private String time_long;
    private String status;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
