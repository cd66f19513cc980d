/*
 * Carries a user's identity and three sets of vital-sign thresholds, for blood sugar, temperature
 * and breathing, each as an alarm pair and a warning pair. Every value is a String passed through
 * its getter and setter unchanged, with no parsing, range check or ordering between low and high,
 * so callers must parse and validate before comparing readings.
 */
package com.gallatix.smart.response.my;

public class My_FCD_Data_SettingsResponse {

	private String id;
	private String nickname;			// 用户昵称
	private String headimgurl;		// 头像

	// 血糖
	private String bloodsugar_low;	// 报警低值           （门限值1~2）
	/**
	 * Like every field here, this stays null until set, so a reader must treat null as a missing
	 * threshold rather than zero.
	 */
	private String bloodsugar_high;	// 报警高值

	/**
	 * The warning pair is stored apart from the alarm pair, and nothing here relates the two, for
	 * example by keeping the warnings inside the alarm range.
	 */
	private String bloodsugar_warn_low;	// 警告低值           （门限值3~4）
	private String bloodsugar_warn_hign;		// 警告高值

	// 体温
	private String temperature_low;		// 报警低值           （门限值1~2）
	/**
	 * Because these are Strings, values compare lexically unless parsed first: comparing "9" with
	 * "10" as strings puts "9" after "10".
	 */
	private String temperature_high;	// 报警高值

	private String temperature_warn_low;	// 警告低值           （门限值3~4）
	private String temperature_warn_high;	//  警告高值

	// 呼吸
	private String breathing_low;		// 报警低值           （门限值1~2）
	private String breathing_high;	// 报警高值

	private String breathing_warn_low;	// 警告低值           （门限值3~4）
	private String breathing_warn_high;	// 警告高值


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
	public String getHeadimgurl() {
		return headimgurl;
	}
	public void setHeadimgurl(String headimgurl) {
		this.headimgurl = headimgurl;
	}
	public String getBloodsugar_low() {
		return bloodsugar_low;
	}
	public void setBloodsugar_low(String bloodsugar_low) {
		this.bloodsugar_low = bloodsugar_low;
	}
	public String getBloodsugar_high() {
		return bloodsugar_high;
	}
	public void setBloodsugar_high(String bloodsugar_high) {
		this.bloodsugar_high = bloodsugar_high;
	}
	public String getBloodsugar_warn_low() {
		return bloodsugar_warn_low;
	}
	public void setBloodsugar_warn_low(String bloodsugar_warn_low) {
		this.bloodsugar_warn_low = bloodsugar_warn_low;
	}
	/**
	 * The accessor names mirror the field name bloodsugar_warn_hign exactly, so renaming the field
	 * means renaming both accessors with it.
	 */
	public String getBloodsugar_warn_hign() {
		return bloodsugar_warn_hign;
	}
	public void setBloodsugar_warn_hign(String bloodsugar_warn_hign) {
		this.bloodsugar_warn_hign = bloodsugar_warn_hign;
	}
	public String getTemperature_low() {
		return temperature_low;
	}
	public void setTemperature_low(String temperature_low) {
		this.temperature_low = temperature_low;
	}
	public String getTemperature_high() {
		return temperature_high;
	}
	public void setTemperature_high(String temperature_high) {
		this.temperature_high = temperature_high;
	}
	public String getTemperature_warn_low() {
		return temperature_warn_low;
	}
	public void setTemperature_warn_low(String temperature_warn_low) {
		this.temperature_warn_low = temperature_warn_low;
	}
	public String getTemperature_warn_high() {
		return temperature_warn_high;
	}
	public void setTemperature_warn_high(String temperature_warn_high) {
		this.temperature_warn_high = temperature_warn_high;
	}
	public String getBreathing_low() {
		return breathing_low;
	}
	public void setBreathing_low(String breathing_low) {
		this.breathing_low = breathing_low;
	}
	public String getBreathing_high() {
		return breathing_high;
	}
	public void setBreathing_high(String breathing_high) {
		this.breathing_high = breathing_high;
	}
	public String getBreathing_warn_low() {
		return breathing_warn_low;
	}
	public void setBreathing_warn_low(String breathing_warn_low) {
		this.breathing_warn_low = breathing_warn_low;
	}
	public String getBreathing_warn_high() {
		return breathing_warn_high;
	}
	public void setBreathing_warn_high(String breathing_warn_high) {
		this.breathing_warn_high = breathing_warn_high;
	}

}
