/*
 * An image view that keeps the width measured by CustomImageView and sets its height from the
 * drawable's aspect ratio.
 */
package com.zenvoria.client.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 自定义按长宽比例显示的图片（固定宽度）
 */
public class CustomImage2View extends CustomImageView {

	public CustomImage2View(Context context) {
		super(context);
	}

	public CustomImage2View(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomImage2View(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// 有图片时按图片宽高比计算高度
		if (super.getDrawable() != null
				&& super.getDrawable().getIntrinsicWidth() != 0
				&& super.getDrawable().getIntrinsicHeight() != 0) {
			int w = getMeasuredWidth();
			// The multiplication is done before the division: width 300 with a 400x200 drawable
			// gives 300 * 200 / 400 = 150; with no drawable or a zero intrinsic size the parent's
			// measured size is kept.
			int h = w * getDrawable().getIntrinsicHeight()
					/ getDrawable().getIntrinsicWidth();
			setMeasuredDimension(w, h);
		}
	}
}
