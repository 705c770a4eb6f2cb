/*
 * Holds the detail record of one show, with a getter and setter for each field. Field names match
 * the keys of the sample JSON below one for one. Every value, including the status and category
 * codes, is kept as a String.
 */
package com.zenvoria.client.bean.show;

import java.io.Serializable;

public class ShowInfo implements Serializable {

	/*{
	    "aid":"3",
	    "title":"ddd",
	    "litpic":"ddd",
	    "category":"11",
	    "category_name":"ddd",
	    "status":"0",
	    "status_name":"fff",
	    "price":"88-169",
	    "venue":"ddd",
	    "show_time":"2015-1-1",
	    "shipping":"ddd",
	    "desc":"演出介绍",
	    "pay_desc":"ddd",
	    "body":""}*/
	private String aid;
	private String title;
	private String litpic;
	private String category;
	private String category_name;
	/**
	 * status carries the code and status_name its display text; they are set independently, and
	 * nothing here keeps them in step.
	 */
	private String status;
	private String status_name;
	/**
	 * price may be a range, as the sample's 88-169 shows, so it cannot be parsed as one number
	 * without first splitting on the dash.
	 */
	private String price;
	private String venue;
	/**
	 * show_time is stored as given; the sample uses no zero padding for month or day, so
	 * fixed-width parsing would misread it.
	 */
	private String show_time;
	private String shipping;
	private String desc;
	private String pay_desc;
	/**
	 * body can be an empty string, as in the sample, so check for empty as well as null.
	 */
	private String body;
	
	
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
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setAid(String aid) {
		this.aid = aid;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setLitpic(String litpic) {
		this.litpic = litpic;
	}
	
	public void setStatus_name(String status_name) {
		this.status_name = status_name;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setVenue(String venue) {
		this.venue = venue;
	}
	public void setShow_time(String show_time) {
		this.show_time = show_time;
	}
	public void setShipping(String shipping) {
		this.shipping = shipping;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setPay_desc(String pay_desc) {
		this.pay_desc = pay_desc;
	}
	public void setBody(String body) {
		this.body = body;
	}
	public String getAid() {
		return aid;
	}
	public String getTitle() {
		return title;
	}
	public String getLitpic() {
		return litpic;
	}
	
	public String getStatus_name() {
		return status_name;
	}
	public String getPrice() {
		return price;
	}
	public String getVenue() {
		return venue;
	}
	public String getShow_time() {
		return show_time;
	}
	public String getShipping() {
		return shipping;
	}
	public String getDesc() {
		return desc;
	}
	public String getPay_desc() {
		return pay_desc;
	}
	public String getBody() {
		return body;
	}
	
	

}
