/*
 * Shows a flat list of picture URIs as a two-column list: the constructor pairs consecutive URIs
 * into ItemPic rows, and getView binds each row's two URIs to its left and right image views
 * through the shared ImageLoader. Rows are built once in the constructor, and nothing here changes
 * them later.
 */
package com.zenvoria.client.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenvoria.client.R;
import com.zenvoria.client.constant.AppConstant;
import com.zenvoria.client.utils.LogUtil;

import java.util.ArrayList;

public class FilmPicAdapter extends BaseAdapter{
	
	private final Activity activity;

	private ArrayList<ItemPic> listItem = new ArrayList<ItemPic>();

	private LayoutInflater infater = null;
	
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private final DisplayImageOptions options;
	
	public FilmPicAdapter(Activity activity, ArrayList<String> list) {
		this.activity = activity;
		addToItem(list);
		LogUtil.logd("test", listItem.size());
		LogUtil.logd("test", list.size());
		// Memory caching is off when AppConstant.IsLowMemory is set; disk caching is always on,
		// and empty_photo shows while a picture loads.
		options = new DisplayImageOptions.Builder().cacheInMemory(!AppConstant.IsLowMemory).cacheOnDisc(true)
		.showImageOnLoading(R.drawable.empty_photo).build();
		infater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return listItem.size();
	}

	@Override
	public ItemPic getItem(int position) {
		return listItem.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertview, ViewGroup parent) {
		// This fresh holder is kept only for newly inflated rows; recycled views reuse the holder
		// stored in their tag, so findViewById runs once per inflated view.
		ViewHolder holder = new ViewHolder();
		ItemPic item = listItem.get(position);

		if (convertview == null) {
			convertview = infater.inflate(R.layout.listview_item_film_pic,
					null);
			holder.ivPicLeft = (ImageView) convertview.findViewById(R.id.ivFilmPicLeft);
			holder.ivPicRight = (ImageView) convertview.findViewById(R.id.ivFilmPicRight);
			convertview.setTag(holder);
		} else {
			holder = (ViewHolder) convertview.getTag();
		}
		
		imageLoader.displayImage(item.getLeftPic(), holder.ivPicLeft, options);
		imageLoader.displayImage(item.getRightPic(), holder.ivPicRight, options);
		
		// The cast needs the images' parent in listview_item_film_pic to be a LinearLayout; one
		// params object with height screenWidth/3 is set on both images, so both columns share
		// that height.
		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) holder.ivPicLeft.getLayoutParams();
		param.height = AppConstant.screenWidth/3;
		holder.ivPicLeft.setLayoutParams(param);
		holder.ivPicRight.setLayoutParams(param);
		
		return convertview;
	}
	
	// Groups the pictures into rows of two (left and right)
	private void addToItem(ArrayList<String> list){
		if(list.size()==0){
			return;
		}else{
			ItemPic item=null;
			// Even indexes start a row and odd ones fill its right side. A row is added when its
			// right side is set, unless that is the final element; the last row is instead added
			// when its left side is set at size-2 or size-1. For 4 URIs, rows are added at i=1 and
			// i=2, and i=3 fills the second row's right side. For 3 URIs, rows are added at i=1
			// and i=2, and the last row has a null right picture.
			for(int i=0;i<list.size();i++){
				if((i+1)%2==1){
					item = new ItemPic();
					item.setLeftPic(list.get(i));
					if(i==list.size()-2 || i==list.size()-1){
						listItem.add(item);
					}
				}else{
					item.setRightPic(list.get(i));
					if(i!=list.size()-1){
						listItem.add(item);
					}
				}
			}
		}
	}
	
	static class ViewHolder {
		public ImageView ivPicLeft;
		public ImageView ivPicRight;
	}
	
	/**
	 * Holds one row's URIs; rightPic stays null when the row holds a lone last picture.
	 */
	class ItemPic{
		private String leftPic;
		private String rightPic;
		public String getLeftPic() {
			return leftPic;
		}
		public void setLeftPic(String leftPic) {
			this.leftPic = leftPic;
		}
		public String getRightPic() {
			return rightPic;
		}
		public void setRightPic(String rightPic) {
			this.rightPic = rightPic;
		}
		
	}
	
	

}
