/*
 * Password request carrying tel, smsCode and pass, all strings; the no-argument constructor leaves
 * them null.
 */
package com.gallatix.smart.bean;

public class UpdataPwBean {

    public UpdataPwBean() {
    }

    public String tel;
    //验证码
    public String smsCode;
    public String pass;

    public UpdataPwBean(String tel, String smsCode, String pass) {
        this.tel = tel;
        this.smsCode = smsCode;
        this.pass = pass;
    }
}
