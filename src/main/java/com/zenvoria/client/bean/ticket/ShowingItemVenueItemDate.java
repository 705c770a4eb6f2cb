/*
 * Groups the entries for one show date under a venue, in a Vector created empty at construction.
 */
package com.zenvoria.client.bean.ticket;

import java.io.Serializable;
import java.util.Vector;

public class ShowingItemVenueItemDate implements Serializable{
	private static final long serialVersionUID = 1;

	public String _show_date;
	public Vector<ShowingItemVenueItemDateItem> _showingItemVenueItemDateItems = new Vector<ShowingItemVenueItemDateItem>(); 
}
