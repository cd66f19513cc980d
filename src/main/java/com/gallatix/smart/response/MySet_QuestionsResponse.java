/*
 * Plain holder of a code and a message, with accessors that do no checks.
 */
package com.gallatix.smart.response;

/**
 * Response that carries only code and msg.
 */
public class MySet_QuestionsResponse {
    /**
     * Can be null, so compare it with equals rather than by unboxing.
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
