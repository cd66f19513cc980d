/*
 * Plain holder for a code, a message and one user data object, reached through getters and setters
 * that do no checks.
 */
package com.gallatix.smart.response;

/**
 * user/getUserInfo and user/changeTel response.
 */
public class UserResponse {
    private Integer code;
    private String msg;
    /**
     * Null until set, so check it before reading user fields.
     */
    private User_DataResponse data;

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

    public User_DataResponse getData() {
        return data;
    }

    public void setData(User_DataResponse data) {
        this.data = data;
    }
}
