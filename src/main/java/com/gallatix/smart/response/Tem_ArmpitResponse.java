/*
 * Plain holder for a code, a message and one armpit data object, reached through getters and
 * setters that do no checks.
 */
package com.gallatix.smart.response;

/**
 * tem/getDateArmpitTesting and connection/seeTemperature response.
 */
public class Tem_ArmpitResponse {
    private Integer code;
    private String msg;
    /**
     * Null until set, so check it before reading anything from it.
     */
    private Tem_Data_ArmpitResponse data;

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

    public Tem_Data_ArmpitResponse getData() {
        return data;
    }

    public void setData(Tem_Data_ArmpitResponse data) {
        this.data = data;
    }
}
