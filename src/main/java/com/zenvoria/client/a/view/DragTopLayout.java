/*
 * Lays out two children: a header pinned at the top, and a content view whose top edge is moved by
 * a ViewDragHelper. contentTop records that edge and drives both layout and the derived panel
 * state. Touches reach the helper through onInterceptTouchEvent and onTouchEvent. The helper's
 * callback clamps each position, reports onSliding and updates the state, and on release settles
 * the content open (at topViewHeight) or closed (at 0); computeScroll runs that animation frame by
 * frame. At least two children are required, because getChildAt(0) and getChildAt(1) are used
 * without checks.
 */
package com.zenvoria.client.a.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 可收起顶部的布局：第一个子View是顶部，第二个子View（内容）排在顶部下方，上下拖动内容可盖住或露出顶部。
 * touchMode为false时不拦截触摸，交给内容里的列表滚动。
 * overDrag为true时可以拖过顶部高度，松手时超过1.5倍顶部高度回调onRefresh。
 */
public class DragTopLayout extends FrameLayout {

	public enum PanelState {
		COLLAPSED, EXPANDED, SLIDING
	}

	public interface PanelListener {
		void onPanelStateChanged(PanelState panelState);

		void onRefresh();

		/** ratio：内容顶边位置 / 顶部高度，0为收起，1为展开 */
		void onSliding(float ratio);
	}

	/**
	 * Release threshold as a multiple of the header height: with a 200px header, the content must
	 * be let go below 300px to trigger onRefresh.
	 */
	private static final float REFRESH_RATIO = 1.5f;

	private final ViewDragHelper dragHelper;
	/**
	 * contentTop starts at -1 so the first layout places the content from panelState rather than
	 * from a drag position.
	 */
	private int topViewHeight, contentTop = -1;
	private PanelState panelState = PanelState.EXPANDED;
	private PanelListener panelListener;
	private boolean touchMode = true, overDrag = true, refreshing;

	public DragTopLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		dragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {
			@Override
			public boolean tryCaptureView(View child, int pointerId) {
				// Only the content (second child) can be dragged; touches on the header are never
				// captured.
				return child == getChildAt(1);
			}

			@Override
			public int getViewVerticalDragRange(View child) {
				// A non-zero range lets the helper treat vertical movement as a drag; until the
				// first layout measures the header, this is 0.
				return topViewHeight;
			}

			@Override
			public int clampViewPositionVertical(View child, int top, int dy) {
				// Never above the layout's top; capped at the header height unless overDrag is
				// set. With a 200px header, a proposed top of 260 becomes 200 without overDrag and
				// stays 260 with it.
				return Math.max(0, overDrag ? top : Math.min(top, topViewHeight));
			}

			@Override
			public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
				contentTop = top;
				if (panelListener != null && topViewHeight > 0) {
					// With a 200px header, top 100 reports 0.5; during over-drag the ratio goes
					// above 1.
					panelListener.onSliding((float) top / topViewHeight);
				}
				updateState();
			}

			@Override
			public void onViewReleased(View releasedChild, float xvel, float yvel) {
				// Checked before settling, while contentTop still holds the release position.
				if (overDrag && !refreshing && contentTop > topViewHeight * REFRESH_RATIO && panelListener != null) {
					refreshing = true;
					panelListener.onRefresh();
				}
				// A downward fling opens and an upward one closes; with no velocity the half
				// height decides. With a 200px header, releasing at 120 opens and at 80 closes. An
				// over-dragged release also settles back to topViewHeight.
				boolean open = yvel > 0 || (yvel == 0 && contentTop > topViewHeight / 2);
				dragHelper.settleCapturedViewAt(0, open ? topViewHeight : 0);
				// Starts the frame loop that computeScroll keeps going.
				ViewCompat.postInvalidateOnAnimation(DragTopLayout.this);
			}
		});
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		View topView = getChildAt(0);
		topViewHeight = topView.getMeasuredHeight();
		// A dragged position survives relayout only while SLIDING; otherwise the content snaps to
		// the resting place of the current state.
		if (contentTop < 0 || panelState != PanelState.SLIDING) {
			contentTop = panelState == PanelState.COLLAPSED ? 0 : topViewHeight;
		}
		topView.layout(0, 0, right - left, topViewHeight);
		// The content keeps the layout's full height, so when expanded its bottom runs contentTop
		// pixels below the layout.
		getChildAt(1).layout(0, contentTop, right - left, contentTop + bottom - top);
	}

	private void updateState() {
		// COLLAPSED at 0 or above, EXPANDED only at exactly the header height; every other
		// position, over-drag included, counts as SLIDING.
		PanelState state = contentTop <= 0 ? PanelState.COLLAPSED
				: contentTop == topViewHeight ? PanelState.EXPANDED : PanelState.SLIDING;
		// The listener hears only real transitions, not every position change.
		if (state != panelState) {
			panelState = state;
			if (panelListener != null) {
				panelListener.onPanelStateChanged(state);
			}
		}
	}

	@Override
	public void computeScroll() {
		// Advances the settle animation by one frame and keeps requesting frames until the helper
		// reports that it has stopped.
		if (dragHelper.continueSettling(true)) {
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!touchMode) {
			// Drops any drag the helper had begun, so touches go to the children and a later
			// re-enable starts fresh.
			dragHelper.cancel();
			return false;
		}
		return dragHelper.shouldInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		dragHelper.processTouchEvent(event);
		// Consumes every event so the helper sees the whole gesture after it intercepts.
		return true;
	}

	/** 收起顶部；animate为false时立即收起 */
	public void closeTopView(boolean animate) {
		View content = getChildAt(1);
		// smoothSlideViewTo returns false when no movement is needed, which falls through to the
		// direct move below and still updates state.
		if (animate && dragHelper.smoothSlideViewTo(content, 0, 0)) {
			ViewCompat.postInvalidateOnAnimation(this);
		} else {
			// Offsets by minus the current top to land at 0. onViewPositionChanged is not called
			// on this path, so contentTop and the state are set by hand.
			content.offsetTopAndBottom(-content.getTop());
			contentTop = 0;
			updateState();
		}
	}

	public PanelState getState() {
		return panelState;
	}

	public void setTouchMode(boolean touchMode) {
		this.touchMode = touchMode;
	}

	public void setOverDrag(boolean overDrag) {
		this.overDrag = overDrag;
	}

	/** 刷新结束时传false，之后才会再回调onRefresh */
	public void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
	}

	public void setPanelListener(PanelListener panelListener) {
		this.panelListener = panelListener;
	}
}
