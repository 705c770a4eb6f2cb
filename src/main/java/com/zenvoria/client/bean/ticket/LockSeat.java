/*
 * Public-field record of a seat-lock order, holding cinema, showing, payment and order details as
 * Strings plus the list of tickets it covers. Callers read and write the fields directly, because
 * the class has no accessors or validation.
 */
package com.zenvoria.client.bean.ticket;

import java.io.Serializable;
import java.util.Vector;

public class LockSeat implements Serializable{
	/**
	 * A fixed serialVersionUID keeps older serialized copies readable after compatible field
	 * changes.
	 */
	private static final long serialVersionUID = 1;
	
	public String _CinemaId;
	public String _RandKey;
	public String _CinemaLinkId;
	public String _ShowTime;
	public String _PaymentNo;
	public String _Payment;
	public String _PriceList;
	public String _FeeList;
	public String _ShowSeqNo;
	public String _ShowDate;
	public String _SectionId;
	public String _FilmId;
	public String _HallId;
	public String _rank;
	public String _order_id;
	public String _order_no;
	public String _total_amount;
	public String _add_time;
	public String _user_id;
	public String _mobile;
	public String _payment_type_id;
	public String _payment_code;
	public String _status;
	public String _payment_price;
	public String _payment_fee;
	public String _order_source;
	public String _showing_source;
	public String _purchase_way;
	public String _send_way;
	public String _order_type;
	public String _real_name;
	public String _trans_id;
	public String _ext_no;
	public String _forbid_print;
	public String _pay_amount;
	public String _TicketCount;
	public String _FpLogs;
	public String _PayLogs;
	public String _lock_time;
	public String _validation_code;
	
	/**
	 * Created empty up front, so it is non-null unless replaced; Vector synchronizes each call,
	 * not sequences of calls.
	 */
	public Vector<LockSeatTicketItem> _lockSeatTicketItem = new Vector<LockSeatTicketItem>();
}
