/*
 * Holds a seat-map response: status, message and data holding the map's maximum row and column and
 * a list of seats, each with numeric and named row and column.
 */
package com.zenvoria.client.bean;

import java.io.Serializable;
import java.util.Vector;

public class Seat implements Serializable {
	private static final long serialVersionUID = 1L;
	public SeatData data = new SeatData();
	public int status;
	public String info;
	
	public class SeatData implements Serializable{
		public Detail detail = new Detail();
		/**
		 * Both detail and seatplan start non-null, so an empty map reads as zero sizes and no
		 * seats.
		 */
		public Vector<SeatItem> seatplan = new Vector<SeatItem>();
	}
	
	public class Detail implements Serializable{
		public int max_row;
		public int max_col;
	}
	
	public class SeatItem implements Serializable{
		private static final long serialVersionUID = 1L;
		public String status;
		public String id;
		public int row;
		public String row_name;
		public int col;
		public String col_name;
		public String display_type;
		
		/**
		 * Both flags start false, and nothing in this class changes them.
		 */
		public boolean hasControl = false;
		
		public boolean isSelect = false;
	}
}
