/*
 * Pages through a fixed list of prebuilt views. Each page key is the View itself, added to the
 * pager when instantiated and removed when destroyed.
 */
package com.zenvoria.client.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 每页一个已填好的 View（新手引导页，也是场次日期分页的基础）。
 */
public class NewGuidelinesPagerAdapter extends PagerAdapter {
	private final List<View> views;

	public NewGuidelinesPagerAdapter(List<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison works because instantiateItem returns the view as the page key.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = views.get(position);
		// addView fails for a view that already has a parent, so each view must be detached in
		// destroyItem before it is shown again.
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
