/*
 * Profile update fields; height and weight are strings while birthday is a long, unlike
 * GetPersonBean, which holds birthday as a string.
 */
package com.gallatix.smart.bean;

public class UpdataPersionBean {

    public String realName;
    public String sex;
    public String height;
    public String weight;
    public long birthday;


    public UpdataPersionBean() {
    }

    public UpdataPersionBean(String realName, String sex, String height, String weight, long birthday) {
        this.realName = realName;
        this.sex = sex;
        this.height = height;
        this.weight = weight;
        this.birthday = birthday;
    }
}
