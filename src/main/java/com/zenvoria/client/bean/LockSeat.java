/*
 * Holds a response whose data carries an order's identifiers and amounts, its tickets, a list of
 * verified coupons and a list of commodities. Each nested type is a non-static inner class, so
 * every instance is tied to an enclosing LockSeat, and MyOrderItem reuses the ticket type.
 */
package com.zenvoria.client.bean;

import java.io.Serializable;
import java.util.Vector;

public class LockSeat implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Created up front, so data is non-null even before anything fills it.
	 */
	public LockSeatData data = new LockSeatData();
	public int status;
	public String info;

	public class LockSeatData implements Serializable{
		private static final long serialVersionUID = 1L;
		public String mobile;
		/**
		 * Kept as a String, while MyOrderItem stores its ticket count as an int.
		 */
		public String TicketCount;
		public String validation_code;
		public String order_no;
		public int order_id;
		public String pay_amount;
		/**
		 * The only float amount in this class; the other amounts are strings.
		 */
		public float payment_price;
		public String usable_coupon_count;
		public String commodity_price;
		public String commodity_coupon;
		public String total_amount;
		public String new_activity_id;
		public String commodity_id;

		public String status;
		/**
		 * ticket_list and info_list start as empty Vectors, but commodityList stays null until
		 * assigned, so readers must check it.
		 */
		public Vector<LockSeatTicketItem> ticket_list = new Vector<LockSeatTicketItem>();
    	public Vector<VerifiedCoupon> info_list = new Vector<LockSeat.VerifiedCoupon>();
		public Vector<Commodity> commodityList ;
	}

	/**
	 * Describes one ticket with cinema, hall, seat, row and column names, show date and time,
	 * film, price and an int status; MyOrderItem.ticket_list holds this type.
	 */
	public class LockSeatTicketItem implements Serializable{
		private static final long serialVersionUID = 1L;

		public String cinema_name;
		public String hall_name;
		public String seat_name;

		public String col_name;
		public String row_name;
		public String show_date;
		public String show_time;
		public String film_name;
		public String sale_price;
		public float sale_fee;
		public int status;
	}

	/**
	 * Like CouponReturn's VerifiedCoupon, but remain_value is a String, and validity times plus
	 * total, quota and face values are added.
	 */
	public class VerifiedCoupon implements Serializable{
        public String info_id;
        public String serial_number;
        public String add_time;
        public String type_id;
        public String order_no;
        public String remain_value;
        public String sale_value;
        public String unit;
        public String is_used;
        public float used_value;
        public String used_amount;
		public int batch_id;

		/**
		 * Int type codes, compared with == against int values.
		 */
		public static final int CASH_COUPON = 1;
		public static final int TRADE_COUPON = 2;
		public static final int DISCOUNT = 5;

		 public String end_time;
		 public String start_time;
		 public String total_value;
		 public String quota_price;
		 public String face_value;


    }

	/**
	 * Unlike the other nested types, it keeps its fields private behind getters and setters;
	 * pay_count defaults to 0.
	 */
	public class Commodity implements Serializable {
		private String id;
		private String name;
		private String price;
		private String pic;
		private String shelves;
		private String number;
		private int pay_count;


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

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getPic() {
			return pic;
		}

		public void setPic(String pic) {
			this.pic = pic;
		}

		public String getShelves() {
			return shelves;
		}

		public void setShelves(String shelves) {
			this.shelves = shelves;
		}

		public String getNumber() {
			return number;
		}

		public void setNumber(String number) {
			this.number = number;
		}

		public int getPay_count() {
			return pay_count;
		}

		public void setPay_count(int pay_count) {
			this.pay_count = pay_count;
		}
	}
}
