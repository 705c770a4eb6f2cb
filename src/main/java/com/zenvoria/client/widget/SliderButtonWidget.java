/*
 * Implements a two-option toggle: two equal-width text views over an image slider that spans half
 * the width and sits under the chosen option. Until the first layout pass the width is unknown, so
 * setCurTab only records the index, and a one-shot global layout listener then sizes the slider
 * and applies that index. After that, each setCurTab call notifies OnSliderButtonClick, moves the
 * slider by its left margin and swaps the text colours and backgrounds. It also records the time
 * used to drop taps that come within 300 ms of the last change.
 */
package com.zenvoria.client.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.zenvoria.client.R;
import com.zenvoria.client.utils.BaseUtil;

/**
 * 两个选项之间的切换按钮
 * 
 * 
 */
public class SliderButtonWidget extends FrameLayout {

	private final Context context;

	private Scroller mScroller;

	private boolean isAnimation = false;

	private OnSliderButtonClick onSliderButtonClick;

	private LinearLayout layout;

	private ImageView ivSlider;

	private int width;

	private FrameLayout.LayoutParams fpParams;

	private int prevX;

	private BaseTextView textView1;

	private BaseTextView textView2;

	private final int duration = 100;

	private int curIndex = 0;

	private long prevClickTime = 0l;

	public SliderButtonWidget(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public SliderButtonWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public SliderButtonWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	private void init() {
		mScroller = new Scroller(context);
		ivSlider = new ImageView(context);
		ivSlider.setImageDrawable(new BitmapDrawable());
		// The slider is added before the text row, so the FrameLayout draws it underneath the
		// labels.
		addView(ivSlider);

		layout = new LinearLayout(context);

		textView1 = new BaseTextView(context);
		textView2 = new BaseTextView(context);

		textView1.setGravity(Gravity.CENTER);
		textView2.setGravity(Gravity.CENTER);

		textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_14));
		textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_14));

		textView1.setTextColor(context.getResources().getColor(R.color.top_orange));
		textView2.setTextColor(context.getResources().getColor(R.color.white));

		// A width of 0 with weight 1 splits the row evenly between the two labels.
		LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);

		layout.addView(textView1, lParams);
		layout.addView(textView2, lParams);
		addView(layout);

		getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				width = getWidth();
				BaseUtil.LogII("width " + width);
				// The listener is removed at once, so width is taken only from the first layout,
				// and later size changes neither resize nor move the slider.
				getViewTreeObserver().removeGlobalOnLayoutListener(this);
				// The cast holds because addView on this FrameLayout gave the slider FrameLayout
				// params.
				fpParams = (FrameLayout.LayoutParams) ivSlider.getLayoutParams();
				fpParams.leftMargin = 2;
				fpParams.width = width / 2;
				ivSlider.setLayoutParams(fpParams);
				setCurTab(curIndex);
			}
		});

		textView1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if ((System.currentTimeMillis() - prevClickTime) >= 300l) {
					setCurTab(0);
				}
			}
		});

		textView2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if ((System.currentTimeMillis() - prevClickTime) >= 300l) {
					setCurTab(1);
				}
			}
		});
	}

	public void setCurTab(int index) {
		if (fpParams == null) {
			curIndex = index;
			return;
		} else if (index == 0) {
			curIndex = 0;

			if (onSliderButtonClick != null) {
				onSliderButtonClick.onClick(curIndex);
			}

			fpParams.leftMargin = 2;
			ivSlider.setLayoutParams(fpParams);
			invalidate();

			prevClickTime = System.currentTimeMillis();

			textView1.setTextColor(context.getResources().getColor(R.color.top_orange));
			textView1.setBackgroundResource(R.drawable.slider_left);
			textView2.setTextColor(context.getResources().getColor(R.color.white));
			textView2.setBackgroundResource(R.color.transparent);

		} else {
			curIndex = 1;

			if (onSliderButtonClick != null) {
				onSliderButtonClick.onClick(curIndex);
			}

			// With a width of 300 the slider is 150 wide and moves to a left margin of 148, which
			// mirrors the 2 px inset on the left.
			fpParams.leftMargin = (width / 2) - 2;
			ivSlider.setLayoutParams(fpParams);
			invalidate();

			prevClickTime = System.currentTimeMillis();

			textView1.setTextColor(context.getResources().getColor(R.color.white));
			textView1.setBackgroundResource(R.color.transparent);
			textView2.setTextColor(context.getResources().getColor(R.color.top_orange));
			textView2.setBackgroundResource(R.drawable.slider_right);
		}
	}

	public int getCurTabIndex() {
		return curIndex;
	}

	public void setTextView1(String text) {
		textView1.setText(text);
	}

	public void setTextView2(String text) {
		textView2.setText(text);
	}

	public void setOnSliderButtonClick(OnSliderButtonClick onSliderButtonClick) {
		this.onSliderButtonClick = onSliderButtonClick;
	}

	@Override
	public void computeScroll() {
		super.computeScroll();

		isAnimation = mScroller.computeScrollOffset();
		BaseUtil.LogII("isAnimation " + isAnimation + "  " + mScroller.getCurrX());
		// While the Scroller reports an animation in progress, its current x becomes the slider's
		// left margin, and relayout is skipped when x has not moved since the last frame.
		if (mScroller.computeScrollOffset() && fpParams != null) {
			if (prevX != mScroller.getCurrX()) {
				fpParams.leftMargin = mScroller.getCurrX();
				ivSlider.setLayoutParams(fpParams);
				invalidate();
				prevX = mScroller.getCurrX();
			}
		}
	}

	public interface OnSliderButtonClick {
		public void onClick(int index);
	}

}
