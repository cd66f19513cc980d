/*
 * One member of the connection list: id, nickname, avatar URL and a primitive boolean edit flag,
 * each behind a getter and setter.
 */
package com.gallatix.smart.response.my;

/**
 * One connected member. isediter is the list's edit mode.
 */
public class My_Data_ConnectionListResponse {
    private String id;
    private String nickname;
    /**
     * Image address held as a plain string.
     */
    private String headurlimg;
    /**
     * Primitive, so it starts false for every entry and cannot be null; only the setter changes
     * it.
     */
    private boolean isediter;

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

    public String getHeadurlimg() {
        return headurlimg;
    }

    public void setHeadurlimg(String headurlimg) {
        this.headurlimg = headurlimg;
    }

    public boolean getIsediter() {
        return isediter;
    }

    public void setIsediter(boolean isediter) {
        this.isediter = isediter;
    }
}
