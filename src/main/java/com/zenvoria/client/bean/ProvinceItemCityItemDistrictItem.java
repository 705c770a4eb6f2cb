/*
 * Leaf district node with id, name, parent id and level, plus a cinema list that starts empty.
 */
package com.zenvoria.client.bean;

import java.util.Vector;

public class ProvinceItemCityItemDistrictItem {

	public String _id;
	public String _name;
	public String _upid;
	public String _level;
    public Vector<CinemaBean> districtItemCinema = new Vector<CinemaBean>();
	
	/**
	 * Sets only id and name, leaving _upid and _level unchanged.
	 */
	public void setName(String c_id, String c_name){
		this._id = c_id ;  
		this._name = c_name ;
	}
	
}
