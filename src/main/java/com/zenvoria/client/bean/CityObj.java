/*
 * Carries one city's id, name, pinyin spelling, first-letter code and a hot flag through plain
 * getters and setters that do no validation.
 */
package com.zenvoria.client.bean;

public class CityObj {
	
	private String cityId;
	private String pinYin;
	private String firstCode;
	private String cityName;
	private boolean isHot;
	public String getCityId() {
		return cityId;
	}
	public void setCityId(String cityId) {
		this.cityId = cityId;
	}
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	
	public String getPinYin() {
		return pinYin;
	}
	public void setPinYin(String pinYin) {
		this.pinYin = pinYin;
	}
	public String getFirstCode() {
		return firstCode;
	}
	public void setFirstCode(String firstCode) {
		this.firstCode = firstCode;
	}
	/**
	 * The getter is named getIsHot rather than isHot, and the flag stays false until
	 * setIsHot(true) is called.
	 */
	public boolean getIsHot() {
		return isHot;
	}
	public void setIsHot(boolean isHot) {
		this.isHot = isHot;
	}
}
