/*
 * Draws a screen bar with the hall name, then a grid of seats, and toggles selection on tap.
 * setData converts each seat's row and column strings to ints once, into parallel arrays that
 * onDraw and onTouchEvent both use to place seats in square cells. Selection is kept as a list of
 * seat indices and reported through SeatChecker. onMeasure grows the height to fit the rows at the
 * given width, and cell() takes the smaller fit so the grid fits both ways.
 */
package com.zenvoria.client.a.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.zenvoria.client.a.bean.SeatMapBean;
import com.zenvoria.client.a.utils.ValidateHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 选座图：顶部银幕名，下面按行列画座位（空座描边、已选橙色、已售/锁定灰色）。
 * 点空座选中、再点取消，最多 maxSelected 个，通过 SeatChecker 报告座位在列表中的下标。
 * 格子边长 cell = min(宽/列数, (高-银幕栏)/行数)，座位图水平居中，row/col 从 1 起。
 */
public class SeatTable extends View {

	public interface SeatChecker {
		void checked(int seatIndex);

		void unCheck(int seatIndex);
	}

	private static final int FREE_COLOR = 0xFF999999;
	private static final int CHECKED_COLOR = 0xFFFF5A36;
	private static final int SOLD_COLOR = 0xFFDDDDDD;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/** 银幕栏高度 */
	private final float screenHeight;
	/**
	 * If either is 0, drawing and touch skip the seats.
	 */
	private int rows, cols;
	private List<SeatMapBean.SeatplanBean> seats = new ArrayList<>();
	/**
	 * Parallel to seats: seatRow[i] and seatCol[i] are seat i's 1-based grid position.
	 */
	private int[] seatRow = new int[0], seatCol = new int[0];
	/** 已选座位下标，按选中先后 */
	private final List<Integer> selected = new ArrayList<>();
	/**
	 * Unlimited until setMaxSelected is called.
	 */
	private int maxSelected = Integer.MAX_VALUE;
	private String screenName = "";
	private SeatChecker seatChecker;

	public SeatTable(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		// The bar height and text size are in dp, scaled by screen density.
		screenHeight = 40 * density;
		paint.setTextSize(14 * density);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setData(int rows, int cols, List<SeatMapBean.SeatplanBean> seats) {
		this.rows = rows;
		this.cols = cols;
		this.seats = seats;
		seatRow = new int[seats.size()];
		seatCol = new int[seats.size()];
		for (int i = 0; i < seats.size(); i++) {
			seatRow[i] = ValidateHelper.getIntegerForStr(seats.get(i).getRow());
			seatCol[i] = ValidateHelper.getIntegerForStr(seats.get(i).getCol());
		}
		// Old indices would point at different seats in the new list, so they are dropped without
		// unCheck callbacks.
		selected.clear();
		// Rows and columns change the measured height, so a new layout pass is needed as well as a
		// redraw.
		requestLayout();
		invalidate();
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
		invalidate();
	}

	public void setMaxSelected(int maxSelected) {
		this.maxSelected = maxSelected;
	}

	public void setSeatChecker(SeatChecker seatChecker) {
		this.seatChecker = seatChecker;
	}

	/** 清空已选（不回调 unCheck，调用方自己清它的列表） */
	public void clearData() {
		selected.clear();
		invalidate();
	}

	/** 宽由布局定，高按列数算出的格子撑开 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		// Height is the bar plus rows × (width / cols), which makes square cells across the full
		// width. With width 1000, 10 cols, 8 rows and a 120px bar, this gives 120 + 800 = 920.
		// resolveSize can still cap the result to the parent's spec.
		int height = cols > 0 ? (int) (screenHeight + rows * width / (float) cols) : (int) screenHeight;
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	private float cell() {
		// The side of a square cell is the smaller of the width per column and the remaining
		// height per row, so the whole grid fits. Callers check first that rows and cols are
		// positive.
		return Math.min(getWidth() / (float) cols, (getHeight() - screenHeight) / rows);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(SOLD_COLOR);
		// The screen bar spans the middle half of the width and the upper half of the bar area.
		canvas.drawRect(getWidth() / 4f, 0, getWidth() * 3 / 4f, screenHeight / 2, paint);
		paint.setColor(FREE_COLOR);
		// The baseline is raised by the descent so the text sits on the bar's bottom edge.
		canvas.drawText(screenName, getWidth() / 2f, screenHeight - paint.descent(), paint);
		if (rows <= 0 || cols <= 0) {
			return;
		}
		float cell = cell();
		// A horizontal margin that centers the grid when the height limits the cell size.
		float left = (getWidth() - cols * cell) / 2;
		// Each seat is inset by a tenth of a cell on every side, which leaves a gap between
		// neighbours.
		float gap = cell / 10;
		for (int i = 0; i < seats.size(); i++) {
			// Row and col are 1-based, hence the -1. A seat at row 2, col 3 with cell 50 and left
			// 10 starts at x = 110, y = bar + 50.
			float x = left + (seatCol[i] - 1) * cell, y = screenHeight + (seatRow[i] - 1) * cell;
			// A non-zero status overrides selection when choosing the color.
			if (seats.get(i).getStatus() != 0) {
				paint.setColor(SOLD_COLOR);
			} else if (selected.contains(i)) {
				paint.setColor(CHECKED_COLOR);
			} else {
				paint.setStyle(Paint.Style.STROKE);
				paint.setColor(FREE_COLOR);
			}
			canvas.drawRect(x + gap, y + gap, x + cell - gap, y + cell - gap, paint);
			// Restores FILL after a free seat's STROKE so the next seat and the next frame start
			// from FILL.
			paint.setStyle(Paint.Style.FILL);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only the finger lift acts; every event is consumed so the rest of the gesture keeps
		// arriving here.
		if (event.getAction() != MotionEvent.ACTION_UP || rows <= 0 || cols <= 0) {
			return true;
		}
		float cell = cell();
		// Inverts the draw mapping: subtract the centering margin, divide by the cell, floor, then
		// add 1. With x = 135, margin 10 and cell 50: floor(2.5) + 1 = col 3. Taps left of the
		// grid give column 0 or less and match no seat.
		int col = (int) Math.floor((event.getX() - (getWidth() - cols * cell) / 2) / cell) + 1;
		int row = (int) Math.floor((event.getY() - screenHeight) / cell) + 1;
		for (int i = 0; i < seats.size(); i++) {
			// 已售(1)、锁定(2)不能选
			if (seatRow[i] != row || seatCol[i] != col || seats.get(i).getStatus() != 0) {
				continue;
			}
			// A second tap on a selected seat deselects it. remove(Object) is used because
			// remove(int) would remove by position.
			if (selected.remove(Integer.valueOf(i))) {
				seatChecker.unCheck(i);
			} else if (selected.size() >= maxSelected) {
				Toast.makeText(getContext(), "最多只能选择" + maxSelected + "个座位", Toast.LENGTH_SHORT).show();
			} else {
				selected.add(i);
				seatChecker.checked(i);
			}
			invalidate();
			// A tap acts on at most one seat.
			break;
		}
		return true;
	}
}
