/*
 * Holds one seat's attributes in two parallel sets. The underscore-prefixed set carries row and
 * column as ints, while the plain-named set is all strings and has no numeric row or column.
 * Nothing here copies values between the two sets, so each must be filled on its own.
 */
package com.zenvoria.client.bean;

import java.io.Serializable;

public class SeatItem implements Serializable {
	private static final long serialVersionUID = 1L;
	public String _status;
	public int _col;
	public String _seat_type;
	public String _col_name;
	public String _id;
	public String _ticket_name;
	public int _row;
	public String _row_name;
	public String _fee ;
	public String _price;
	public String _symbol;
	public String _sec_id;
	public String _love_in;
	public String _is_active;
	public String _member_price;
	public String _display_type;
	
	public String ticket_name;
	public String col_name;
	public String id;
	public String row_name;
	public String is_active;
	public String sec_id;
	public String member_price;
	public String seat_type;
	public String symbol;
	public String display_type;
	public String fee;
	public String love_in;
	public String status;
	public String price;

}
