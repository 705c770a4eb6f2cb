/*
 * A TextView that, outside the layout editor, takes the typeface held by SnsApp; when one is set
 * it also sets a top padding of 2 dp, and without one the default font and padding stay.
 */
package com.zenvoria.client.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zenvoria.client.SnsApp;
import com.zenvoria.client.constant.AppConstant;

public class BaseTextView extends TextView {

	public BaseTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (!isInEditMode()) {
			init();
		}
	}

	public BaseTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode()) {
			init();
		}
	}

	public BaseTextView(Context context) {
		super(context);
		if (!isInEditMode()) {
			init();
		}
	}

	/**
	 * 字体设置
	 */
	private void init() {
		Typeface typeface = SnsApp.getInstance().getTypeface();
		if (typeface != null) {
			setTypeface(typeface);
			// 2 * density turns 2 dp into pixels, truncated to 3 px at density 1.5; the call also
			// sets the other three paddings to 0.
			setPadding(0, (int) (2 * AppConstant.density), 0, 0);
		}
	}

}
