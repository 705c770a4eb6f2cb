/*
 * Lists the seats a user has picked, with one inflated row per seat holding a text label and a
 * close control. addSeatItem adds the row and stores it in viewMap under a key built from the
 * seat's row and column, and removeSeatItem finds and removes it by the same key. The close
 * control only reports the seat to the onCloseListener; the row stays until removeSeatItem is
 * called.
 */
package com.zenvoria.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvoria.client.R;
import com.zenvoria.client.bean.Seat;

import java.util.HashMap;
import java.util.Map;

public class SeatInfoLayout extends LinearLayout{
	private int maxColumn = 30;
	public Map<Integer,View> viewMap = new HashMap<Integer, View>();
	public interface onCloseListener {
		void onClose(Seat.SeatItem seatItem);
	}
	private onCloseListener onCloseListener;
	
	public SeatInfoLayout(Context context) {
		super(context);
		removeAllViews();
	}
	public SeatInfoLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		removeAllViews();
	}
	public onCloseListener getOnCloseListener() {
		return onCloseListener;
	}
	public void setOnCloseListener(onCloseListener onCloseListener) {
		this.onCloseListener = onCloseListener;
	}
	
	public void addSeatItem(Context mContext,final Seat.SeatItem seatItem){
		final View v= LayoutInflater.from(mContext).inflate(R.layout.select_seat_item, null);
		TextView tv = (TextView) v.findViewById(R.id.seat_info);
		TextView close = (TextView) v.findViewById(R.id.close);
		if(seatItem!=null){
			tv.setText(seatItem.row_name+"排"+" "+seatItem.col_name+"号");
			// The key is (row-1)*30+col, so row 2 seat 5 gives 35, and keys stay distinct only
			// while col is within 1..30. Adding the same seat again replaces the entry and leaves
			// the earlier row untracked.
			viewMap.put((seatItem.row-1)*maxColumn+seatItem.col, v);
		}
		close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if(onCloseListener != null){
					onCloseListener.onClose(seatItem);				
				}
			}
		});
		this.addView(v);
		this.invalidate();
	}
	public void removeSeatItem(Seat.SeatItem seatItem){
		if(viewMap.get((seatItem.row-1)*maxColumn+seatItem.col)!=null){
			this.removeView(viewMap.get((seatItem.row-1)*maxColumn+seatItem.col));
			viewMap.remove((seatItem.row-1)*maxColumn+seatItem.col);
			this.invalidate();
		}

	}
}
