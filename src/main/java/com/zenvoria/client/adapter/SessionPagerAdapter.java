package com.zenvoria.client.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zenvoria.client.bean.ticket.Showing;

import java.util.List;
import java.util.Vector;

/**
 * 场次日期分页：每个日期一页场次列表，页标题为该日期。
 */
public class SessionPagerAdapter extends PagerAdapter {
	private final List<View> views;
	private final Vector<Showing.ShowingDataDate> dates;

	public SessionPagerAdapter(List<View> views, Vector<Showing.ShowingDataDate> dates) {
		this.views = views;
		this.dates = dates;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = views.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	/**
	 * The page list is cleared before a reload, so no page keeps its place after
	 * notifyDataSetChanged.
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return dates.get(position).date;
	}
}
