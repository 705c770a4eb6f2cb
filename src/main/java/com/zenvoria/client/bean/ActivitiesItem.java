/*
 * A read-only serializable entry holding an id, picture, link and onlyApp flag, exposed through
 * getters only.
 */
package com.zenvoria.client.bean;

import java.io.Serializable;

/**
 * 活动列表项。onlyApp 为 true 时在应用内打开
 */
public class ActivitiesItem implements Serializable {
	private String id;
	private String litpic;
	private String url;
	private boolean onlyApp;

	public String getId() {
		return id;
	}

	public String getLitpic() {
		return litpic;
	}

	public String getUrl() {
		return url;
	}

	public boolean isOnlyApp() {
		return onlyApp;
	}
}
