/*
 * A pull-to-refresh scroll view whose every constructor runs init, fixing the pull direction to
 * the top only and flipping whatever scrolling-while-refreshing setting the library gave it.
 */
package com.zenvoria.client.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class IpiaoScrollView extends PullToRefreshScrollView {

	private PullToRefreshBase.OnRefreshListener<IpiaoScrollView> onRefreshListener;

	public IpiaoScrollView(Context context) {
		super(context);
		init(context);
	}

	public IpiaoScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public IpiaoScrollView(Context context, PullToRefreshBase.Mode mode) {
		super(context, mode);
		init(context);
	}

	public IpiaoScrollView(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.AnimationStyle animStyle) {
		super(context, mode, animStyle);
		init(context);
	}

	private void init(Context context) {
		setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		// Inverts the current flag rather than setting a fixed value, so the result depends on the
		// library's default.
		setScrollingWhileRefreshingEnabled(!isScrollingWhileRefreshingEnabled());
	}
}
