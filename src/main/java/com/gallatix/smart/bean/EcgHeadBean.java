/*
 * Request header holding call time, source, code and token as strings; the no-argument constructor
 * leaves all four null for later assignment.
 */
package com.gallatix.smart.bean;

public class EcgHeadBean {

    public String callTime;
    public String callSource;
    public String callCode;
    public String token;

    public EcgHeadBean() {
    }

    public EcgHeadBean(String callTime, String callSource, String callCode, String token) {
        this.callTime = callTime;
        this.callSource = callSource;
        this.callCode = callCode;
        this.token = token;
    }
}
