/*
 * Thin wrapper whose only field is the day's sleep body; it holds no code or message.
 */
package com.gallatix.smart.response.my;

/**
 * connection/seeSleep response.
 */
public class My_FCD_SleepResponse {
    private My_FCD_Data_SleepResponse data;

    public My_FCD_Data_SleepResponse getData() {
        return data;
    }

    public void setData(My_FCD_Data_SleepResponse data) {
        this.data = data;
    }
}
