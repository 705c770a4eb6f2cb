/*
 * Callback contract for seat taps, long presses and clearing all selections.
 */
package com.zenvoria.client.core.view.seat.action;

public interface OnSeatClickListener {
	/*座位点击*/
	boolean onSeatClick(int row, int column, boolean cluster);
	boolean onSeatLongClick(int row, int column, boolean cluster);
	/*座位清除*/
	void onSeatsCleared();
}
