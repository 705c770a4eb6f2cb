/*
 * Measures a View that has no parent from its layout params, so that its measured size can be read
 * before layout.
 */
package com.zenvoria.client.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * 视图工具
 */
public class UIUtils {

	/** 按布局参数测量尚未加入父布局的 View，之后可读 getMeasuredHeight() */
	public static void MeasureView(View view) {
		ViewGroup.LayoutParams p = view.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// Parent spec 0 is UNSPECIFIED with size 0, so only a positive width is exact;
		// MATCH_PARENT and WRAP_CONTENT leave the width unbounded.
		int width = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		// A height of 0, MATCH_PARENT or WRAP_CONTENT is measured unbounded, which gives the view
		// its natural height.
		int height = p.height > 0 ? View.MeasureSpec.makeMeasureSpec(p.height, View.MeasureSpec.EXACTLY)
				: View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(width, height);
	}
}
