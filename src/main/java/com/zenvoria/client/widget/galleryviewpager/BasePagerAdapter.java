/*
 * A PagerAdapter base class that pages through a list of strings and reports when the primary page
 * changes. ViewPager calls setPrimaryItem, and the stored mCurrentPosition makes the listener fire
 * only when the position is new. Subclasses provide instantiateItem, and each returned page must
 * be the view itself, because isViewFromObject compares by identity and destroyItem removes the
 * object as a view.
 */
package com.zenvoria.client.widget.galleryviewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 图片浏览分页的基类：当前页变化时通知 OnItemChangeListener
 */
public abstract class BasePagerAdapter extends PagerAdapter {
	protected final List<String> mResources;
	private OnItemChangeListener mOnItemChangeListener;
	/**
	 * Starts at -1 so that the first setPrimaryItem call always counts as a change.
	 */
	private int mCurrentPosition = -1;

	public BasePagerAdapter(List<String> resources) {
		mResources = resources;
	}

	public interface OnItemChangeListener {
		void onItemChange(int currentPosition);
	}

	public void setOnItemChangeListener(OnItemChangeListener listener) {
		mOnItemChangeListener = listener;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		// ViewPager can call this many times for the same page, so the listener fires only when
		// the position changes.
		if (mCurrentPosition != position) {
			mCurrentPosition = position;
			if (mOnItemChangeListener != null) {
				mOnItemChangeListener.onItemChange(position);
			}
		}
	}

	@Override
	public int getCount() {
		return mResources.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
