/*
 * Plain holder for a code, a message and a list of armpit measurement records, with getters and
 * setters that do no checks.
 */
package com.gallatix.smart.response;

import java.util.List;

/**
 * tem/getArmpitTestingHistory response: one page of armpit measurements.
 */
public class TemAlarHisResponse {
    private Integer code;
    private String msg;
    /**
     * The setter stores the caller's list itself rather than a copy, so later changes to that list
     * show through getData.
     */
    private List<Tem_Data_DataArmpit_ArmpitResponse> data;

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

    public List<Tem_Data_DataArmpit_ArmpitResponse> getData() {
        return data;
    }

    public void setData(List<Tem_Data_DataArmpit_ArmpitResponse> data) {
        this.data = data;
    }
}
