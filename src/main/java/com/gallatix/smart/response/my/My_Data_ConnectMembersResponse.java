/*
 * Profile of one connected member kept as seven strings (name, phone, gender, birthday, weight,
 * height, labour), with a getter and setter each and no checks or conversion.
 */
package com.gallatix.smart.response.my;

/**
 * A connected member's profile, all as display text.
 */
public class My_Data_ConnectMembersResponse {
    private String nickname;
    private String tel;
    /**
     * Stored exactly as given; no code is mapped to a label here.
     */
    private String gender;
    private String birthday;
    /**
     * Weight and height are text, so any arithmetic needs the caller to parse them first and to
     * handle null or non-numeric values.
     */
    private String weight;
    private String height;
    /**
     * Kept under the name labour as it stands.
     */
    private String labour;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getLabour() {
        return labour;
    }

    public void setLabour(String labour) {
        this.labour = labour;
    }
}
