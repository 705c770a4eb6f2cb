/*
 * A ViewPager subclass with only the XML constructor and no behavior of its own.
 */
package com.zenvoria.client.widget.galleryviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 浏览大图的ViewPager
 */
public class GalleryViewPager extends ViewPager {

	public GalleryViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
