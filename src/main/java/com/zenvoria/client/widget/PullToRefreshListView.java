/*
 * A ListView with a text header that grows as the user pulls down from the top and a text footer
 * that loads more items. onTouchEvent tracks the drag, sets the header's height to half the finger
 * travel, and calls onRefresh when the finger is released past headHeight. footState and isLoading
 * decide when a footer click or reaching the bottom calls onLoadMore. The caller ends each cycle
 * with onRefreshComplete, onLoadMoreComplete, setHasMore or setFootInit.
 */
package com.zenvoria.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvoria.client.R;

/**
 * 下拉刷新、滑到底部加载更多的ListView。
 * 刷新头是第一个header（所以条目位置从1开始），底部文字是第一个footer。
 * 下拉超过刷新头高度的两倍后松手刷新；滑到底部（或点击底部文字）加载更多。
 */
public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener {

	public enum Mode {
		/**
		 * Only BOTH enables pull to refresh; loading more works in either mode.
		 */
		PULL_FROM_END, BOTH
	}

	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnLoadMoreListener {
		void onLoadMore();
	}

	/** 底部状态：可加载、加载中、点击重试、没有更多 */
	private static final int FOOT_MORE = 0, FOOT_LOADING = 1, FOOT_INIT = 2, FOOT_NONE = 3;

	private TextView headView, footView;
	private int headHeight, pullHeight;
	private Mode mode = Mode.BOTH;
	private boolean autoLoadOnBottom, isLoading, isRefreshing, isPulling;
	private int footState = FOOT_MORE;
	/**
	 * A negative value means no pull start point has been recorded for the current gesture.
	 */
	private float startY = -1;
	private OnRefreshListener onRefreshListener;
	private OnLoadMoreListener onLoadMoreListener;

	public PullToRefreshListView(Context context) {
		super(context);
		init(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// 50dp serves both as the header height while refreshing and as the pull distance needed
		// to trigger a refresh.
		headHeight = (int) (50 * getResources().getDisplayMetrics().density);
		headView = new TextView(context);
		headView.setGravity(Gravity.CENTER);
		setHeadHeight(0);
		// The header is added first and is not selectable, so adapter positions in the list start
		// at 1.
		addHeaderView(headView, null, false);
		footView = new TextView(context);
		footView.setGravity(Gravity.CENTER);
		footView.setMinHeight(headHeight);
		footView.setText(R.string.pull_to_refresh_more_label);
		footView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A click loads in both FOOT_MORE and FOOT_INIT, which makes FOOT_INIT a
				// tap-to-retry state; FOOT_NONE and a load in progress ignore clicks.
				if (!isLoading && footState != FOOT_NONE) {
					loadMore();
				}
			}
		});
		addFooterView(footView, null, false);
		setOnScrollListener(this);
	}

	/** 只改高度：保留列表给头部设的 LayoutParams（其 viewType 让头部不被当作普通行回收） */
	private void setHeadHeight(int height) {
		ViewGroup.LayoutParams lp = headView.getLayoutParams();
		if (lp == null) {
			// New params are created only before the list has assigned its own.
			lp = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, height);
		}
		lp.height = height;
		headView.setLayoutParams(lp);
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public void setAutoLoadOnBottom(boolean autoLoadOnBottom) {
		this.autoLoadOnBottom = autoLoadOnBottom;
	}

	public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
		this.onRefreshListener = onRefreshListener;
	}

	public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
		this.onLoadMoreListener = onLoadMoreListener;
	}

	public void setIsLoading(boolean isLoading) {
		this.isLoading = isLoading;
	}

	public boolean IsLoading() {
		return isLoading;
	}

	/** hasMore为true时滑到底部会再加载；text为空时显示默认文字 */
	public void setHasMore(boolean hasMore, String text) {
		footState = hasMore ? FOOT_MORE : FOOT_NONE;
		if (text != null) {
			footView.setText(text);
		} else if (hasMore) {
			footView.setText(R.string.pull_to_refresh_more_label);
		} else {
			footView.setText("");
		}
	}

	public void setHasMore(boolean hasMore) {
		setHasMore(hasMore, null);
	}

	/** 显示text，点击底部时重新加载 */
	public void setFootInit(String text) {
		isLoading = false;
		footState = FOOT_INIT;
		footView.setText(text);
	}

	public void onLoadMoreComplete() {
		isLoading = false;
		// Only a loading footer returns to FOOT_MORE, so a FOOT_NONE or FOOT_INIT state set during
		// the load is kept.
		if (footState == FOOT_LOADING) {
			footState = FOOT_MORE;
			footView.setText(R.string.pull_to_refresh_more_label);
		}
	}

	public void onRefreshComplete() {
		isRefreshing = false;
		setHeadHeight(0);
	}

	private void loadMore() {
		// Without a listener nothing changes state, so the footer never shows loading.
		if (onLoadMoreListener != null) {
			isLoading = true;
			footState = FOOT_LOADING;
			footView.setText(R.string.pull_to_refresh_loading_label);
			onLoadMoreListener.onLoadMore();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// totalItemCount includes the header and footer, so this fires once the footer comes into
		// view; loadMore then sets FOOT_LOADING, which stops repeat calls from later scroll
		// events.
		if (autoLoadOnBottom && footState == FOOT_MORE && !isLoading && !isRefreshing
				&& visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
			loadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// When pull to refresh is off, a refresh is in progress, or no refresh listener is set,
		// the list handles touches as usual.
		if (mode != Mode.BOTH || isRefreshing || onRefreshListener == null) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			// 只在列表顶部开始下拉
			if (!isPulling && (getFirstVisiblePosition() != 0 || (getChildCount() > 0 && getChildAt(0).getTop() < 0))) {
				startY = -1;
				break;
			}
			if (startY < 0) {
				startY = ev.getY();
			}
			// Half the finger travel: a 240px drag gives 120, which passes a 75px threshold (50dp
			// at density 1.5).
			pullHeight = Math.max(0, (int) (ev.getY() - startY) / 2);
			// A move that is upward or zero before any pull starts is left to the list.
			if (pullHeight > 0 || isPulling) {
				isPulling = true;
				setHeadHeight(pullHeight);
				headView.setText(pullHeight >= headHeight ? R.string.ptr_release_to_refresh : R.string.ptr_pull_to_refresh);
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			startY = -1;
			if (isPulling) {
				isPulling = false;
				// A cancelled gesture never refreshes; it only collapses the header.
				if (ev.getAction() == MotionEvent.ACTION_UP && pullHeight >= headHeight) {
					isRefreshing = true;
					// The header stays at full height, and touch handling is bypassed, until
					// onRefreshComplete runs.
					setHeadHeight(headHeight);
					headView.setText(R.string.ptr_refreshing);
					onRefreshListener.onRefresh();
				} else {
					setHeadHeight(0);
				}
				// 下拉的手势不当作点击
				ev.setAction(MotionEvent.ACTION_CANCEL);
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}
