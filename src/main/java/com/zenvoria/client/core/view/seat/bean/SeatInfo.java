/*
 * One seat row: a row label, a description and a list of Seat objects, with safe lookups.
 */
package com.zenvoria.client.core.view.seat.bean;

import java.util.ArrayList;

public class SeatInfo {

	private String row = null;
	private String desc = null;
 
	/**
	 * Null until setSeatList is called; addSeat and getSeat need it set first.
	 */
	private ArrayList<Seat> mSeatList = null;
	
	private String nullToEmpty(String s){
		if (s == null){
			return "";
		}
		else
			return s;
	}
	
	/**
	 * An out-of-range index returns a new empty Seat instead of throwing; e.g. index 5 in a 3-seat
	 * row.
	 */
	public Seat getSeat(int index){
		if((index < mSeatList.size()) && (index >= 0)){
			
			return mSeatList.get(index);
			
		}else{
			return new Seat();			
		}
	}

	public String getDesc(){
		// A null description is returned as "".
		return nullToEmpty(desc);
	}

	public void addSeat(Seat s){
		mSeatList.add(s);
	}

	public void setRow(String r){
		row = r;
	}

	public ArrayList getSeatList(){
		return mSeatList; 
	}

	public void setSeatList(ArrayList<Seat> s){
		mSeatList = s;
	}
	
	public void setDesc(String d){
		desc = d;
	}
	
}
