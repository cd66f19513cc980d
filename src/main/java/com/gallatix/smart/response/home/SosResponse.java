/*
 * Holds the reply that carries SOS contacts: a code, a message and a list of contact entries, all
 * null until set.
 */
package com.gallatix.smart.response.home;

import java.util.List;

/**
 * user/getSos response: the SOS contacts.
 */
public class SosResponse {
    private Integer code;
    private String msg;
    /**
     * Null when no list was set; the getter returns this list itself, not a copy.
     */
    private List<Sos_DataResponse> data;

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

    public List<Sos_DataResponse> getData() {
        return data;
    }

    public void setData(List<Sos_DataResponse> data) {
        this.data = data;
    }
}
