/*
 * Plain holder for three text fields, id, name and age_img, with getters and setters that do no
 * checks. Unlike the family-management member, it is not Serializable.
 */
package com.gallatix.smart.response;

/**
 * One family member of the switch-family list.
 */
public class Tem_Data_SwitchFamilyResponse {
    /**
     * Text, so compare ids with equals.
     */
    private String id;
    private String name;
    private String age_img;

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

    public String getAge_img() {
        return age_img;
    }

    public void setAge_img(String age_img) {
        this.age_img = age_img;
    }
}
