/*
 * Draws a seat map as one horizontal LinearLayout per row of TextViews, built from a map of seat
 * items keyed by row*maxColumn+column. Callers must call setMaxColumn, which also allocates
 * hasSeat, along with setMaxRow and setSeatItemsMap before drawSeat, which rebuilds all children
 * on each call. Each seat's look comes from the background selector's enabled and selected states.
 * Taps go to the onSeatClicklistener with the tapped view, whose tag holds its seat item.
 * changeView later flips one drawn seat to picked or unavailable.
 */
package com.zenvoria.client.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvoria.client.R;
import com.zenvoria.client.activity.ticket.SeatHelper;
import com.zenvoria.client.bean.Seat;

import java.util.HashMap;

public class SeatLayout extends LinearLayout {
	private HashMap<Integer, Seat.SeatItem> seatItemsMap;
	private int maxRow, maxColumn, seatWidth = 24, seatHeight = 18;
	private LinearLayout rowLayout = null;
	private onSeatClicklistener onSeatClicklistener;
	private boolean[] hasSeat;
	private boolean ifStartFromRight;

	public interface onSeatClicklistener {
		void onclick(View v);
	}

	@SuppressLint("NewApi")
	public SeatLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SeatLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SeatLayout(Context context) {
		super(context);
	}

	public HashMap<Integer, Seat.SeatItem> getSeatItemsMap() {
		return seatItemsMap;
	}

	public void setSeatItemsMap(HashMap<Integer, Seat.SeatItem> seatItemsMap) {
		this.seatItemsMap = seatItemsMap;
	}

	public onSeatClicklistener getOnSeatClicklistener() {
		return onSeatClicklistener;
	}

	public void setOnSeatClicklistener(onSeatClicklistener onSeatClicklistener) {
		this.onSeatClicklistener = onSeatClicklistener;
	}

	public int getMaxRow() {
		return maxRow;
	}

	public void setMaxRow(int maxRow) {
		this.maxRow = maxRow;

	}

	public int getMaxColumn() {
		return maxColumn;
	}

	public void setMaxColumn(int maxColumn) {
		hasSeat = new boolean[maxColumn];
		this.maxColumn = maxColumn;
	}

	public void drawSeat(Context mContext) {
		for (int m = 0; m < hasSeat.length; m++) {
			hasSeat[m] = false;
		}
		removeAllViews();

		seatWidth = SeatHelper.getSeatWidth();
		// Seats are two thirds as tall as they are wide, so a width of 36 gives a height of 24 by
		// integer division.
		seatHeight = (seatWidth * 2 / 3);
		LinearLayout.LayoutParams layoutParams = new LayoutParams(seatWidth, seatHeight);
		layoutParams.setMargins(2, 5, 2, 2);
		layoutParams.gravity = Gravity.CENTER;

		android.widget.LinearLayout.LayoutParams layoutRowParams = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER;

		// The loop runs maxRow+1 times, and the extra last row gets plain TextViews with no
		// background or listener.
		for (int i = 0; i <= maxRow; i++) {
			rowLayout = new LinearLayout(mContext);
			layoutRowParams.gravity = Gravity.CENTER;
			rowLayout.setLayoutParams(layoutRowParams);
			addView(rowLayout, layoutRowParams);
			for (int j = 0; j < maxColumn; j++) {
				final TextView seatView = new TextView(mContext);
				if (i != maxRow) {
					// Keys are 0-based, so with maxColumn 20, row 1 column 3 is key 23. A missing
					// key shows as a disabled, selected cell, and type "C" looks the same. Type
					// "S" stays enabled only when its status is "A", and any other type keeps the
					// default enabled state.
					if (seatItemsMap.containsKey(maxColumn * i + j)) {
						Seat.SeatItem item = seatItemsMap.get(maxColumn * i + j);
						if ("C".equals(item.display_type)) {
							seatView.setEnabled(false);
							seatView.setSelected(true);
						} else if ("S".equals(item.display_type)) {
							hasSeat[j] = true;
							seatView.setEnabled(true);
							if (!"A".equals(item.status)) {
								seatView.setEnabled(false);
							}
						}
						seatView.setTag(item);
					} else {
						seatView.setEnabled(false);
						seatView.setSelected(true);
					}
					seatView.setBackgroundResource(R.drawable.zuowei_selector);
					seatView.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							if (onSeatClicklistener != null) {
								onSeatClicklistener.onclick(seatView);
							}
						}
					});
				}
				seatView.setGravity(Gravity.CENTER);
				// The last column index is skipped, so each row holds maxColumn-1 views.
				if (j != maxColumn - 1) {
					rowLayout.addView(seatView, layoutParams);
				}
			}
		}
	}

	public void changeView(int index, int type) {
		int count = maxRow * maxColumn;
		// index must be in 1..maxRow*maxColumn, and other values do nothing. With maxColumn 10,
		// index 25 picks row layout 2 and its child 4.
		if (index > 0 && index <= count) {
			LinearLayout ll = (LinearLayout) getChildAt(index / maxColumn);
			TextView seatView = (TextView) ll.getChildAt(index % maxColumn == 0 ? maxColumn - 1 : (index % maxColumn)
					- 1);
			if (seatView != null) {
				// Type 1 toggles selection, showing a check mark in white text when selected and
				// clearing the text when not. Type 2 disables and deselects the seat, and other
				// types change nothing.
				if (type == 1) {// 选中座位
					seatView.setSelected(!seatView.isSelected());
					if (seatView.isSelected()) {
						seatView.setText("√");
						seatView.setTextColor(getResources().getColor(android.R.color.white));
					} else {
						seatView.setText("");
					}
				} else if (type == 2) {// 不可选中座位
					seatView.setEnabled(false);
					seatView.setSelected(false);
				}
			}
		}
	}

	public boolean isIfStartFromRight() {
		return ifStartFromRight;
	}

	public void setIfStartFromRight(boolean ifStartFromRight) {
		this.ifStartFromRight = ifStartFromRight;
	}

}
