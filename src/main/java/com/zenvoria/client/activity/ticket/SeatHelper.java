/*
 * Picks a seat cell width and a seat font size from AppConstant.screenWidth, using four
 * breakpoints (160, 320, 480, 800). Widths above 800 get the largest values, 70 and 40.
 */
package com.zenvoria.client.activity.ticket;

import com.zenvoria.client.constant.AppConstant;

public class SeatHelper {
	public static int getSeatWidth() {
		int seat_width = 70;
		// Each bound is inclusive and the first match wins. For example, a width of 600 gives 60,
		// and 800 gives 60 as well.
		if (AppConstant.screenWidth <= 160) {
			seat_width = 30;
		} else if (AppConstant.screenWidth <= 320) {
			seat_width = 40;
		} else if (AppConstant.screenWidth <= 480) {
			seat_width = 50;
		} else if (AppConstant.screenWidth <= 800) {
			seat_width = 60;
		}
		return seat_width;
	}
	
	public static int getFontSize(){
		int fontSize=40;
		if (AppConstant.screenWidth <= 160) {
			fontSize = 7;
		} else if (AppConstant.screenWidth <= 320) {
			fontSize = 15;
		} else if (AppConstant.screenWidth <= 480) {
			fontSize = 20;
		} else if (AppConstant.screenWidth <= 800) {
			fontSize = 30;
		}
		return fontSize;
	}
}
