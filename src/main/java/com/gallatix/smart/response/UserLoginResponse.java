/*
 * Plain holder for a code, a message and the login data object, with getters and setters that do
 * no checks.
 */
package com.gallatix.smart.response;

/**
 * user/login response.
 */
public class UserLoginResponse {
    private Integer code;
    private String msg;
    /**
     * Null until set, so check it before reading login fields.
     */
    private UserLoginDataObj data;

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

    public UserLoginDataObj getData() {
        return data;
    }

    public void setData(UserLoginDataObj data) {
        this.data = data;
    }
}
