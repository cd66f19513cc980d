/*
 * Login result; height and weight are floats and birthday is a long, while the rest are strings.
 */
package com.gallatix.smart.bean;

public class LoginBean2 {
    public String id;
    public String openId;
    public String token;
    public float height;
    public String sex;
    //真实姓名
    public String realName;
    public float weight;
    public long birthday;


}
