/*
 * User name and password pair; the no-argument constructor leaves both null.
 */
package com.gallatix.smart.bean;

public class LoginBean {

    public LoginBean() {
    }

    public String userName;
    public String pass;


    public LoginBean(String userName, String pass) {
        this.userName = userName;
        this.pass = pass;
    }
}
