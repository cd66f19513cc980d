/*
 * Gson target for a code, msg and data reply; HttpGet reads code and msg from it and passes them
 * to parse.
 */
package com.gallatix.smart.https;

public class ResponseApiToken {
    private Integer code;
    private String msg;
    private ResponseApiData data;

    public Integer getCode() {
        return code;
    }

    public ResponseApiData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
