/*
 * Describes one order: identifiers, amounts, ticket count, status, type, film and cinema names,
 * show date and validation code.
 */
package com.zenvoria.client.bean;

import java.io.Serializable;
import java.util.Vector;

public class MyOrderItem implements Serializable{
	private static final long serialVersionUID = 1L;
	public String orderId;
	public String order_no;
	public String pay_amount;
	public String litpic;
	public float payment_price;
	public String total_amount;
	public int TicketCount;
	public int status;
	public String add_time;
	public String order_type;


	/**
	 * Starts empty; each element is LockSeat's inner ticket type.
	 */
	public Vector<LockSeat.LockSeatTicketItem> ticket_list = new Vector<LockSeat.LockSeatTicketItem>();

	public String film_name;
	public String cinema_name;
	public String ShowDate;
    public String validation_code;
}
