/*
 * One lady_data entry for Tem_Data_ArmpitResponse: a date string, two Integer fields, is_period
 * and in_time, that read null until they are set, and a string val. It has only get and set pairs,
 * with no parsing or checks.
 */
package com.gallatix.smart.response;

public class Tem_Data_LadyData_ArmpitResponse {
    private String  date;
    private Integer is_period;
    private Integer in_time;
    private String val;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Integer getIs_period() {
        return is_period;
    }

    public void setIs_period(Integer is_period) {
        this.is_period = is_period;
    }

    public Integer getIn_time() {
        return in_time;
    }

    public void setIn_time(Integer in_time) {
        this.in_time = in_time;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
