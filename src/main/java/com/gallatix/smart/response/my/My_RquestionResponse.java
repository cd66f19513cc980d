/*
 * Holds a reply listing requests: a code, a message and a list of My_Data_RquestionResponse
 * entries, used for both kinds of request.
 */
package com.gallatix.smart.response.my;

import java.util.List;

/**
 * connection/getaddConnectionList and chat/getAddFriendList response.
 */
public class My_RquestionResponse {
    private Integer code;
    private String msg;
    /**
     * The getter returns this same list; it stays null when none was set.
     */
    private List<My_Data_RquestionResponse> data;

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

    public List<My_Data_RquestionResponse> getData() {
        return data;
    }

    public void setData(List<My_Data_RquestionResponse> data) {
        this.data = data;
    }
}
