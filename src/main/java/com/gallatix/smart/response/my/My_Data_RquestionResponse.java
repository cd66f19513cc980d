/*
 * One incoming request with id, nickname, remark, small avatar URL and two status strings, each
 * behind a plain getter and setter with no validation.
 */
package com.gallatix.smart.response.my;

/**
 * One connection or friend request. Connection requests carry status, friend requests state:
 * "0" pending, "1" accepted, anything else expired.
 */
public class My_Data_RquestionResponse {
    private String id;
    private String nickname;
    private String remark;
    private String headimgurl_small;
    /**
     * Read for connection requests, while the field below plays the same role for friend requests,
     * so a reader must pick the field by request type.
     */
    private String status;
    /**
     * Compared as a string; null or unexpected text is not rejected here.
     */
    private String state;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getHeadimgurl_small() {
        return headimgurl_small;
    }

    public void setHeadimgurl_small(String headimgurl_small) {
        this.headimgurl_small = headimgurl_small;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
