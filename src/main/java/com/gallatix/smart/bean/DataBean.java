/*
 * Named, time-stamped data value with an int flag.
 */
package com.gallatix.smart.bean;

public class DataBean {
    /**
     * The arguments come name first, then time, which differs from the field declaration order.
     */
    public DataBean(String name, long time, String data, int flag) {
        this.time = time;
        this.name = name;
        this.data = data;
        this.flag = flag;
    }

    public long time;
    public String name;
    public String data;
    public int flag;
}
