/*
 * Plain holder for a code, a message and the list of family members, with getters and setters that
 * do no checks.
 */
package com.gallatix.smart.response;

import java.util.List;

/**
 * user/getMyFamily response.
 */
public class Tem_FamilyManagementResponse {
    private Integer code;
    private String msg;
    /**
     * Null until set. The list is stored by reference, so changes to it show through getData.
     */
    private List<Tem_Data_FamilyManagementResponse> data;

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

    public List<Tem_Data_FamilyManagementResponse> getData() {
        return data;
    }

    public void setData(List<Tem_Data_FamilyManagementResponse> data) {
        this.data = data;
    }
}
