/*
 * Plain holder for a code, a message and one day's sport data object, reached through getters and
 * setters that do no checks.
 */
package com.gallatix.smart.response;

/**
 * step/getStepsDatas and connection/seeStep response: one day of sport data.
 */
public class Sport_SportDatasResponse {
    /**
     * Boxed, so it is null until set, and unboxing a null code throws NullPointerException.
     */
    private Integer code;
    private String msg;
    private Sport_Data_SportDatasResponse data;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Sport_Data_SportDatasResponse getData() {
        return data;
    }

    public void setData(Sport_Data_SportDatasResponse data) {
        this.data = data;
    }
}
