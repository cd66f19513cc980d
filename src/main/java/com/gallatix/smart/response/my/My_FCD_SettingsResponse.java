/*
 * Holds the connection-settings reply: a code, a message and a single My_FCD_Data_SettingsResponse
 * body, each null until set.
 */
package com.gallatix.smart.response.my;

/**
 * connection/getConnectionSettings response.
 */
public class My_FCD_SettingsResponse {
    private Integer code;
    private String msg;
    /**
     * A single settings object, not a list.
     */
    private My_FCD_Data_SettingsResponse data;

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

    public My_FCD_Data_SettingsResponse getData() {
        return data;
    }

    public void setData(My_FCD_Data_SettingsResponse data) {
        this.data = data;
    }
}
