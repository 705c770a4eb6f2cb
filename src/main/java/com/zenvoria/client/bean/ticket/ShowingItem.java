/*
 * Public-field record of one show listing, holding name, cast, language, score and open date as
 * Strings, with its venues below it.
 */
package com.zenvoria.client.bean.ticket;

import java.io.Serializable;
import java.util.Vector;

public class ShowingItem implements Serializable{
	private static final long serialVersionUID = 1;

	public String _name;
	public String _artist;
	public String _lang;
	public String _introduction;
	public String _score;
	public String _duration;
	public String _open_date;
	public String _director;
	public String _filmids;
	public String _introd;
	public String _activity_id;
	
	/**
	 * Created empty, so it is never null unless reassigned.
	 */
	public Vector<ShowingItemVenueItem> _showingItemVenueItems = new Vector<ShowingItemVenueItem>();
}
