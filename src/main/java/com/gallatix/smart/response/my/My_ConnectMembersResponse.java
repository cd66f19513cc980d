/*
 * Holds the reply for one connected member's details: a code, a message and a single
 * My_Data_ConnectMembersResponse body, each null until set.
 */
package com.gallatix.smart.response.my;

/**
 * connection/getConnectionInfo response.
 */
public class My_ConnectMembersResponse {
    private Integer code;
    private String msg;
    /**
     * A single object rather than a list, unlike the connection-list reply.
     */
    private My_Data_ConnectMembersResponse data;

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

    public My_Data_ConnectMembersResponse getData() {
        return data;
    }

    public void setData(My_Data_ConnectMembersResponse data) {
        this.data = data;
    }
}
