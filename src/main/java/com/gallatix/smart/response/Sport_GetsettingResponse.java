/*
 * Plain holder for a code, a message and the targets object, each reached through getters and
 * setters that do no checks.
 */
package com.gallatix.smart.response;

/**
 * step/getSettings response: the sport targets.
 */
public class Sport_GetsettingResponse {
    private Integer code;
    private String msg;
    /**
     * Null until set, so callers must check it before reading the targets.
     */
    private Sport_Data_GetsettingResponse data;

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

    public Sport_Data_GetsettingResponse getData() {
        return data;
    }

    public void setData(Sport_Data_GetsettingResponse data) {
        this.data = data;
    }
}
