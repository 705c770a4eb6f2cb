/*
 * Holds one ticket order as plain text fields, with a getter and setter for each field and named
 * constants for the status codes. Every value is a String, including amounts, counts and times, so
 * callers must parse a value before any arithmetic or numeric comparison. No serialVersionUID is
 * declared, so Java serialization derives one from the class shape, and any field change alters
 * it.
 */
package com.zenvoria.client.bean.show;

import java.io.Serializable;

public class Order implements Serializable {

	private String order_id;
	private String order_no;
	/**
	 * total_amount, payment_fee and pay_amount are kept as text exactly as received; this class
	 * does no rounding or currency handling.
	 */
	private String total_amount;
	private String add_time;
	private String user_id;
	private String mobile;
	/**
	 * Compare status with the status_ constants using equals; == on Strings checks identity and
	 * can fail for equal text read from input.
	 */
	private String status;
	private String payment_status;
	private String payment_fee;
	private String pay_amount;
	private String aid;
	private String user_address;
	private String price_id;
	private String show_time;
	private String venue;
	private String category;
	private String category_name;
	private String receiver_name;
	private String price_name;

	private String title;// 演出票
	/**
	 * status_txt is separate display text; setting status does not update it, so the two can
	 * disagree.
	 */
	private String status_txt;
	
	/**
	 * ticket_count is text too; parsing it throws NumberFormatException on empty or non-numeric
	 * values.
	 */
	private String ticket_count;


	/**
	 * Only five codes are named: 0, 2, 4, 5 and 9. A status string outside this set matches none
	 * of these constants and needs its own handling.
	 */
	public static final String status_unpay = "0";//待支付
	public static final String status_cancel = "2";//订单取消
	public static final String status_refund = "4";//订单退款
	public static final String status_order_fail = "5";//支付失败，订单失效
	public static final String status_create_ticket = "9";//完成，待取票

	
	public String getCategory() {
		return category;
	}


	public void setCategory(String category) {
		this.category = category;
	}


	public String getCategory_name() {
		return category_name;
	}


	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}


	public String getPrice_name() {
		return price_name;
	}


	public void setPrice_name(String price_name) {
		this.price_name = price_name;
	}


	public String getReceiver_name() {
		return receiver_name;
	}


	public void setReceiver_name(String receiver_name) {
		this.receiver_name = receiver_name;
	}


	public String getTicket_count() {
		return ticket_count;
	}


	public void setTicket_count(String ticket_count) {
		this.ticket_count = ticket_count;
	}


	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}


	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}

	public void setTotal_amount(String total_amount) {
		this.total_amount = total_amount;
	}


	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}


	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}


	public void setMobile(String mobile) {
		this.mobile = mobile;
	}


	public void setStatus(String status) {
		this.status = status;
	}


	public void setStatus_txt(String status_txt) {
		this.status_txt = status_txt;
	}


	public void setPayment_status(String payment_status) {
		this.payment_status = payment_status;
	}


	public void setPayment_fee(String payment_fee) {
		this.payment_fee = payment_fee;
	}


	public void setPay_amount(String pay_amount) {
		this.pay_amount = pay_amount;
	}


	public void setAid(String aid) {
		this.aid = aid;
	}


	public void setUser_address(String user_address) {
		this.user_address = user_address;
	}


	public void setPrice_id(String price_id) {
		this.price_id = price_id;
	}


	public void setShow_time(String show_time) {
		this.show_time = show_time;
	}


	public void setVenue(String venue) {
		this.venue = venue;
	}


	public void setTitle(String title) {
		this.title = title;
	}


	public String getOrder_id() {
		return order_id;
	}


	public String getOrder_no() {
		return order_no;
	}

	public String getTotal_amount() {
		return total_amount;
	}


	public String getAdd_time() {
		return add_time;
	}


	public String getUser_id() {
		return user_id;
	}


	public String getMobile() {
		return mobile;
	}


	public String getStatus() {
		return status;
	}


	public String getStatus_txt() {
		return status_txt;
	}


	public String getPayment_status() {
		return payment_status;
	}


	public String getPayment_fee() {
		return payment_fee;
	}


	public String getPay_amount() {
		return pay_amount;
	}


	public String getAid() {
		return aid;
	}


	public String getUser_address() {
		return user_address;
	}


	public String getPrice_id() {
		return price_id;
	}


	public String getShow_time() {
		return show_time;
	}


	public String getVenue() {
		return venue;
	}


	public String getTitle() {
		return title;
	}

	
	
}
