/*
 * Holds the connection-list reply: a code, a message and a list of My_Data_ConnectionListResponse
 * entries, each carrying a member's id, name, avatar URL and edit flag.
 */
package com.gallatix.smart.response.my;

import java.util.List;

/**
 * connection/getConnectionList response.
 */
public class My_ConnectionListResponse {
    private Integer code;
    private String msg;
    /**
     * The getter hands back this list reference itself, so changes to its entries, such as their
     * edit flag, change the held data.
     */
    private List<My_Data_ConnectionListResponse> data;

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

    public List<My_Data_ConnectionListResponse> getData() {
        return data;
    }

    public void setData(List<My_Data_ConnectionListResponse> data) {
        this.data = data;
    }
}
