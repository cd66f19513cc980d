/*
 * Plain data holder for one section of the home screen, pairing a title with its typed item list;
 * each field stays null until its setter is called.
 */
package com.gallatix.smart.response.home;

import java.util.List;

/**
 * One home section: its title and items.
 */
public class HomeData_AllResponse {
    private String m_title;
    /**
     * The getter returns this same list reference, so changes made through it show up here.
     */
    private List<HomeData_AllChildResponse> child;

    public String getM_title() {
        return m_title;
    }

    public void setM_title(String m_title) {
        this.m_title = m_title;
    }

    public List<HomeData_AllChildResponse> getChild() {
        return child;
    }

    public void setChild(List<HomeData_AllChildResponse> child) {
        this.child = child;
    }
}
