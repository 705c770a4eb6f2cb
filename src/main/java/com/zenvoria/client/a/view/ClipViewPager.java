/*
 * Adds nothing to ViewPager itself; it only passes the two constructors through, so it can be
 * created in code or inflated from XML.
 */
package com.zenvoria.client.a.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 画廊用的ViewPager：页面比父布局窄，父布局设clipChildren=false显示两侧的页，
 * 并把两侧的触摸转给它（见MovieTimesActivityPresenter）
 */
public class ClipViewPager extends ViewPager {

	public ClipViewPager(Context context) {
		super(context);
	}

	/**
	 * Used when inflating from XML; the attribute set is handed to ViewPager unchanged.
	 */
	public ClipViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
