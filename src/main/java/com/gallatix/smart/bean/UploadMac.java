/*
 * Carries deviceMac, with a plain getter and setter.
 */
package com.gallatix.smart.bean;

public class UploadMac {

    public String deviceMac;

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }
}
