/*
 * One province with id, name, parent id and level, holding its cities in a list that starts empty.
 */
package com.zenvoria.client.bean;

import java.util.Vector;

public class ProvinceItem {
	public Vector<ProvinceItemCityItem> _provinceItemCityItems = new Vector<ProvinceItemCityItem>();
	public String _id;
	public String _name;
	public String _upid;
	public String _level;
}
