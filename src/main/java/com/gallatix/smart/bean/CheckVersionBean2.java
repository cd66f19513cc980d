/*
 * Version-check result fields; both release times are longs, apkSize is an int, the rest are
 * strings.
 */
package com.gallatix.smart.bean;

public class CheckVersionBean2 {

    public String type;
    public String newVersion;
    public long oldReleaseTime;
    public long newReleaseTime;
    public String downurl;
    public int apkSize;

}
