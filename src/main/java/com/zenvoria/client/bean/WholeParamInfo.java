/*
 * Keeps a set of app-wide values in one mutable object: app build details, device details, two
 * unread counters, several on/off flags, a user id, a channel string and a NotificationManager
 * reference. Each field has one getter and one setter that read or overwrite it directly, with no
 * checks, conversion or locking, so every caller holding the same instance sees the last value
 * written. Nothing is computed here. The only default that differs from Java's zero, false or null
 * is isFriend, which starts true.
 */
package com.zenvoria.client.bean;

import android.app.NotificationManager;

public class WholeParamInfo {
	private String macAddress;
	private String packageName;
	private int versionCode;
	private String versionName;
	private int unReadDynamicCount;
	private int unReadPlayerCount;
	/**
	 * Starts true, so isFriend() reports true until setFriend(false) is called, unlike every other
	 * flag here.
	 */
	private boolean isFriend = true;
	private String Channel;
	private int uid;
	private int phoneVersionInt;
	private int totalMem;
	private boolean isloadLocalData;
	/**
	 * BindMobile, LoginMobile, Channel and IMEI are capitalised, so their setters assign them
	 * without this. because the lowercase parameter names differ in case.
	 */
	private boolean BindMobile;
	private boolean LoginMobile;
	private String IMEI;
	private String sim;
	private boolean chat;//是否开启聊天
	/**
	 * Holds the system service object passed in; the getter returns that same reference, so
	 * callers share it.
	 */
	private NotificationManager notificationManager;
	private boolean isUserRegister;
	private boolean insertData;
	private boolean mobilePhone;//当前硬件设备是否为手机
	
	public boolean isMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(boolean mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public boolean isInsertData() {
		return insertData;
	}

	public void setInsertData(boolean insertData) {
		this.insertData = insertData;
	}

	public boolean isUserRegister() {
		return isUserRegister;
	}

	public void setUserRegister(boolean isUserRegister) {
		this.isUserRegister = isUserRegister;
	}

	public NotificationManager getNotificationManager() {
		return notificationManager;
	}

	public void setNotificationManager(NotificationManager notificationManager) {
		this.notificationManager = notificationManager;
	}

	public boolean isLoginMobile() {
		return LoginMobile;
	}

	public void setLoginMobile(boolean loginMobile) {
		LoginMobile = loginMobile;
	}

	public boolean isChat() {
		return chat;
	}

	public void setChat(boolean chat) {
		this.chat = chat;
	}

	public boolean isBindMobile() {
		return BindMobile;
	}

	public void setBindMobile(boolean bindMobile) {
		BindMobile = bindMobile;
	}

	/**
	 * Accessor names are built from the field name isloadLocalData, giving isIsloadLocalData and
	 * setIsloadLocalData.
	 */
	public boolean isIsloadLocalData() {
		return isloadLocalData;
	}

	public void setIsloadLocalData(boolean isloadLocalData) {
		this.isloadLocalData = isloadLocalData;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getMacAddress() {
		return macAddress;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	/**
	 * Unread counters accept any int, including negatives; nothing here clamps or increments them,
	 * so callers set the full new count.
	 */
	public int getUnReadDynamicCount() {
		return unReadDynamicCount;
	}

	public void setUnReadDynamicCount(int unReadDynamicCount) {
		this.unReadDynamicCount = unReadDynamicCount;
	}

	public int getUnReadPlayerCount() {
		return unReadPlayerCount;
	}

	public void setUnReadPlayerCount(int unReadPlayerCount) {
		this.unReadPlayerCount = unReadPlayerCount;
	}

	public boolean isFriend() {
		return isFriend;
	}

	public void setFriend(boolean isFriend) {
		this.isFriend = isFriend;
	}

	public String getChannel() {
		return Channel;
	}

	public void setChannel(String channel) {
		Channel = channel;
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public int getPhoneVersionInt() {
		return phoneVersionInt;
	}

	public void setPhoneVersionInt(int phoneVersionInt) {
		this.phoneVersionInt = phoneVersionInt;
	}

	public int getTotalMem() {
		return totalMem;
	}

	public void setTotalMem(int totalMem) {
		this.totalMem = totalMem;
	}

	public String getIMEI() {
		return IMEI;
	}

	public void setIMEI(String iMEI) {
		IMEI = iMEI;
	}

	public String getSim() {
		return sim;
	}

	public void setSim(String sim) {
		this.sim = sim;
	}
}
