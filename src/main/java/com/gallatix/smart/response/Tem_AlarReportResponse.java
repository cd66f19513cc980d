package com.gallatix.smart.response;

import java.io.Serializable;

/**
 * Armpit measurement report (tem/doArmpitTesting, tem/getgetArmpitTestingDetail). Serializable
 * because it is handed to TemReport as an Intent extra.
 */
public class Tem_AlarReportResponse implements Serializable {
    private Integer code;
    private String msg;
    private Tem_Data_AlarReportResponse data;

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

    public Tem_Data_AlarReportResponse getData() {
        return data;
    }

    public void setData(Tem_Data_AlarReportResponse data) {
        this.data = data;
    }
}
