/*
 * Plain holder for a code, a message and a list of ECG history records, each read and written
 * through getters and setters that do no checks.
 */
package com.gallatix.smart.response;

import java.util.List;

/**
 * ecg/getHistory response: one page of ECG records.
 */
public class ECG_HistoryResponse {
    /**
     * Null until set, and unboxing a null code to int throws NullPointerException.
     */
    private Integer code;
    private String msg;
    private List<ECG_Data_HistoryResponse> data;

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

    public List<ECG_Data_HistoryResponse> getData() {
        return data;
    }

    public void setData(List<ECG_Data_HistoryResponse> data) {
        this.data = data;
    }
}
