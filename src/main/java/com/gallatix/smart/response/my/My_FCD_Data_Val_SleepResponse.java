package com.gallatix.smart.response.my;

/**
 * One sleep bar segment: its share in percent and its colour "#RRGGBB".
 */
public class My_FCD_Data_Val_SleepResponse {
    private String ratio;
    private String color;

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
