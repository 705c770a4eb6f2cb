/*
 * Plain holder for one seat's number, damaged flag and love-seat indicator strings.
 */
package com.zenvoria.client.core.view.seat.bean;

public class Seat {

	private String seatNo = null;
	private String damagedFlg = null;
	private String loveInd = null;

	public void setN(String s){
		seatNo = s;
	}
	
	
	public boolean isLoveSeat(){
		
		// Only the codes "1" and "2" count as a love seat; null or any other value gives false.
		if("1".equals(loveInd) || "2".equals(loveInd))
			return true;
		
		return false;
	}
	
	public String getN(){
		return seatNo;
	}

	public void setDamagedFlg(String damaged){
		damagedFlg = damaged;
	}

	public String getDamagedFlg(){
		return damagedFlg;
	}

	public void setLoveInd(String love){
		loveInd = love;
	}

	public String getLoveInd(){
		return loveInd;
	}
}
