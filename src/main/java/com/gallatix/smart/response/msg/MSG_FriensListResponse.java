/*
 * Holds the friends-list reply: a code, a message and a list of MSG_FriendsList entries, each
 * reached through a plain getter and setter.
 */
package com.gallatix.smart.response.msg;

import java.util.List;

/**
 * chat/getFriendsList response.
 */
public class MSG_FriensListResponse {
    private Integer code;
    private String msg;
    /**
     * Null until set; the getter returns this same list.
     */
    private List<MSG_FriendsList> data;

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

    public List<MSG_FriendsList> getData() {
        return data;
    }

    public void setData(List<MSG_FriendsList> data) {
        this.data = data;
    }
}
