/*
 * Person profile that holds birthday, name, sex, weight and height as strings, plus a token; the
 * constructor takes them in that order.
 */
package com.gallatix.smart.bean;

public class GetPersonBean {

    public String birthday;
    public String realName;
    public String sex;
    public String weight;
    public String height;
    public String token;

    public GetPersonBean(String birthday, String realName, String sex, String weight, String height, String token) {
        this.birthday = birthday;
        this.realName = realName;
        this.sex = sex;
        this.weight = weight;
        this.height = height;
        this.token = token;
    }
}
