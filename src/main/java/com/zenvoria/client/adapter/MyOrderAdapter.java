/*
 * Binds order items into rows showing poster, film, cinema, show time, amount with ticket count,
 * and a status label plus a follow-up line chosen by the item's numeric status. Posters load
 * through the shared ImageLoader with one listener that puts an empty drawable in place on start,
 * failure or cancel. Rows with no image URL cancel any pending load for their recycled view. The
 * list passed in is stored, not copied.
 */
package com.zenvoria.client.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zenvoria.client.R;
import com.zenvoria.client.bean.MyOrderItem;
import com.zenvoria.client.constant.AppConstant;
import com.zenvoria.client.utils.TimeUtils;

import java.util.ArrayList;

/**
 * 我的订单adapter
 * 
 */
public class MyOrderAdapter extends BaseAdapter {
	
	private Context mContext;
	private LayoutInflater mInflater;
	private ArrayList<MyOrderItem> mList;
	
	private final DisplayImageOptions options;	
	private ImageLoader imageLoader = ImageLoader.getInstance();

	public MyOrderAdapter(Activity activity,ArrayList<MyOrderItem> list) {
		mContext = activity;
		mList = list;
		mInflater = LayoutInflater.from(activity);
		// Memory caching is off when AppConstant.IsLowMemory is true; disk caching is always on,
		// and empty_photo shows while an image loads.
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(!AppConstant.IsLowMemory)
				.cacheOnDisc(true)
				.showImageOnLoading(R.drawable.empty_photo)
				.build();
	}

	public int getCount() {
		return mList.size();
	}

	public MyOrderItem getItem(int position) {
		return mList.get(position);
	}

	/**
	 * Ids come from the item's hashCode, so they follow the object, not its position.
	 */
	public long getItemId(int position) {
		return mList.get(position).hashCode();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (null == convertView) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.listview_item_order, null);
			
			holder.ivHeadImage = (ImageView) convertView
					.findViewById(R.id.ivHeadImage);
			holder.orderName = (TextView) convertView.findViewById(R.id.tvTitle);
			holder.tvCinema = (TextView) convertView.findViewById(R.id.tvCinema);
			holder.tvTime=(TextView)convertView.findViewById(R.id.tvTime);
			holder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
			holder.tvStatus=(TextView)convertView.findViewById(R.id.tvStatus);
			holder.tvIntroduce=(TextView)convertView.findViewById(R.id.tvIntroduce);
			
			convertView.setTag(holder);
		} else {
			holder = (MyOrderAdapter.ViewHolder) convertView.getTag();
		}
		
		MyOrderItem item=mList.get(position);
		
		// With an empty litpic no load starts, and the image view is cleared.
		if(!TextUtils.isEmpty(item.litpic)){
			imageLoader.displayImage(item.litpic, holder.ivHeadImage, options, orderImageLoderListener);
		}else{
			// Cancelling matters because a recycled ImageView may still have a load pending for
			// the row it showed before.
			imageLoader.cancelDisplayTask(holder.ivHeadImage);
			holder.ivHeadImage.setImageDrawable(new BitmapDrawable());
		}
		holder.orderName.setText(item.film_name);
		holder.tvCinema.setText(item.cinema_name);
		holder.tvTime.setText(item.ShowDate);
		// count_and_total is filled with pay_amount first and TicketCount second.
		holder.tvPrice.setText(String.format(mContext.getString(R.string.count_and_total),item.pay_amount,item.TicketCount));
		
		// Statuses 1 and 9 count as paid: validation_code is split on commas and shown only with
		// exactly two parts, the first as verification code and the second as pickup code; any
		// other count blanks the line. Statuses not handled here change neither label.
		if (1== item.status || 9 == item.status) {
			holder.tvStatus.setText("(已付款)");
			String[] codes=item.validation_code.split(",");
			if(codes.length==2){
				holder.tvIntroduce.setText("验证码："+codes[0]+" 取票码："+codes[1]);
			}else{
				holder.tvIntroduce.setText("");
			}
			holder.tvIntroduce.setTextColor(mContext.getResources().getColor(R.color.orange_color));
		}else if(0 == item.status){
			setCanRepay(holder);
		}else if(2 == item.status){  //15分钟剩余时间
			if(TimeUtils.beforFifMinute(item.add_time)){
				setCanRepay(holder);
			}else{
				holder.tvStatus.setText("(已取消)");
				setPayTimeOut(holder);
			}
		}else if(7 == item.status){
			// Status 7 sets no text colour, so the follow-up line keeps whatever colour the
			// recycled row last had.
			holder.tvStatus.setText("(已付款)");
			holder.tvIntroduce.setText("购票失败，请联系客服");
		}else if(10 == item.status){
			holder.tvStatus.setText("(未付款)");
			setPayTimeOut(holder);
		}

		return convertView;
	}

	/**
	 * Used by status 0, and by status 2 while beforFifMinute holds: an unpaid label and an orange
	 * repay prompt.
	 */
	private void setCanRepay(ViewHolder holder) {
		holder.tvStatus.setText("(未付款)");
		holder.tvIntroduce.setText("重新付款");
		holder.tvIntroduce.setTextColor(mContext.getResources().getColor(
				R.color.orange_color));
	}

	/**
	 * Sets only the follow-up line, to the expired text in light gray; each caller sets the status
	 * label itself.
	 */
	private void setPayTimeOut(ViewHolder holder) {
		holder.tvIntroduce.setText("已过期");
		holder.tvIntroduce.setTextColor(mContext.getResources().getColor(
				R.color.light_gray));
	}
	
	//订单图片加载监听
	ImageLoadingListener orderImageLoderListener=new ImageLoadingListener() {
		// One listener serves every row; the view argument is the ImageView being loaded, so each
		// callback touches only that row's image.
		@Override
		public void onLoadingStarted(String imageUri, View view) {
			((ImageView) view).setImageDrawable(new BitmapDrawable());
		}
		@Override
		public void onLoadingFailed(String imageUri, View view,
				FailReason failReason) {
			((ImageView) view).setImageDrawable(new BitmapDrawable());
		}
		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			((ImageView) view).setImageBitmap(loadedImage);
		}
		@Override
		public void onLoadingCancelled(String imageUri, View view) {
			((ImageView) view).setImageDrawable(new BitmapDrawable());
		}
	};

	private static class ViewHolder {
		
		public ImageView ivHeadImage;
		public TextView orderName;
		public TextView tvCinema;
		public TextView tvTime;
		public TextView tvPrice;
		public TextView tvStatus;
		public TextView tvIntroduce;
	}
}
