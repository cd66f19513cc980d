/*
 * Holds a home-data reply: a numeric code and a message beside the data body, each a mutable field
 * with a plain getter and setter.
 */
package com.gallatix.smart.response.home;

/**
 * basic/getHomeData response.
 */
public class HomeResponse {
    /**
     * Boxed Integer, so it stays null when never set, and unboxing it to an int then throws.
     */
    private Integer code;
    private String msg;
    private Home_DataResponse data;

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

    public Home_DataResponse getData() {
        return data;
    }

    public void setData(Home_DataResponse data) {
        this.data = data;
    }
}
