/*
 * Creates one full-size ImageView per page, adds it to the container, and asks the shared
 * ImageLoader to show the image at that position's address. The view is returned as the page key,
 * which the base class compares and removes by identity.
 */
package com.zenvoria.client.widget.galleryviewpager;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 按图片地址分页显示，图片由 ImageLoader 加载
 */
public class UrlPagerAdapter extends BasePagerAdapter {
	private final Context mContext;

	public UrlPagerAdapter(Context context, List<String> resources) {
		super(resources);
		mContext = context;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView iv = new ImageView(mContext);
		iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
		container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// The view is attached before loading starts, and ImageLoader fills it in asynchronously.
		ImageLoader.getInstance().displayImage(mResources.get(position), iv);
		return iv;
	}
}
