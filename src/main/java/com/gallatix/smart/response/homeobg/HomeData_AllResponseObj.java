package com.gallatix.smart.response.homeobg;

import java.util.List;

/**
 * One home section with its items kept as generic JSON objects (maps), nested jump_url included.
 */
public class HomeData_AllResponseObj {
    private String m_title;
    private List<Object> child;

    public String getM_title() {
        return m_title;
    }

    public void setM_title(String m_title) {
        this.m_title = m_title;
    }

    public List<Object> getChild() {
        return child;
    }

    public void setChild(List<Object> child) {
        this.child = child;
    }
}
