package com.zenvoria.client.bean.location;

import java.io.Serializable;

/**
 * 城市，character 为拼音首字母
 */
public class City implements Serializable {
	private String id;
	private String name;
	private String character;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCharacter() {
		return character;
	}
}
