/*
 * A horizontal AdapterView that creates one child for every adapter item and lays the children out
 * left to right. A GestureDetector turns drags into clamped scrollTo calls, flings into Scroller
 * animations that computeScroll runs frame by frame, and taps into item clicks. onLayout computes
 * mMaxScroll, which limits both dragging and flinging. Any adapter change rebuilds all children
 * and scrolls back to the start.
 */
package com.zenvoria.client.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * 横向滚动的列表：每个条目一个子View，从左到右排开。
 * 高度不固定时取最高的条目；横向拖动时setParent给的父布局不再拦截触摸。
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter mAdapter;
	private ViewGroup mParent;
	private final Scroller mScroller;
	private final GestureDetector mGesture;
	/**
	 * The largest scroll offset, computed in onLayout; every scroll position stays in the range 0
	 * to mMaxScroll.
	 */
	private int mMaxScroll;

	/**
	 * Both change and invalidation rebuild the whole row from scratch.
	 */
	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			fillChildren();
		}

		@Override
		public void onInvalidated() {
			fillChildren();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Stops a running fling so that a touch holds the list in place; returning true
				// keeps the detector reporting the rest of the gesture.
				mScroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// Only a mostly horizontal drag stops the parent from intercepting, so a vertical
				// drag can still scroll the parent.
				if (mParent != null && Math.abs(distanceX) > Math.abs(distanceY)) {
					mParent.requestDisallowInterceptTouchEvent(true);
				}
				// distanceX is the step since the last event and is positive when the finger moves
				// left; scrollX 100 plus a step of 30 with a maximum of 120 gives 120.
				scrollTo(Math.max(0, Math.min(mMaxScroll, getScrollX() + (int) distanceX)), 0);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// Velocity is negated because moving the finger right scrolls toward 0.
				mScroller.fling(getScrollX(), 0, (int) -velocityX, 0, 0, mMaxScroll, 0, 0);
				invalidate();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				Rect rect = new Rect();
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					child.getHitRect(rect);
					// Hit rects are in content coordinates while the tap is in view coordinates,
					// so scrollX is added to the tap's x.
					if (rect.contains((int) e.getX() + getScrollX(), (int) e.getY())) {
						// The child index equals the adapter position because fillChildren adds
						// one child per item, in order.
						performItemClick(child, i, mAdapter.getItemId(i));
						return true;
					}
				}
				return false;
			}
		});
	}

	public void setParent(ViewGroup parent) {
		mParent = parent;
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(mObserver);
		}
		fillChildren();
	}

	private void fillChildren() {
		// Views are not recycled: every item's view is requested again with a null convertView.
		removeAllViewsInLayout();
		scrollTo(0, 0);
		for (int i = 0; mAdapter != null && i < mAdapter.getCount(); i++) {
			View child = mAdapter.getView(i, null, this);
			LayoutParams lp = child.getLayoutParams();
			// The true flag skips a layout request for each child, and a single requestLayout
			// follows the loop.
			addViewInLayout(child, -1, lp != null ? lp : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT), true);
		}
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), child.getLayoutParams().height));
			height = Math.max(height, child.getMeasuredHeight());
		}
		// An exact height spec wins; otherwise the height is the tallest child plus vertical
		// padding, so children of 80 and 100 with 8px padding top and bottom give 116.
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
			height = MeasureSpec.getSize(heightMeasureSpec);
		} else {
			height += getPaddingTop() + getPaddingBottom();
		}
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int x = getPaddingLeft();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
		// Three children 150px wide in a 360px view with no padding give a maximum scroll of 90.
		mMaxScroll = Math.max(0, x + getPaddingRight() - (right - left));
	}

	@Override
	public void computeScroll() {
		// Each frame moves to the scroller's current x and schedules the next frame until the
		// fling ends.
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), 0);
			postInvalidate();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = super.dispatchTouchEvent(ev);
		// The detector sees every event even after the children have handled it, so dragging works
		// over any child.
		return mGesture.onTouchEvent(ev) || handled;
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}
}
