/*
 * A read-only holder for one cinema's details. All eleven fields are Strings with getters only, so
 * any field not filled stays null. The coordinates baidu_x and baidu_y are text too, so numeric
 * use needs parsing. ValidateHelper.getDoubleForStr turns text it cannot parse into 0.
 */
package com.zenvoria.client.a.bean;

/**
 * 影院详情（新旧两版接口共用）
 */
public class CinemaDetailBean extends BaseBean {
	private String title;
	private String address;
	private String tel;
	private String baidu_x;
	private String baidu_y;
	private String kiosk;
	private String promotion;
	private String myscores;
	private String body;
	private String traffic;
	private String litpic;

	public String getTitle() {
		return title;
	}

	public String getAddress() {
		return address;
	}

	public String getTel() {
		return tel;
	}

	public String getBaidu_x() {
		return baidu_x;
	}

	public String getBaidu_y() {
		return baidu_y;
	}

	public String getKiosk() {
		return kiosk;
	}

	public String getPromotion() {
		return promotion;
	}

	public String getMyscores() {
		return myscores;
	}

	public String getBody() {
		return body;
	}

	public String getTraffic() {
		return traffic;
	}

	public String getLitpic() {
		return litpic;
	}
}
