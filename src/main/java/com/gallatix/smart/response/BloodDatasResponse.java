package com.gallatix.smart.response;

/**
 * One blood sugar reading of BloodDataResponse: its record id, created_at "yyyy-MM-dd HH:mm:ss" and
 * the value as text.
 */
public class BloodDatasResponse {
    private String id;
    private String created_at;
    private String val;

    public String getId() {
        return id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
