/*
 * One contact entry with id, name and phone as text, plus a boolean check flag that the getter and
 * setter read and write directly.
 */
package com.gallatix.smart.response.home;

/**
 * One SOS contact. choice is the check state, toggled by the screen.
 */
public class Sos_DataResponse {
    private String id;
    private String nickname;
    private String tel;
    /**
     * Primitive boolean, so it starts false (unchecked) and can never be null; it is read through
     * getChoice, not isChoice.
     */
    private boolean choice;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public boolean getChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }
}
