/*
 * Binds a LinkedList of CinemaBean to list rows that show each cinema's title and address. Row
 * views are recycled through a ViewHolder stored in the row's tag.
 */
package com.zenvoria.client.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenvoria.client.R;
import com.zenvoria.client.bean.CinemaBean;

import java.util.LinkedList;

/**
 * 影院列表适配器
 * 
 */
public class CinemaListAdapter extends BaseAdapter {
	private LinkedList<CinemaBean> list = null;
	private LayoutInflater infater = null;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private final Activity activity;

	public CinemaListAdapter(Activity activity, LinkedList<CinemaBean> list) {
		this.activity = activity;
		this.list = list;
		infater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public CinemaBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the bean's hashCode, so two rows share an id whenever their beans'
		// hashCode values are equal.
		return list.get(position).hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = new ViewHolder();
		CinemaBean item = list.get(position);
		if (convertView == null) {
			// The row is inflated with no parent, so the root layout parameters from the XML are
			// not applied.
			convertView = infater.inflate(R.layout.listview_item_cinema, null);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tvCinimaTitle);
			holder.tvAddr = (TextView) convertView.findViewById(R.id.tvCinemaAddr);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both texts are set on every bind, so a recycled row never keeps an earlier cinema's
		// values.
		holder.tvTitle.setText(item.title);
		holder.tvAddr.setText(item.address);
		return convertView;
	}

	static class ViewHolder {
		private TextView tvTitle;
		private TextView tvAddr;
	}
	
}
