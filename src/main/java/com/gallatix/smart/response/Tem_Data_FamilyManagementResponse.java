/*
 * Holds one family member's details as plain fields with getters and setters that do no checks,
 * plus a boolean the screen flips for edit mode. The class is Serializable, so the whole member,
 * its disease list included, can be written out.
 */
package com.gallatix.smart.response;

import java.io.Serializable;
import java.util.List;

/**
 * One family member (user/getMyFamily). gender 1 is male; status 0 is on. isediter is the
 * list's edit mode, set by the screen. Serializable because it is passed to the edit screen.
 */
public class Tem_Data_FamilyManagementResponse implements Serializable {
    private String id;
    private String name;
    /**
     * Compare it with equals or intValue, because == between two Integer objects compares
     * references. Unboxing a null gender throws NullPointerException.
     */
    private Integer gender;
    private String birthday;
    /**
     * Weight and height are kept as text, so parse them before doing any arithmetic.
     */
    private String weight;
    private String height;
    private String tel;
    private String with_me;
    private String labour;
    private String age_img;
    /**
     * Null until set, like gender, so check it before unboxing to test for 0.
     */
    private Integer status;
    /**
     * The stored list must itself be Serializable for the member to serialize.
     */
    private List<String> disease_history;
    /**
     * Primitive, so it is false unless the screen sets it, which means edit mode starts off for
     * every new member.
     */
    private boolean isediter;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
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

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getWith_me() {
        return with_me;
    }

    public void setWith_me(String with_me) {
        this.with_me = with_me;
    }

    public String getLabour() {
        return labour;
    }

    public void setLabour(String labour) {
        this.labour = labour;
    }

    public String getAge_img() {
        return age_img;
    }

    public void setAge_img(String age_img) {
        this.age_img = age_img;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public List<String> getDisease_history() {
        return disease_history;
    }

    public void setDisease_history(List<String> disease_history) {
        this.disease_history = disease_history;
    }

    public boolean getIsediter() {
        return isediter;
    }

    public void setIsediter(boolean isediter) {
        this.isediter = isediter;
    }
}
