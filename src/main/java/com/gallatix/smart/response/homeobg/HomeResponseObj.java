package com.gallatix.smart.response.homeobg;

/**
 * basic/getHomeData response read with untyped section items.
 */
public class HomeResponseObj {
    private Home_DataResponseObj data;

    public Home_DataResponseObj getData() {
        return data;
    }

    public void setData(Home_DataResponseObj data) {
        this.data = data;
    }
}
