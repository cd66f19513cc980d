/*
 * Plain holder for a code, a message and one ECG report object, with getters and setters that do
 * no checks.
 */
package com.gallatix.smart.response;

/**
 * ecg/getDetail and connection/seeEcg response.
 */
public class ECG_ReportResponse {
    /**
     * Boxed Integer, so it stays null until set, and unboxing null throws NullPointerException.
     */
    private Integer code;
    private String msg;
    private ECG_Data_ReportResponse data;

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

    public ECG_Data_ReportResponse getData() {
        return data;
    }

    public void setData(ECG_Data_ReportResponse data) {
        this.data = data;
    }
}
