/*
 * Describes one price tier of a show, with its id, display name and amount, all held as Strings.
 */
package com.zenvoria.client.bean.show;

import java.io.Serializable;

public class Price implements Serializable {
	
	/*"price_name":"VIP",
    "price_id":16,
    "price":60.00*/
	private String price_id;
	private String price_name;
	/**
	 * The sample gives price_id and price as numbers, but both are stored as text here.
	 */
	private String price;
	public void setPrice_id(String price_id) {
		this.price_id = price_id;
	}
	public void setPrice_name(String price_name) {
		this.price_name = price_name;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getPrice_id() {
		return price_id;
	}
	public String getPrice_name() {
		return price_name;
	}
	public String getPrice() {
		return price;
	}
	
	
	
}
