/*
 * Bundles three independent lists of body readings, armpit readings and lady_data entries, each
 * typed by its own response class. The getters return the lists as stored, so a null list means
 * its setter was never called, and nothing here keeps the three lists the same length or in the
 * same order.
 */
package com.gallatix.smart.response;

import java.util.List;

public class Tem_Data_ArmpitResponse {
    private List<Tem_Data_DataBody_ArmpitResponse> data_body;
    private List<Tem_Data_DataArmpit_ArmpitResponse> data_armpit;
    private List<Tem_Data_LadyData_ArmpitResponse> lady_data;

    public List<Tem_Data_DataBody_ArmpitResponse> getData_body() {
        return data_body;
    }

    public void setData_body(List<Tem_Data_DataBody_ArmpitResponse> data_body) {
        this.data_body = data_body;
    }

    public List<Tem_Data_DataArmpit_ArmpitResponse> getData_armpit() {
        return data_armpit;
    }

    public void setData_armpit(List<Tem_Data_DataArmpit_ArmpitResponse> data_armpit) {
        this.data_armpit = data_armpit;
    }

    public List<Tem_Data_LadyData_ArmpitResponse> getLady_data() {
        return lady_data;
    }

    public void setLady_data(List<Tem_Data_LadyData_ArmpitResponse> lady_data) {
        this.lady_data = lady_data;
    }
}
