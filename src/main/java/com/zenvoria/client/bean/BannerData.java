/*
 * Holds a response with a numeric status, an info message and a list of banner entries, with every
 * entry field kept as a string.
 */
package com.zenvoria.client.bean;

import java.io.Serializable;
import java.util.Vector;

public class BannerData implements Serializable{
	
	private static final long serialVersionUID = 1L;

	public int status;
	public String info;
	
	/**
	 * Starts as an empty Vector, so readers get an empty list rather than null when the response
	 * has no entries.
	 */
	public Vector<BannerItem> data = new Vector<BannerData.BannerItem>();
	
	public class BannerItem implements Serializable{
		public String id;
		public String title;
		public String dtime;
		public String share_to;
		public String typeid;
		public String logo;
		public String email;
		public String ischeck;
		public String type;
		public String city_name;
		public String sortrank;
		public String url;
		public String click;
		public String msg;

	}
}
