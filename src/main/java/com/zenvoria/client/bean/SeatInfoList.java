package com.zenvoria.client.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Wraps an ArrayList of Seat's inner seat items that starts empty.
 */
public class SeatInfoList implements Serializable {

	public ArrayList<Seat.SeatItem> seatplan_Item = new ArrayList<Seat.SeatItem>();

}
