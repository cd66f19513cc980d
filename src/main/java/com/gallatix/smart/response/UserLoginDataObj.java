/*
 * Holds two values from a login, user_token and an Integer is_first; is_first stays null until
 * setIs_first is called, so unboxing it earlier throws NullPointerException.
 */
package com.gallatix.smart.response;

public class UserLoginDataObj {
    private String user_token;
    private Integer is_first;

    public Integer getIs_first() {
        return is_first;
    }

    public void setIs_first(Integer is_first) {
        this.is_first = is_first;
    }

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }
}
