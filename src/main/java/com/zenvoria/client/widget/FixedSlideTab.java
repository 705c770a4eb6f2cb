/*
 * Draws a row of equal-width text tabs with a sliding underline indicator, a press highlight, a
 * bottom rule and an optional red dot. addTab appends a TextView child tagged with its index, and
 * the shared click and touch listeners read that tag to report clicks and to mark the pressed tab.
 * Selection is driven from outside through onTabScrolled, which stores the page index and fraction
 * and redraws. onDraw then recolors the tab texts and paints the overlays from that shared state.
 * Clicking a tab does not change the selection by itself.
 */
package com.zenvoria.client.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvoria.client.utils.ViewUtil;

public class FixedSlideTab extends LinearLayout {

	private static final int DEFAULT_TAB_TXT_COLOR = 0xff9e9e9e; //默认线文字颜色
	private static final float DEFAULT_TAB_TXT_SIZE_SP = 18f; //默认文字大小
	private static final int DEFAULT_TAB_TXT_COLOR_SELECTED = 0xff5677fc; //默认选中文字颜色

	private static final int DEFAULT_INDICATOR_COLOR = 0xff5677fc; //默认指示器颜色
	private static final int DEFAULT_INDICATOR_HEIGHT_DP = 4;

	private static final float DEFAULT_BOTTOM_LINE_WIDTH_DP = 0.5f;
	private static final int DEFAULT_BOTTOM_LINE_COLOR = 0xff9e9e9e;
	private static final int DEFAULT_INDICATOR_PADDING_DP = 0;

	private static final int DEFAULT_PRESSING_COLOR = 0xffe0e0e0; //pressing颜色

	/**
	 * Field initializers run after the LinearLayout constructor, so getResources is usable here;
	 * the value converts the dp constants below to pixels.
	 */
	private final float density = getResources().getDisplayMetrics().density;

	private int mTextColor; //Tab文字颜色
	private int mTextSelectedColor; //Tab选中文字颜色
	private float mTextSize; //Tab文字大小 SP

	private int mIndicatorColor; //指示器颜色
	private int mIndicatorHeight; //指示器高度
	private Paint mIndicatorPaint;
	private int mIndicatorPadding;

	private int mBottomLineColor = Color.BLACK; //底部线颜色
	private Paint mBottomLinePaint;

	/**
	 * Height at index 0 and width at index 1 of the label measured in drawRedPoint, read later by
	 * its pre-draw listener.
	 */
	private int[] hw;
	private boolean isNeedDrawRedPoint = false;
	private float redPointCx;
	private float redPointCy;
	private float redPointRadius;
	private Paint paintForRedPoint;

	private int mSelectedPosition;
	/**
	 * Fraction from 0 to 1 of the way from the selected tab toward the next one; 0 means the
	 * indicator sits exactly under mSelectedPosition.
	 */
	private float mSelectionOffset;

	private OnTabClickListener mOnTabClickListener;

	/**
	 * Index of the tab under a finger, or -1 when none; set and cleared by MyOnTouchListener.
	 */
	private int mPressingTab; //当前被按下的Tab索引
	private Paint mPressingPaint; //按住时颜色
	private int mPressingColor; //按住时颜色

	private OnClickListener mOnClickListener;
	private OnTouchListener mOnTouchListener;

	public FixedSlideTab(Context context) {
		this(context, null);

	}

	public FixedSlideTab(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FixedSlideTab(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// A LinearLayout skips onDraw by default; without this the indicator, bottom line and red
		// dot would never be painted.
		try {
			//TODO 如何处理在版本兼容的时候?
			setWillNotDraw(false);
		} catch (Exception e) {
		}

		mTextColor = DEFAULT_TAB_TXT_COLOR; //Tab文字颜色
		mTextSelectedColor = DEFAULT_TAB_TXT_COLOR_SELECTED;
		mTextSize = DEFAULT_TAB_TXT_SIZE_SP; //Tab文字大小 SP

		mIndicatorColor = DEFAULT_INDICATOR_COLOR; //指示器颜色
		mIndicatorHeight = (int) (density * DEFAULT_INDICATOR_HEIGHT_DP); //指示器高度
		mIndicatorPaint = new Paint();
		mIndicatorPaint.setColor(DEFAULT_INDICATOR_COLOR);
		mIndicatorPadding = (int) (density * DEFAULT_INDICATOR_PADDING_DP);

		mBottomLineColor = DEFAULT_BOTTOM_LINE_COLOR; //底部线颜色
		mBottomLinePaint = new Paint();
		mBottomLinePaint.setColor(DEFAULT_BOTTOM_LINE_COLOR);
		mBottomLinePaint.setStyle(Paint.Style.STROKE);
		mBottomLinePaint.setStrokeWidth(DEFAULT_BOTTOM_LINE_WIDTH_DP * density);

		mPressingTab = -1; //当前被按下的Tab索引
		mPressingPaint = new Paint();
		mPressingPaint.setColor(DEFAULT_PRESSING_COLOR); //按住时颜色
		mPressingColor = DEFAULT_PRESSING_COLOR; //按住时颜色

		mOnClickListener = new MyOnClickListener();
		mOnTouchListener = new MyOnTouchListener();
		
	    // Red dot radius in pixels (4 dp), also used to push the dot's centre past the label's
	    // right edge.
	    redPointRadius = ViewUtil.dip2px(context, 4);
	}


	
	/**
	 * 添加Tab
	 * 
	 * @param tabTitle Tab标题
	 */
	public void addTab(String tabTitle) {

		TextView tabTextView = new TextView(getContext());
		// The tag is the tab's index, taken as the child count before adding; it stays correct
		// only while tabs are appended this way, and remove() clears all children so indexes
		// restart at 0.
		tabTextView.setTag(getChildCount());
		tabTextView.setTextColor(mTextColor);
		tabTextView.setTextSize(mTextSize);
		tabTextView.setText(tabTitle);
		tabTextView.setGravity(Gravity.CENTER);

		// Zero width with weight 1 splits the row evenly among tabs, e.g. three tabs in a 720 px
		// row get 240 px each.
		LayoutParams ly = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
		ly.weight = 1;

		tabTextView.setOnClickListener(mOnClickListener);
		tabTextView.setOnTouchListener(mOnTouchListener);

		addView(tabTextView, ly);

	}

	/**
	 * Returns the pixel bounds of text as measured by paint, height first then width, in the order
	 * drawRedPoint expects.
	 */
	private int[] getStringHW(String text, Paint paint) {
		int[] hw = new int[] { 0, 0 };
		Rect rect = new Rect();
		paint.getTextBounds(text, 0, text.length(), rect);
		hw[0] = rect.height();
		hw[1] = rect.width();
		return hw;
	}
	
	/**
	 * Needs at least two tabs, since it places the dot next to the second child. It measures a
	 * fixed label at 18 sp, then defers the final position to a pre-draw callback so it uses the
	 * child's laid-out bounds.
	 */
	public void drawRedPoint(boolean isShow, Context context){
		this.isNeedDrawRedPoint = isShow;
		
		paintForRedPoint = new Paint();
		paintForRedPoint.setStyle(Paint.Style.FILL);
		paintForRedPoint.setColor(Color.parseColor("#FB592D")); 
		
		
		// Provisional centre at the tab's right edge plus the radius, replaced in onPreDraw once
		// layout is known.
		redPointCx = getChildAt(1).getRight() + redPointRadius;
		Paint textPaint = new Paint();
		textPaint.setTextSize(ViewUtil.sp2px(context, 18));
		hw = getStringHW("消息", textPaint);
		
		getChildAt(1).getViewTreeObserver().addOnPreDrawListener(
		    new ViewTreeObserver.OnPreDrawListener() {  
		        @Override  
		        public boolean onPreDraw() {  
		        	// Centre of the label's vertical extent assuming the label is centred in the
		        	// tab, in integer arithmetic: bottom 48 and text height 18 give (48 - 18) / 2
		        	// = 15.
		        	redPointCy = (getChildAt(1).getBottom() - hw[0]) / 2;
		        	// Right edge of the centred label plus the radius: tab right 720, width 360
		        	// and text width 72 give 720 - 144 + r = 576 + r.
		        	redPointCx = getChildAt(1).getRight() 
		        			- (getChildAt(1).getMeasuredWidth() - hw[1]) / 2  + redPointRadius;
		            getViewTreeObserver().removeOnPreDrawListener(this);  
		            // Returning false cancels this frame's drawing; the listener is removed first
		            // so the next frame draws with the new coordinates.
		            return false;  
		        }  
		    });  
		this.invalidate();
		
	}
	
	public void remove(){
		try {
			removeAllViews();
		} catch (Exception e) {
		}
	}

	/**
	 * ViewPage滑进的时候调用
	 * 
	 * @param position 滑到第几个位置
	 * @param positionOffset 偏移量
	 */
	public void onTabScrolled(int position, float positionOffset) {
		// Called with the pager's current page and scroll fraction; position must be a valid tab
		// index whenever tabs exist, because onDraw fetches that child without a range check.
		mSelectedPosition = position;

		mSelectionOffset = positionOffset;

		invalidate();
	}

	/**
	 * 设置Tab Click事件监听
	 * 
	 * @param listener 点击了Tab
	 */
	public void setOnTabClickListener(OnTabClickListener listener) {
		this.mOnTabClickListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int height = getHeight();
		int childCount = getChildCount();

		//调整Tab文字颜色
		for (int i = 0; i < childCount; i++) {

			TextView tabTextView = (TextView) getChildAt(i);

			// Text colors are reapplied on every draw, so setTextColor and setTextSelectedColor
			// take effect on the next redraw, including for tabs already added.
			if (i == mSelectedPosition) {
				tabTextView.setTextColor(mTextSelectedColor); //设置选中文字颜色
			} else {
				tabTextView.setTextColor(mTextColor);
			}
		}

		//画小块
		if ((mPressingTab >= 0) && mPressingTab < getChildCount()) { //画被按下Tab的按下时颜色
			// Fills the pressed tab's full column down to the view's bottom, under the indicator
			// and bottom line painted after it.
			View pressingView = getChildAt(mPressingTab);
			int left = pressingView.getLeft();
			int top = pressingView.getTop();
			int right = pressingView.getRight();
			int bottom = height;

			mPressingPaint.setColor(mPressingColor);
			canvas.drawRect(left, top, right, bottom, mPressingPaint);

		}

		// draw indicator line
		if (childCount > 0) {

			View selectedTab = getChildAt(mSelectedPosition);
			int left = selectedTab.getLeft();
			int right = selectedTab.getRight();

			if ((mSelectionOffset > 0f) && (mSelectedPosition < (getChildCount() - 1))) { //滑动中，在相邻两个Tab之间插值

				View nextTab = getChildAt(mSelectedPosition + 1);
				// Linear blend toward the next tab: with offset 0.25, current tab 0..360 and next
				// 360..720, left = 0.25*360 + 0.75*0 = 90 and right = 0.25*720 + 0.75*360 = 450.
				left = (int) ((mSelectionOffset * nextTab.getLeft()) + ((1.0f - mSelectionOffset) * left));
				right = (int) ((mSelectionOffset * nextTab.getRight()) + ((1.0f - mSelectionOffset) * right));

			}

			// The indicator spans the interpolated tab width narrowed by mIndicatorPadding on each
			// side, with its bottom edge at height + 2 minus the bottom line's stroke width.
			mIndicatorPaint.setColor(mIndicatorColor);
			//draw title's strong color
			canvas.drawRect(left + mIndicatorPadding, height - mIndicatorHeight + 2
					- mBottomLinePaint.getStrokeWidth(), right - mIndicatorPadding, height
					+ 2
					- mBottomLinePaint.getStrokeWidth(), mIndicatorPaint);
		}

		//画底部线
		mBottomLinePaint.setColor(mBottomLineColor);
		// A stroke is centred on its line, so drawing it one stroke width above the bottom keeps
		// the whole stroke inside the view.
		canvas.drawLine(0, height - mBottomLinePaint.getStrokeWidth(), getWidth(), height
				- mBottomLinePaint.getStrokeWidth(), mBottomLinePaint);
		
		//画红点
		if(isNeedDrawRedPoint){
			// The dot is drawn only after drawRedPoint(true, ...) has created paintForRedPoint and
			// set the flag.
			canvas.drawCircle(redPointCx, redPointCy, 
					redPointRadius, paintForRedPoint);
		}
	}

	public void setTextColor(int textColor) {
		this.mTextColor = textColor;
	}

	public void setTextSelectedColor(int textSelectedColor) {
		this.mTextSelectedColor = textSelectedColor;
	}

	public void setTextSize(float textSize) {
		// Only tabs added afterwards pick up the new size; existing TextViews keep theirs.
		this.mTextSize = textSize;
	}

	public void setIndicatorColor(int indicatorColor) {
		this.mIndicatorColor = indicatorColor;
	}

	public void setIndicatorHeight(int indicatorHeight) {
		this.mIndicatorHeight = indicatorHeight;
	}

	public void setIndicatorPadding(int indicatorPadding) {
		this.mIndicatorPadding = indicatorPadding;
	}

	public void setBottomLineColor(int bottomLineColor) {
		this.mBottomLineColor = bottomLineColor;
	}

	public void setPressingColor(int pressingColor) {
		this.mPressingColor = pressingColor;
	}

	/**
	 * Interface definition for a callback to be invoked when a tab is clicked.
	 */
	public interface OnTabClickListener {

		/**
		 * 点击了
		 * 
		 * @param position 索引
		 */
		void onTabClick(int position);
	}

	private class MyOnClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// Reports the tapped tab's index from its tag; the selection and indicator stay put
			// until onTabScrolled is called.
			invalidate();
			if (mOnTabClickListener != null)
				mOnTabClickListener.onTabClick((Integer) v.getTag());

		}
	}

	@SuppressLint("ClickableViewAccessibility")
	private class MyOnTouchListener implements OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent ev) {
			switch (ev.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					// Highlights the touched tab; UP or CANCEL clears it so the highlight lasts
					// only while pressed.
					mPressingTab = (Integer) v.getTag();
					invalidate();
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					mPressingTab = -1;
					invalidate();
					break;
			}
			// Not consuming the event lets the TextView go on to detect the click.
			return false;
		}
	}

}
