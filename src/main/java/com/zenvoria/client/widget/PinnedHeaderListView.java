/*
 * A ListView that draws a separate header view over its rows, showing the title of the first
 * visible row's group. The list measures and places the header itself, because the header is never
 * added as a child. configureHeaderView asks the PinnedHeaderAdapter for a state, hides the
 * header, or pushes it up by the first row's bottom, then lets the adapter fill it in.
 * dispatchDraw paints the header on top of the rows.
 */
package com.zenvoria.client.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 分组标题固定在顶部的ListView。
 * 适配器实现PinnedHeaderAdapter，并在滚动时调用configureHeaderView(firstVisibleItem)。
 */
public class PinnedHeaderListView extends ListView {

	public interface PinnedHeaderAdapter {
		int PINNED_HEADER_GONE = 0;
		int PINNED_HEADER_VISIBLE = 1;
		/** 下一组的标题正把它顶上去 */
		int PINNED_HEADER_PUSHED_UP = 2;

		int getPinnedHeaderState(int position);

		/** 把position所在分组的标题写进header */
		void configurePinnedHeader(View header, int position);
	}

	private View mHeaderView;
	private boolean mHeaderVisible;
	private int mHeaderWidth, mHeaderHeight;

	public PinnedHeaderListView(Context context) {
		super(context);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPinnedHeaderView(View view) {
		mHeaderView = view;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (mHeaderView != null) {
			// The header uses the list's own measure specs, and its size is stored for the layout
			// and configuration steps.
			measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
			mHeaderWidth = mHeaderView.getMeasuredWidth();
			mHeaderHeight = mHeaderView.getMeasuredHeight();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (mHeaderView != null) {
			mHeaderView.layout(0, 0, mHeaderWidth, mHeaderHeight);
			// After every layout the header is placed again to match the current first row.
			configureHeaderView(getFirstVisiblePosition());
		}
	}

	/** 按第一个可见条目摆放固定标题 */
	public void configureHeaderView(int position) {
		if (mHeaderView == null || !(getAdapter() instanceof PinnedHeaderAdapter)) {
			return;
		}
		PinnedHeaderAdapter adapter = (PinnedHeaderAdapter) getAdapter();
		int state = adapter.getPinnedHeaderState(position);
		mHeaderVisible = state != PinnedHeaderAdapter.PINNED_HEADER_GONE;
		if (!mHeaderVisible) {
			return;
		}
		int y = 0;
		View first = getChildAt(0);
		// While pushed up, the header's bottom follows the first row's bottom: a 40px header with
		// a first row ending at 25 gets y -15.
		if (state == PinnedHeaderAdapter.PINNED_HEADER_PUSHED_UP && first != null && first.getBottom() < mHeaderHeight) {
			y = first.getBottom() - mHeaderHeight;
		}
		adapter.configurePinnedHeader(mHeaderView, position);
		// The header is measured and laid out again only when its offset changed or it requested a
		// layout, for example after configurePinnedHeader changed its text.
		if (mHeaderView.getTop() != y || mHeaderView.isLayoutRequested()) {
			mHeaderView.measure(MeasureSpec.makeMeasureSpec(mHeaderWidth, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
			mHeaderView.layout(0, y, mHeaderWidth, mHeaderHeight + y);
		}
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mHeaderVisible) {
			// Drawn after the rows so that it covers them.
			drawChild(canvas, mHeaderView, getDrawingTime());
		}
	}
}
