package com.zenvoria.client.adapter;

import android.view.View;

import com.zenvoria.client.bean.ticket.Showing;

import java.util.List;
import java.util.Vector;

/**
 * 场次日期分页：每个日期一页场次列表，页标题为该日期。
 */
public class SessionPagerAdapter extends NewGuidelinesPagerAdapter {
	private final Vector<Showing.ShowingDataDate> dates;

	public SessionPagerAdapter(List<View> views, Vector<Showing.ShowingDataDate> dates) {
		super(views);
		this.dates = dates;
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
