/*
 * Has the same shape as the home package's section holder, but each of the five sections, banner,
 * icon, zxjc, kpzq and hwzq, is a HomeData_AllResponseObj, and the accessors only read and write
 * the fields.
 */
package com.gallatix.smart.response.homeobg;

public class Home_DataResponseObj {
    private HomeData_AllResponseObj banner;

    public HomeData_AllResponseObj getBanner() {
        return banner;
    }

    public void setBanner(HomeData_AllResponseObj banner) {
        this.banner = banner;
    }

    //轮播之下的金刚区
    public HomeData_AllResponseObj getIcon() {
        return icon;
    }

    public void setIcon(HomeData_AllResponseObj icon) {
        this.icon = icon;
    }

    public HomeData_AllResponseObj getZxjc() {
        return zxjc;
    }

    public void setZxjc(HomeData_AllResponseObj zxjc) {
        this.zxjc = zxjc;
    }

    public HomeData_AllResponseObj getKpzq() {
        return kpzq;
    }

    public void setKpzq(HomeData_AllResponseObj kpzq) {
        this.kpzq = kpzq;
    }

    public HomeData_AllResponseObj getHwzq() {
        return hwzq;
    }

    public void setHwzq(HomeData_AllResponseObj hwzq) {
        this.hwzq = hwzq;
    }

    /**
     * Like the other four section fields, this starts as null and its getter returns null until it
     * is set, so callers must handle an absent section.
     */
    private HomeData_AllResponseObj icon;//轮播之下的金刚区

    private HomeData_AllResponseObj zxjc;
    private HomeData_AllResponseObj kpzq;
    private HomeData_AllResponseObj hwzq;
}
