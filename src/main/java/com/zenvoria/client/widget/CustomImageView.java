/*
 * An ImageView subclass whose constructors only pass their arguments to ImageView, giving custom
 * image widgets a shared base type to extend.
 */
package com.zenvoria.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 自定义图片控件的基类（CustomImage2View 在其上按图片宽高比定高）
 */
public class CustomImageView extends ImageView {

	public CustomImageView(Context context) {
		super(context);
	}

	public CustomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
