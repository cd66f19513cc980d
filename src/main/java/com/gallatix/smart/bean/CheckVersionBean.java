/*
 * Carries a single version code, held as a string.
 */
package com.gallatix.smart.bean;

public class CheckVersionBean {

    public String versionCode;

    public CheckVersionBean(String versionCode) {
        this.versionCode = versionCode;
    }
}
