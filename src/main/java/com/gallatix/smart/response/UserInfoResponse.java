/*
 * Plain holder of a code and a message, with accessors that do no checks.
 */
package com.gallatix.smart.response;

/**
 * user/saveUserInfo response.
 */
public class UserInfoResponse {
    /**
     * Null until set, and unboxing a null code throws.
     */
    private Integer code;
    private String msg;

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
}
