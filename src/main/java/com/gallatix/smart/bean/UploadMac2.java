/*
 * Holds isHasDevice as a string rather than a boolean.
 */
package com.gallatix.smart.bean;

public class UploadMac2 {

    public String isHasDevice;
}
