/*
 * Record holding ids, a long time and two int success counts.
 */
package com.gallatix.smart.bean;

public class ShareBean {

    public int id;
    public int uid;
    public long time;
    public int stepNumPlanSucTimes;
    public int ecgTimeSucTimes;
}
