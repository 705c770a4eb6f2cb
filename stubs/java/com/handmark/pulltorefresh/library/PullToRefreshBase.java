// Stand-in for the modified Handmark pull-to-refresh library (no registry serves it): a vertical pull past the header height refreshes.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvoria.client.R;

/**
 * Header above and footer below the refreshable view, each hidden by a negative margin. Pulling
 * scrolls this layout by half the finger travel; released at the header height or more, the pull
 * refreshes until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * Handmark's Mode also has DISABLED and MANUAL_REFRESH_ONLY; this stub offers only these
	 * three.
	 */
	public enum Mode {
		PULL_FROM_START, PULL_FROM_END, BOTH
	}

	public enum AnimationStyle {
		ROTATE, FLIP
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	public T mRefreshableView;
	private TextView mHeader, mFooter;
	private final int mLoadingHeight = (int) (60 * getResources().getDisplayMetrics().density);
	private final int mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	private boolean mPullStart = true, mPullEnd;
	private boolean mScrollingWhileRefreshing, mRefreshing;
	/** 1 pulling from the start, -1 from the end, 0 not pulling */
	private int mPullDir;
	private float mDownY;
	private OnRefreshListener<T> mOnRefreshListener;
	private OnRefreshListener2<T> mOnRefreshListener2;

	public PullToRefreshBase(Context context) {
		super(context);
		init(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
		int mode = a.getInt(R.styleable.PullToRefresh_ptrMode, 1);
		a.recycle();
		mPullStart = (mode & 1) != 0;
		mPullEnd = (mode & 2) != 0;
	}

	public PullToRefreshBase(Context context, Mode mode) {
		super(context);
		init(context, null);
		setMode(mode);
	}

	/**
	 * The animation style is ignored here, while Handmark uses it to choose a rotating or flipping
	 * loading layout.
	 */
	public PullToRefreshBase(Context context, Mode mode, AnimationStyle animStyle) {
		this(context, mode);
	}

	private void init(Context context, AttributeSet attrs) {
		setOrientation(VERTICAL);
		mHeader = newLoadingView(context);
		mFooter = newLoadingView(context);
		mRefreshableView = createRefreshableView(context, attrs);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingHeight);
		lp.topMargin = -mLoadingHeight;
		super.addView(mHeader, -1, lp);
		super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		lp = new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingHeight);
		lp.bottomMargin = -mLoadingHeight;
		super.addView(mFooter, -1, lp);
	}

	/**
	 * A plain centred TextView stands for the header, where Handmark shows a loading layout with
	 * an indicator image and label.
	 */
	private TextView newLoadingView(Context context) {
		TextView tv = new TextView(context);
		tv.setGravity(Gravity.CENTER);
		tv.setText(R.string.ptr_pull_to_refresh);
		return tv;
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	protected abstract boolean isReadyForPullStart();

	protected abstract boolean isReadyForPullEnd();

	/** Children declared in XML go into the refreshable view. */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		((ViewGroup) mRefreshableView).addView(child, index, params);
	}

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public View getHeaderLayout() {
		return mHeader;
	}

	public void setMode(Mode mode) {
		mPullStart = mode != Mode.PULL_FROM_END;
		mPullEnd = mode != Mode.PULL_FROM_START;
	}

	public void setPullDownToRefreshEnable(boolean enable) {
		mPullStart = enable;
	}

	public void setPullUpToRefreshEnable(boolean enable) {
		mPullEnd = enable;
	}

	public void setScrollingWhileRefreshingEnabled(boolean enabled) {
		mScrollingWhileRefreshing = enabled;
	}

	public boolean isScrollingWhileRefreshingEnabled() {
		return mScrollingWhileRefreshing;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		mOnRefreshListener = listener;
		mOnRefreshListener2 = null;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mOnRefreshListener2 = listener;
		mOnRefreshListener = null;
	}

	/**
	 * Jumps straight back with scrollTo, where Handmark scrolls back smoothly.
	 */
	public void onRefreshComplete() {
		mRefreshing = false;
		mHeader.setText(R.string.ptr_pull_to_refresh);
		mFooter.setText(R.string.ptr_pull_to_refresh);
		scrollTo(0, 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (mRefreshing) {
			return !mScrollingWhileRefreshing;
		}
		return checkPull(ev);
	}

	/** Starts a pull once the finger has moved past the touch slop towards an enabled, ready end. */
	private boolean checkPull(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mDownY = ev.getY();
			mPullDir = 0;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && mPullDir == 0) {
			float dy = ev.getY() - mDownY;
			if (dy > mTouchSlop && mPullStart && isReadyForPullStart()) {
				mPullDir = 1;
			} else if (dy < -mTouchSlop && mPullEnd && isReadyForPullEnd()) {
				mPullDir = -1;
			}
			if (mPullDir != 0) {
				mDownY = ev.getY();
			}
		}
		return mPullDir != 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mRefreshing) {
			return !mScrollingWhileRefreshing;
		}
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_DOWN || mPullDir == 0) {
			checkPull(ev);
			return action == MotionEvent.ACTION_DOWN || mPullDir != 0;
		}
		int distance = Math.max(0, (int) ((ev.getY() - mDownY) * mPullDir / 2));
		TextView loading = mPullDir > 0 ? mHeader : mFooter;
		if (action == MotionEvent.ACTION_MOVE) {
			scrollTo(0, -mPullDir * distance);
			loading.setText(distance >= mLoadingHeight ? R.string.ptr_release_to_refresh : R.string.ptr_pull_to_refresh);
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			if (distance >= mLoadingHeight && action == MotionEvent.ACTION_UP) {
				mRefreshing = true;
				scrollTo(0, -mPullDir * mLoadingHeight);
				loading.setText(R.string.ptr_refreshing);
				if (mOnRefreshListener != null) {
					mOnRefreshListener.onRefresh(this);
				} else if (mOnRefreshListener2 != null && mPullDir > 0) {
					mOnRefreshListener2.onPullDownToRefresh(this);
				} else if (mOnRefreshListener2 != null) {
					mOnRefreshListener2.onPullUpToRefresh(this);
				}
			} else {
				scrollTo(0, 0);
			}
			mPullDir = 0;
		}
		return true;
	}
}
