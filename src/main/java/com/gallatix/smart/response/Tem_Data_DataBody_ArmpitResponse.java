package com.gallatix.smart.response;

/**
 * One body temperature reading of Tem_Data_ArmpitResponse: time (epoch seconds) and value as text.
 */
public class Tem_Data_DataBody_ArmpitResponse {
    private String time;
    private String val;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
