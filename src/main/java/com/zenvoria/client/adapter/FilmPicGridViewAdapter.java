/*
 * Grid adapter that shows film pictures from a list of URL strings. Each URL is loaded by
 * Universal Image Loader into a single ImageView, and rows are recycled through a ViewHolder kept
 * in the tag. A URL that lacks Constant.IMG_FORMAT_STR gets it appended before loading.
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
import com.zenvoria.client.R;
import com.zenvoria.client.constant.AppConstant;
import com.zenvoria.client.constant.Constant;
import com.zenvoria.client.utils.LogUtil;

import java.util.ArrayList;

/**
 * 影片图片列表
 *
 */
public class FilmPicGridViewAdapter extends BaseAdapter {
	/**
	 * The empty list set here is replaced by the constructor argument. The constructor logs its
	 * size, so a null list throws there.
	 */
	private ArrayList<String> listItem = new ArrayList<String>();
	private LayoutInflater infater = null;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private final DisplayImageOptions options;
	private final Activity activity;

	public FilmPicGridViewAdapter(Activity activity, ArrayList<String> list) {
		this.activity = activity;
		this.listItem = list;
		LogUtil.logd("test", this.listItem.size());
		LogUtil.logd("test", list.size());
		// Memory caching is turned off when AppConstant.IsLowMemory is set. Disk caching is on,
		// and empty_photo shows while an image loads.
		options = new DisplayImageOptions.Builder().cacheInMemory(!AppConstant.IsLowMemory)
				.cacheOnDisc(true).showImageOnLoading(R.drawable.empty_photo)//载入图片前的图
				.build();
		infater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return listItem.size();
	}

	@Override
	public String getItem(int position) {
		return listItem.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every cell reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = new ViewHolder();
		String item = listItem.get(position);
		if (convertView == null) {
			convertView = infater.inflate(R.layout.gridview_item_film_pic, null);
			holder.ivPicLeft = (ImageView) convertView.findViewById(R.id.ivFilmPicLeft);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		//链接中没有图片格式后缀时先拼接上
		if(!item.contains(Constant.IMG_FORMAT_STR)){
			imageLoader.displayImage(item+Constant.IMG_FORMAT_STR,holder.ivPicLeft,options);			
		}else{
			imageLoader.displayImage(item,holder.ivPicLeft,options);
		}
		return convertView;
	}

	static class ViewHolder {
		public ImageView ivPicLeft;
	}
	
}
