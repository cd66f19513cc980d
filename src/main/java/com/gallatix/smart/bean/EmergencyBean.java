/*
 * Emergency contact whose name and phone number are both strings and are set together by the
 * constructor; toString quotes both fields.
 */
package com.gallatix.smart.bean;

public class EmergencyBean {
    public String emergencyName;
    //手机号
    public String emergencyPhone;

    public EmergencyBean(String emergencyName, String emergencyPhone) {
        this.emergencyName = emergencyName;
        this.emergencyPhone = emergencyPhone;
    }

    @Override
    public String toString() {
        return "EmergencyBean{" +
                "emergencyName='" + emergencyName + '\'' +
                ", emergencyPhone='" + emergencyPhone + '\'' +
                '}';
    }
}
