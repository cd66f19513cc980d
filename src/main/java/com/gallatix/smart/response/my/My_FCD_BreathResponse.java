/*
 * Thin wrapper whose only field is the breath-data body; it holds no code or message.
 */
package com.gallatix.smart.response.my;

/**
 * connection/seeBreathing response.
 */
public class My_FCD_BreathResponse {
    private My_FCD_DataBreathResponse data;

    public My_FCD_DataBreathResponse getData() {
        return data;
    }

    public void setData(My_FCD_DataBreathResponse data) {
        this.data = data;
    }
}
