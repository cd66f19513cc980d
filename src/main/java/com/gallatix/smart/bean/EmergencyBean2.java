/*
 * Has the same two contact fields as EmergencyBean, but no constructor or toString.
 */
package com.gallatix.smart.bean;

public class EmergencyBean2 {

    public String emergencyName;
    public String emergencyPhone;


}
