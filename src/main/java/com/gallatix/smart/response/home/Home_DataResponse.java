/*
 * Groups five home-screen sections, banner, icon, zxjc, kpzq and hwzq, each a HomeData_AllResponse
 * held by reference behind plain getters and setters.
 */
package com.gallatix.smart.response.home;

public class Home_DataResponse {
	private HomeData_AllResponse banner;

	public HomeData_AllResponse getBanner() {
		return banner;
	}

	public void setBanner(HomeData_AllResponse banner) {
		this.banner = banner;
	}

	//轮播之下的金刚区
	public HomeData_AllResponse getIcon() {
		return icon;
	}

	public void setIcon(HomeData_AllResponse icon) {
		this.icon = icon;
	}

	public HomeData_AllResponse getZxjc() {
		return zxjc;
	}

	public void setZxjc(HomeData_AllResponse zxjc) {
		this.zxjc = zxjc;
	}

	public HomeData_AllResponse getKpzq() {
		return kpzq;
	}

	public void setKpzq(HomeData_AllResponse kpzq) {
		this.kpzq = kpzq;
	}

	public HomeData_AllResponse getHwzq() {
		return hwzq;
	}

	public void setHwzq(HomeData_AllResponse hwzq) {
		this.hwzq = hwzq;
	}

	/**
	 * Fields are declared after the accessors, which Java allows; each stays null until its setter
	 * runs.
	 */
	private HomeData_AllResponse icon;//轮播之下的金刚区

	private HomeData_AllResponse zxjc;
	private HomeData_AllResponse kpzq;
	private HomeData_AllResponse hwzq;
}
