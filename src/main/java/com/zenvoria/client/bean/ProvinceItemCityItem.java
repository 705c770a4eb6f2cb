/*
 * One city node with id, name, parent id and level, holding its districts in a list that starts
 * empty.
 */
package com.zenvoria.client.bean;

import java.util.Vector;

public class ProvinceItemCityItem {
	public Vector<ProvinceItemCityItemDistrictItem> _provinceItemCityItemDistrictItems = new Vector<ProvinceItemCityItemDistrictItem>();
	public String _id;
	public String _name;
	public String _upid;
	public String _level;
}
