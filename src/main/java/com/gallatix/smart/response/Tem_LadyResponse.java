package com.gallatix.smart.response;

import java.io.Serializable;

/**
 * Period settings, handed to TemMETSetSctivity as an Intent extra.
 */
public class Tem_LadyResponse implements Serializable {
    private Tem_Data_LadyResponse data;

    public Tem_Data_LadyResponse getData() {
        return data;
    }

    public void setData(Tem_Data_LadyResponse data) {
        this.data = data;
    }
}
