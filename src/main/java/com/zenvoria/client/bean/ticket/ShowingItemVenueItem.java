/*
 * Public-field venue entry under a ShowingItem, naming the venue and holding its show dates in a
 * Vector created empty at construction.
 */
package com.zenvoria.client.bean.ticket;

import java.io.Serializable;
import java.util.Vector;

public class ShowingItemVenueItem implements Serializable{
	private static final long serialVersionUID = 1;

	public String _venue_name;
	public String _venue_address;
	public String _venue_id;
	public Vector<ShowingItemVenueItemDate> _showingItemVenueItemDates = new Vector<ShowingItemVenueItemDate>();
}
