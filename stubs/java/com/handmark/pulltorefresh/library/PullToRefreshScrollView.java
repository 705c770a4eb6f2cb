// Stand-in for PullToRefreshScrollView of the modified Handmark pull-to-refresh library (no registry serves it).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * Pull-to-refresh around a ScrollView; setScrollViewChange receives its scroll changes.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

	private IScrollViewChange mScrollViewChange;

	public PullToRefreshScrollView(Context context) {
		super(context);
	}

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshScrollView(Context context, Mode mode) {
		super(context, mode);
	}

	public PullToRefreshScrollView(Context context, Mode mode, AnimationStyle style) {
		super(context, mode, style);
	}

	public void setScrollViewChange(IScrollViewChange scrollViewChange) {
		mScrollViewChange = scrollViewChange;
	}

	@Override
	protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
		return new ScrollView(context) {
			@Override
			protected void onScrollChanged(int l, int t, int oldl, int oldt) {
				super.onScrollChanged(l, t, oldl, oldt);
				if (mScrollViewChange != null) {
					mScrollViewChange.onScrollChanged(l, t, oldl, oldt);
				}
			}
		};
	}

	@Override
	protected boolean isReadyForPullStart() {
		return mRefreshableView.getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		View child = mRefreshableView.getChildAt(0);
		// An empty ScrollView counts as scrolled to its end here, so pulling up can refresh;
		// Handmark answers false when there is no child.
		return child == null || mRefreshableView.getScrollY() >= child.getHeight() - mRefreshableView.getHeight();
	}
}
