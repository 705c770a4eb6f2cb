/*
 * Adapts a LinkedList of ActivitiesItem for a list in which each row shows only the item's image,
 * loaded by Universal Image Loader from getLitpic(). Rows are recycled through a ViewHolder kept
 * in the row's tag. Each image view also carries the item id and the whole item as tags.
 */
package com.zenvoria.client.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.zenvoria.client.R;
import com.zenvoria.client.bean.ActivitiesItem;
import com.zenvoria.client.constant.AppConstant;

import java.util.LinkedList;

/**
 * 活动列表适配器
 * 
 */
public class ActivitiesListAdapter extends BaseAdapter {
	/**
	 * The list is held by reference, so changes the caller makes to it show up after
	 * notifyDataSetChanged.
	 */
	private LinkedList<ActivitiesItem> list = null;
	private LayoutInflater infater = null;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private final DisplayImageOptions options;
	private final Activity activity;

	public ActivitiesListAdapter(Activity activity, LinkedList<ActivitiesItem> list) {
		this.activity = activity;
		this.list = list;
		// Memory caching is turned off when AppConstant.IsLowMemory is set. Disk caching is always
		// on, and empty_photo shows while an image loads.
		options = new DisplayImageOptions.Builder().cacheInMemory(!AppConstant.IsLowMemory)
				.cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).showImageOnLoading(R.drawable.empty_photo)//载入图片前的图
				.build();
		infater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public ActivitiesItem getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A fresh holder is created on every call but is replaced by the tagged one when a row is
		// recycled.
		ViewHolder holder = new ViewHolder();
		ActivitiesItem item = list.get(position);
		if (convertView == null) {
			convertView = infater.inflate(R.layout.listview_item_activitieslist, null);
			holder.ivContent = (ImageView) convertView.findViewById(R.id.ivContent);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		imageLoader.displayImage(item.getLitpic(),holder.ivContent,options);
		// The plain tag and the keyed tag are separate slots, so the item id and the item are both
		// kept on the view.
		holder.ivContent.setTag(item.getId());
		holder.ivContent.setTag(R.id.tag_first, item);
		return convertView;
	}

	static class ViewHolder {
		private ImageView ivContent;
	}
	
}
