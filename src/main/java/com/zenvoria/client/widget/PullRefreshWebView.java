/*
 * Stacks a pull-to-refresh header above a WebView in a vertical LinearLayout and resizes the
 * header by changing its layout height. A touch listener on the WebView grows the header while the
 * page is scrolled to the top. When released past the header's natural height, the header animates
 * back to that height, switches to the refreshing state and calls the listener; otherwise it
 * collapses. A Scroller animates the height, applied frame by frame in computeScroll, and
 * stopRefresh collapses the header once the caller is done. mLastY, viewHeight and mState are
 * shared between the touch handling, the animation and stopRefresh.
 */
package com.zenvoria.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.zenvoria.client.R;
import com.zenvoria.client.utils.BaseUtil;

public class PullRefreshWebView extends LinearLayout {
	/**
	 * Drag damping: positions are divided by 1.6, so a 160 px finger drag opens the header 100 px.
	 */
	private final float OFFSET_RADIO = 1.6f;
	private final int ROTATE_ANIM_DURATION = 180;
	private final Context mContext;
	private WebView webView;
	/**
	 * -1 means no reference Y yet for the current gesture; reset on DOWN.
	 */
	private int mLastY = -1;
	/**
	 * Header height reached in the current drag, also the start point of the next scroll
	 * animation.
	 */
	private int viewHeight = 0;
	private boolean mEnablePullRefresh = true;
	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_REFRESHING = 2;
	private int mState = STATE_NORMAL;
	private Scroller mScroller; // used for scroll back
	private Animation mRotateUpAnim;
	private Animation mRotateDownAnim;
	private boolean mPullRefreshing = false; // 是否正在刷新
	private RelativeLayout mHeaderViewContent;
	private ImageView mArrowImageView; // 用来刷新的图片
	private ProgressBar mProgressBar;
	private OnRefreshListener onRefreshListener;
	/**
	 * Natural height of the header content, measured once after the first layout; it is the pull
	 * threshold.
	 */
	private int mHeaderViewHeight;
	private static final int SCROLL_DURATION = 400;
	private LinearLayout refreshHeaderView;

	public PullRefreshWebView(Context context) {
		super(context);
		mContext = context;
		init();
	}

	public PullRefreshWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	public void init() {
		webView = new WebView(mContext);
		setOrientation(LinearLayout.VERTICAL);
		mScroller = new Scroller(mContext);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setUseWideViewPort(true);

		refreshHeaderView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.xlistview_header, null);
		addView(refreshHeaderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)); // 添加顶部内容

		mHeaderViewContent = (RelativeLayout) refreshHeaderView.findViewById(R.id.xlistview_header_content);
		mArrowImageView = (ImageView) refreshHeaderView.findViewById(R.id.xlistview_header_arrow);
		mProgressBar = (ProgressBar) refreshHeaderView.findViewById(R.id.xlistview_header_progressbar);
		mProgressBar.setVisibility(View.GONE);
		//  向上的
		mRotateUpAnim = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		mRotateUpAnim.setDuration(ROTATE_ANIM_DURATION);
		mRotateUpAnim.setFillAfter(true);
		//向下的
		mRotateDownAnim = new RotateAnimation(-180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		mRotateDownAnim.setDuration(ROTATE_ANIM_DURATION);
		mRotateDownAnim.setFillAfter(true);

		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setListener();
		// Measures the header once laid out, then collapses it to 0 so it starts hidden.
		refreshHeaderView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				mHeaderViewHeight = mHeaderViewContent.getHeight();
				getViewTreeObserver().removeGlobalOnLayoutListener(this);
				setVisiableHeight(0);
			}
		});
	}

	private void setListener() {
		webView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					mLastY = -1;
					viewHeight = 0;
				}
				if (mEnablePullRefresh && webView.getScrollY() == 0) {
					// Picks up a reference when a drag reaches the top of the page after starting
					// lower.
					if (mLastY == -1) {
						mLastY = (int) (event.getY() / OFFSET_RADIO);
					}
					switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							mLastY = (int) (event.getY() / OFFSET_RADIO);
							viewHeight = 0;
							break;
						case MotionEvent.ACTION_MOVE:
							int tempY = (int) (event.getY() / OFFSET_RADIO);
							int deltaY = tempY - mLastY;
							// The header only grows during a drag; moving the finger back up
							// leaves it at its largest height.
							if (deltaY > viewHeight) {
								viewHeight = deltaY;
								setVisiableHeight(viewHeight);
								if (viewHeight > mHeaderViewHeight) { // 状态改变
									setState(STATE_READY);
								} else {
									setState(STATE_NORMAL);
								}
							}
							BaseUtil.LogII("move viewHeight:" + viewHeight);
							break;
						case MotionEvent.ACTION_UP:
							BaseUtil.LogII("MotionEvent.ACTION_UP");
							if (viewHeight > mHeaderViewHeight) {
								mPullRefreshing = true;
								// Animates from viewHeight down to the header height: 100 and 60
								// give a 40 px scroll ending at 60.
								scrollToTop(viewHeight - mHeaderViewHeight);
								setState(STATE_REFRESHING);
								if (onRefreshListener != null) {
									onRefreshListener.onRefresh();
								}
							} else {
								// Below the threshold the header collapses from viewHeight to 0.
								scrollToTop(viewHeight);
							}
							break;
					}
				}
				// Returning false lets the WebView keep handling the touch, so the page still
				// scrolls.
				return false;
			}
		});
	}

	/**
	 * Description :刷新完毕调用
	 */
	public void stopRefresh() {
		if (mPullRefreshing == true) {
			// Sets the animation start to the header height so the collapse runs from there to 0.
			viewHeight = mHeaderViewHeight;
			scrollToTop(mHeaderViewHeight);
			mPullRefreshing = false;
			// Assigned directly rather than through setState, so no arrow animation runs on the
			// reset.
			mState = STATE_NORMAL;
			mArrowImageView.setVisibility(View.VISIBLE);
			mProgressBar.setVisibility(View.INVISIBLE);
		}
		return;
	}

	private void setState(int state) {
		// Repeated states are ignored, so the MOVE handler can call this on every event without
		// restarting the arrow animation.
		if (state == mState) {
			return;
		}
		if (state == STATE_REFRESHING) { // 显示进度
			mArrowImageView.clearAnimation();
			mArrowImageView.setVisibility(View.INVISIBLE);
			mProgressBar.setVisibility(View.VISIBLE);
		} else {
			mArrowImageView.setVisibility(View.VISIBLE);
			mProgressBar.setVisibility(View.INVISIBLE);
		}
		switch (state) {
			case STATE_NORMAL:
				if (mState == STATE_READY) {
					mArrowImageView.startAnimation(mRotateDownAnim);
				}
				if (mState == STATE_REFRESHING) {
					mArrowImageView.clearAnimation();
				}
				break;
			case STATE_READY:
				if (mState != STATE_READY) {
					mArrowImageView.clearAnimation();
					mArrowImageView.startAnimation(mRotateUpAnim);
				}
				break;
			case STATE_REFRESHING:
				break;
			default:
		}
		mState = state;
	}

	@Override
	public void computeScroll() {
		BaseUtil.LogII(mScroller.getCurrY());
		// 重写computeScroll()方法，并在其内部完成平滑滚动的逻辑
		if (mScroller.computeScrollOffset()) {
			// Each frame while the Scroller is running, the header takes its current Y as its
			// height and another frame is requested.
			setVisiableHeight(mScroller.getCurrY());
			postInvalidate();
		}
		super.computeScroll();
	}

	private void scrollToTop(int stopY) {
		BaseUtil.LogII("viewHeight  " + viewHeight);
		// Starts at viewHeight and moves by -stopY over 400 ms, so callers set viewHeight to the
		// visible height first.
		mScroller.startScroll(0, viewHeight, 0, 0 - stopY, SCROLL_DURATION);
		invalidate();
	}

	public WebView getWebView() {
		return webView;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	private void setVisiableHeight(int height) {
		// Negative heights are clamped to 0.
		if (height < 0) {
			height = 0;
		}
		LayoutParams lp = (LayoutParams) refreshHeaderView.getLayoutParams();
		lp.height = height;
		refreshHeaderView.setLayoutParams(lp);
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		// Disabling both stops the touch handling and removes the header from layout.
		refreshHeaderView.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.onRefreshListener = listener;
	}

	/**
	  * <p>Title: OnRefreshListener</p>
	  * <p>Description:下拉刷新回调，刷新完毕后需调用stopRefresh() </p>
	  */
	public interface OnRefreshListener {
		public void onRefresh();
	}
}
