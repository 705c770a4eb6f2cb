/*
 * A ViewPager that can advance itself on a timer, report short taps, and decide when its parent
 * may take over a horizontal drag. startScroll runs a background thread that every 5 seconds posts
 * a message to handler. The handler moves to the next page on the thread that created the view and
 * wraps to page 0 after the last. onTouchEvent tracks the down point to detect taps and to hand
 * edge drags to the parent.
 */
package com.zenvoria.client.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

@SuppressLint("ClickableViewAccessibility")
public class InsideViewPager extends ViewPager {
	float curX = 0;// 当前X
	float downX = 0;// 按下时X
	float curY = 0;// 当前Y
	float downY = 0;// 按下时Y
	/**
	 * Volatile so the timer thread sees StopScroll; the loop ends after its current sleep and one
	 * more message.
	 */
	private volatile boolean isScroll;
	private int cIndex;
	private int count;
	long downTime;

	public boolean isScroll() {
		return isScroll;
	}

	public void StopScroll() {
		isScroll = false;
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				cIndex = getCurrentItem();
				count = getAdapter().getCount();
				// Wraps around: with 3 pages and current item 2, cIndex becomes 0.
				if ((cIndex + 1) >= count) {
					cIndex = 0;
				} else {
					cIndex++;
				}
				setCurrentItem(cIndex, true);
			} catch (Exception e) {
			}
		};
	};

	public InsideViewPager(Context context) {
		super(context);

	}

	public InsideViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Events with more than one pointer skip the handling below and go straight to ViewPager.
		if (ev.getPointerCount() == 1) {
			curX = ev.getX();
			curY = ev.getY();
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				downTime = ev.getDownTime();
				downX = curX;
				downY = curY;
			}
			// A tap is an UP within 500 ms of DOWN that moved under 20 px on each axis.
			if (ev.getAction() == MotionEvent.ACTION_UP && (ev.getEventTime() - downTime) < 500 && Math.abs(downX - curX) < 20 && Math.abs(downY - curY) < 20) {
				onSingleTouch();
			}
			int curIndex = getCurrentItem();
			// On the first page a rightward drag, and on the last page a leftward one, lets the
			// parent intercept; every other drag keeps the events here.
			if (curIndex == 0) {
				if (downX <= curX) {
					getParent().requestDisallowInterceptTouchEvent(false);
				} else {
					getParent().requestDisallowInterceptTouchEvent(true);
				}

			} else if (curIndex == getAdapter().getCount() - 1) {
				if (downX >= curX) { // 表示向左滑动
					getParent().requestDisallowInterceptTouchEvent(false);
				} else {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
			} else {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			return super.onTouchEvent(ev);
		}
		return super.onTouchEvent(ev);
	}

	OnSingleTouchListener onSingleTouchListener;

	public void onSingleTouch() {
		if (onSingleTouchListener != null) {
			onSingleTouchListener.onSingleTouch();
		}
	}

	public void setOnSingleTouchListner(OnSingleTouchListener onSingleTouchListener) {
		this.onSingleTouchListener = onSingleTouchListener;
	}
	
	/**
	 * 自动轮播的方法
	 */
	public void startScroll() {
		isScroll = true;
		new Thread() {

			public void run() {

				while (isScroll) {
					try {
						Thread.sleep(5000);
					} catch (InterruptedException e) {
					}
					handler.sendEmptyMessage(0);
				}

			}
		}.start();
	}

	public interface OnSingleTouchListener {
		public void onSingleTouch();
	}
}
