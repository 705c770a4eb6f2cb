/*
 * A LinearLayout whose first child is a header inflated from layout_detail_back_view, kept out of
 * sight by a negative top padding equal to the header's measured height. Movement is done by
 * animating that top padding rather than by scrolling content: scrollToAnimation,
 * setHeightAnimation and startStretchAnimation start the Scroller, and computeScroll copies its
 * current Y into the top padding on every frame. The overridden setPadding watches whether the
 * padding grows or shrinks and turns the header arrow with a 100 ms rotation. The class has no
 * touch handling, so callers drive these methods.
 */
package com.zenvoria.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.zenvoria.client.R;
import com.zenvoria.client.utils.BaseUtil;
import com.zenvoria.client.utils.UIUtils;

public class BackLinearLayout extends LinearLayout {
    private static final int SCROLL_DURATION = 400;
    private final int SCROLL_DURATION_STRETCH = 500;
    private final Context context;
    private LinearLayout mHeaderView;
    private Scroller mScroller;
    private TextView tipsTextview;
    private ImageView arrowImageView;
    private RotateAnimation animation;
    private RotateAnimation reverseAnimation;
    /**
     * Measured in init before the view is attached; the starting top padding is its negative.
     */
    private int headContentHeight;
    private boolean arrowIsDown = true;
    /**
     * Top padding from the previous setPadding call, used to tell whether the padding is growing
     * or shrinking.
     */
    private int prevTop = 0;
    private int animationType = 0;


    public BackLinearLayout(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public BackLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        setBackgroundColor(getResources().getColor(R.color.waterbg));
        setGravity(Gravity.CENTER);

        mHeaderView = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.layout_detail_back_view, null);
        mScroller = new Scroller(context);
        tipsTextview = (TextView) mHeaderView
                .findViewById(R.id.head_tipsTextView);
        arrowImageView = (ImageView) mHeaderView
                .findViewById(R.id.head_arrowImageView);

        tipsTextview.setText("");
        //测量View尺寸
        UIUtils.MeasureView(mHeaderView);

        // The header must be measured first, because an unmeasured view reports a measured height
        // of 0.
        headContentHeight = mHeaderView.getMeasuredHeight();

        this.addView(mHeaderView);

        // For a 120 px header the padding becomes -120, hiding it; a padding of 0 shows it fully.
        // This call starts no rotation because the padding is below zero and the arrow already
        // points down.
        this.setPadding(0, -1 * headContentHeight, 0, 0);
        animation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(100);
        // Fill-after keeps the arrow at its end angle once the rotation finishes.
        animation.setFillAfter(true);

        reverseAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        reverseAnimation.setInterpolator(new LinearInterpolator());
        reverseAnimation.setDuration(100);
        reverseAnimation.setFillAfter(true);
    }

    public int getHeadContentHeight() {
        return headContentHeight;
    }

    @Override
    public void computeScroll() {
        // While the Scroller is running, each frame sets the padding and invalidates, which leads
        // to another computeScroll until it finishes.
        if (mScroller.computeScrollOffset()) {
            setPadding(0, mScroller.getCurrY(), 0, 0);
            // 通知View重绘-invalidate()->onDraw()->computeScroll()
            invalidate();
        }

        super.computeScroll();
    }

    public void scrollToAnimation(int startY, int Stopy, int duration) {
        BaseUtil.LogII("startY " + startY + "  Stopy " + Stopy);
        // A negative start is ignored and a negative stop is clamped to 0: start 200 with stop -50
        // animates from 200 to 0.
        if (startY < 0)
            return;
        else {
            if (Stopy < 0)
                Stopy = 0;
            animationType = 0;
            mScroller.startScroll(0, startY, 0, Stopy - startY, duration);
            invalidate();
        }
    }

    public void scrollToAnimation(int startY, int Stopy) {
        scrollToAnimation(startY, Stopy, SCROLL_DURATION);
    }

    public void setHeightAnimation(int headY) {
        int startY = this.getPaddingTop();
        // stop is a change, not a target, so the padding ends at startY + stop = headY -
        // headContentHeight; with a 120 px header, headY 0 ends at -120 (hidden) and headY 120
        // ends at 0.
        int stop = -startY - headContentHeight + headY;
        mScroller.startScroll(0, startY, 0, stop, SCROLL_DURATION);
        invalidate();

    }

    public void startStretchAnimation(int startH, int stopH) {
        BaseUtil.LogII("startStretchAnimation startH " + startH + " stopH :" + stopH);
        animationType = 1;
        // Runs for twice SCROLL_DURATION, 800 ms, and, unlike scrollToAnimation, it neither
        // rejects nor clamps negative values.
        mScroller.startScroll(0, startH, 0, stopH - startH, SCROLL_DURATION * 2);
        invalidate();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // The arrow check below is skipped while arrowImageView is still null, before init has
        // found it.
        super.setPadding(left, top, right, bottom);

        //箭头指示在上就不变了，指示向下时变回来
        if (arrowImageView != null) {
            // The arrow turns up when the padding grows to above zero and turns back down only
            // when it shrinks below zero, so moves between these keep its state: -120 to 30 turns
            // it up, 30 to 10 keeps it up, and 10 to -5 turns it down.
            if (arrowIsDown && prevTop < top
                    && top > 0) {
                arrowImageView.clearAnimation();
                arrowImageView.startAnimation(animation);
                // 向上拽，从向下状态过渡到向上状态
                arrowIsDown = false;
            } else if (!arrowIsDown && prevTop > top && top < 0) {
                arrowImageView.clearAnimation();
                arrowImageView.startAnimation(reverseAnimation);
                // 向下拽，从向上状态过渡到向下状态
                arrowIsDown = true;
            }
        }
        // Recorded on every call, including calls that start no rotation.
        prevTop = top;
    }


}
