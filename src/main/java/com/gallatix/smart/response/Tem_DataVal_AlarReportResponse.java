/*
 * Holds one text value and is Serializable, as every object inside a serialized report must be.
 */
package com.gallatix.smart.response;

import java.io.Serializable;

/**
 * One reading (℃ as text) of Tem_Data_AlarReportResponse.
 */
public class Tem_DataVal_AlarReportResponse implements Serializable {
    private String val;

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
