package com.gallatix.smart.viewbean;

/**
 * One disease history choice ({name, ischoce}) of the add-family screen; ischoce is the
 * check state, toggled by the screen.
 */
public class View_TemFamilyBean {
    private String name;
    private boolean ischoce;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getIschoce() {
        return ischoce;
    }

    public void setIschoce(boolean ischoce) {
        this.ischoce = ischoce;
    }
}
