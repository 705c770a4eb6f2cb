/*
 * Draws the column of row-number labels beside a SeatLayout, one label per row, sized to match its
 * seats. setSeatLayout must come after the SeatLayout's maxRow is set, because hasSeat is sized
 * from it. drawNun then marks each row that has any key in the seat map and numbers only those
 * rows. Empty rows are left blank so that the labels line up with the seat rows.
 */
package com.zenvoria.client.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvoria.client.R;
import com.zenvoria.client.activity.ticket.SeatHelper;
import com.zenvoria.client.utils.ViewUtil;

public class SeatNumLayout extends LinearLayout {
	private LinearLayout rowLayout;
	private int num, width = 24, height = 18;
	private boolean[] hasSeat;
	private SeatLayout seatLayout;
	private boolean order;

	@SuppressLint("NewApi")
	public SeatNumLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SeatNumLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SeatNumLayout(Context context) {
		super(context);
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setSeatLayout(SeatLayout seatLayout) {
		hasSeat = new boolean[seatLayout.getMaxRow()];

		for (int i = 0; i < hasSeat.length; i++) {
			hasSeat[i] = false;
		}
		this.seatLayout = seatLayout;
	}

	public SeatLayout getSeatLayout() {
		return seatLayout;
	}

	public boolean isOrder() {
		return order;
	}

	public void setOrder(boolean order) {
		this.order = order;
	}

	public void drawNun(Context mContext) {
		removeAllViews();
		width = SeatHelper.getSeatWidth();
		height = (width * 2 / 3);
		LinearLayout.LayoutParams layoutParams = new LayoutParams(width, height);
		layoutParams.setMargins(2, 5, 2, 2);
		layoutParams.gravity = Gravity.CENTER;
		// hasSeat is cleared only in setSeatLayout, so marks left by an earlier drawNun stay set.
		for (int m = 0; m < seatLayout.getMaxRow(); m++) {
			for (int n = 0; n < seatLayout.getMaxColumn(); n++) {
				if (seatLayout.getSeatItemsMap().containsKey(seatLayout.getMaxColumn() * m + n)) {
					hasSeat[m] = true;
				}
			}
		}
		int k = 0;
		// num must not exceed the seat layout's maxRow, which is the length of hasSeat. With seats
		// only in rows 0, 1 and 3 and order false, the labels read 1, 2, blank, 3.
		for (int i = 0; i < num; i++) {
			TextView tx = new TextView(mContext);
			tx.setTextColor(getResources().getColor(R.color.black));
			tx.setTextSize(ViewUtil.px2dip(getContext(), SeatHelper.getFontSize()));
			if (hasSeat[i]) {
				k++;
				// Counts down. With num 10, the labelled rows read 10, 9, 8 and so on.
				if (order) {
					tx.setText("" + (num - k + 1));
				} else {
					tx.setText("" + k);
				}
			}
			tx.setGravity(Gravity.CENTER);
			addView(tx, layoutParams);
		}
	}

}
