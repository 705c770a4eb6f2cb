/*
 * Backs a PinnedHeaderListView of cities. list holds the rows, and the parallel lists sections and
 * positions mark where each group starts. getView shows a group name inline on each group's first
 * row. onScroll asks the list to reconfigure its pinned header for the first visible row, and that
 * step relies on getPinnedHeaderState and configurePinnedHeader. positions must be ascending for
 * getSection's forward scan.
 */
package com.zenvoria.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvoria.client.R;
import com.zenvoria.client.bean.CityObj;
import com.zenvoria.client.widget.PinnedHeaderListView;

import java.util.LinkedList;
import java.util.List;

/**
 * 城市列表适配器：热门城市在前，其后按拼音首字母分组。每组第一行显示组名，
 * 滚动时顶部固定的组名跟着当前首个可见行更新。
 */
public class HotCityAdapter extends BaseAdapter implements AbsListView.OnScrollListener,
		PinnedHeaderListView.PinnedHeaderAdapter {
	private final LayoutInflater inflater;
	private final LinkedList<CityObj> list;
	/**
	 * sections.get(i) is the name of the group that starts at list index positions.get(i).
	 */
	private final List<String> sections;
	private final List<Integer> positions;

	public HotCityAdapter(Context context, LinkedList<CityObj> list, List<String> sections,
			List<Integer> positions) {
		inflater = LayoutInflater.from(context);
		this.list = list;
		this.sections = sections;
		this.positions = positions;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public CityObj getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_item_city, parent, false);
		}
		TextView header = (TextView) convertView.findViewById(R.id.tvCityHeader);
		// A linear search; a row starts a group only if its index appears in positions.
		int section = positions.indexOf(position);
		if (section >= 0) {
			header.setText(sections.get(section));
			header.setVisibility(View.VISIBLE);
		} else {
			// Hidden explicitly, because a recycled row may still show a header from an earlier
			// group start.
			header.setVisibility(View.GONE);
		}
		((TextView) convertView.findViewById(R.id.tvCityName)).setText(list.get(position).getCityName());
		return convertView;
	}

	/**
	 * Index of the group that holds the list position.
	 */
	private int getSection(int position) {
		int section = 0;
		// Walks forward while the next group starts at or before position. With positions [0, 5,
		// 12], position 7 gives 1; positions before the first start still give 0.
		while (section + 1 < positions.size() && positions.get(section + 1) <= position) {
			section++;
		}
		return section;
	}

	@Override
	public int getPinnedHeaderState(int position) {
		if (position < 0 || positions.isEmpty()) {
			return PINNED_HEADER_GONE;
		}
		// The last row of a group is being pushed up by the next group's first row.
		int next = getSection(position) + 1;
		// With positions [0, 5, 12], position 4 is followed by a group starting at 5, so it is
		// PUSHED_UP; position 3 stays VISIBLE.
		if (next < positions.size() && positions.get(next) == position + 1) {
			return PINNED_HEADER_PUSHED_UP;
		}
		return PINNED_HEADER_VISIBLE;
	}

	@Override
	public void configurePinnedHeader(View header, int position) {
		((TextView) header.findViewById(R.id.tvCityHeader)).setText(sections.get(getSection(position)));
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// Only a PinnedHeaderListView has a header to update; other lists are ignored.
		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
		}
	}
}
