package com.gallatix.smart.response.home;

/**
 * One item of a home section: image URL, title and jump type ("0" none, "1" web page, "2" app
 * page). Its jump_url object is read from the raw JSON, not from here.
 */
public class HomeData_AllChildResponse {
    private String img;
    private String title;
    private String jump;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }
}
