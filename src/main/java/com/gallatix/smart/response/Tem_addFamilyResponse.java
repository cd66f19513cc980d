/*
 * Plain holder for a code, a message and a list of View_TemFamilyBean items, reached through
 * getters and setters that do no checks.
 */
package com.gallatix.smart.response;

import com.gallatix.smart.viewbean.View_TemFamilyBean;

import java.util.List;

/**
 * user/getDiseaseHistory response: the disease history choices.
 */
public class Tem_addFamilyResponse {
    /**
     * Boxed, so unboxing a null code throws.
     */
    private Integer code;
    private String msg;
    /**
     * Stored by reference and null until set, so check it before iterating.
     */
    private List<View_TemFamilyBean> data;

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

    public List<View_TemFamilyBean> getData() {
        return data;
    }

    public void setData(List<View_TemFamilyBean> data) {
        this.data = data;
    }
}
