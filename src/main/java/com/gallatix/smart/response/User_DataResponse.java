/*
 * Holds a user's profile in eighteen String fields, from nickname, gender and tel to the wear and
 * family ids. Each field has a get and set pair that stores or returns the value unchanged.
 * Because every field, including weight, height, age and birthday, is text, callers parse numbers
 * and dates themselves and must allow for null on any field never set.
 */
package com.gallatix.smart.response;

public class User_DataResponse {
    private String wear_id;
    private String nickname;
    /**
     * ry_token and ry_userid are a pair kept apart from user_token; each is set on its own, and
     * the class keeps no link between them.
     */
    private String ry_token;
    private String ry_userid;
    /**
     * Has the same user_token name as UserLoginDataObj, but the two classes share no code, so
     * copying the token from one to the other is left to the caller.
     */
    private String user_token;
    private String headimgurl;
    /**
     * family_id and my_family_id are two separate fields; setting one does not touch the other, so
     * code that reads either one must know which was filled.
     */
    private String family_id;
    private String my_family_id;
    private String gender;
    private String weight;
    private String height;
    private String labour;
    /**
     * age and birthday are stored independently, so age is not derived from birthday here; a
     * caller that updates one has to update the other.
     */
    private String age;
    private String birthday;
    private String wear_code;
    private String state;
    private String age_img;
    private String tel;

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getWear_id() {
        return wear_id;
    }

    public void setWear_id(String wear_id) {
        this.wear_id = wear_id;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getMy_family_id() {
        return my_family_id;
    }

    public void setMy_family_id(String my_family_id) {
        this.my_family_id = my_family_id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAge_img() {
        return age_img;
    }

    public void setAge_img(String age_img) {
        this.age_img = age_img;
    }

    public String getRy_userid() {
        return ry_userid;
    }

    public void setRy_userid(String ry_userid) {
        this.ry_userid = ry_userid;
    }

    public String getWear_code() {
        return wear_code;
    }

    public void setWear_code(String wear_code) {
        this.wear_code = wear_code;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFamily_id() {
        return family_id;
    }

    public void setFamily_id(String family_id) {
        this.family_id = family_id;
    }

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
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

    public String getRy_token() {
        return ry_token;
    }

    public void setRy_token(String ry_token) {
        this.ry_token = ry_token;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getLabour() {
        return labour;
    }

    public void setLabour(String labour) {
        this.labour = labour;
    }
}
