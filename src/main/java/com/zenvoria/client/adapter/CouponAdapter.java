/*
 * Binds coupons to RecyclerView cards whose text, sizes and background depend on type_id, on
 * expiry and on selection. A status header shows on the first card and on the first expired coupon
 * that follows an available one, so the list is expected to hold available coupons before expired
 * ones. The Context is held through a WeakReference, and every bind dereferences it, so it must
 * still be alive while binding. Clicks reach the listener passed to setOnItemClickListener.
 */
package com.zenvoria.client.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvoria.client.R;
import com.zenvoria.client.bean.CouponBean;
import com.zenvoria.client.utils.TimeUtils;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder>{
	private List<CouponBean> list;
	
	WeakReference<Context> wr;
	LayoutInflater inflater;
    private boolean isCheckable;//item是否可点击
	public CouponAdapter(Context context, List<CouponBean> list) {
		wr = new WeakReference<>(context);
		this.list = list;
		inflater = LayoutInflater.from(wr.get());
	}
    public void setIsCheckable(boolean isCheckable){
    this.isCheckable = isCheckable;
    }

	@Override
	public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The card is inflated with no parent, so the root layout parameters from the XML are not
		// applied.
		View view = inflater.inflate(R.layout.couponslist_item, null);
		CouponViewHolder holder = new CouponViewHolder(view,listener);
		return holder;
	}
	/**
	 * Each holder copies this listener when it is created. It must therefore be set before holders
	 * are made, because later changes do not reach existing holders.
	 */
	OnRecyclerViewItemClickListener listener;
	public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
		this.listener = listener;
	}

	@Override
	public void onBindViewHolder(CouponViewHolder holder, int position)
	{
		CouponBean couponBean = list.get(position);
		// For example, the order available, available, expired, expired shows the header at
		// positions 0 and 2 only.
		if(position == 0) {
			holder.statusLayout.setVisibility(View.VISIBLE);
		} else {
			CouponBean couponBeanOne = list.get(position-1);
			if(!couponBeanOne.isExpired() && couponBean.isExpired()) {
				holder.statusLayout.setVisibility(View.VISIBLE);
			} else {
				holder.statusLayout.setVisibility(View.GONE);
			}
		}
		// The money text size is reset on every bind, because the all-trade case shrinks it to
		// font_42 and a recycled holder would otherwise keep the smaller size.
		holder.moneyTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX,  wr.get().getResources().getDimension(R.dimen.font_59));
		holder.statusTxt.setText(couponBean.isExpired() ? wr.get().getString(R.string.expired) : wr.get().getString(R.string.available_coupons));
		// A type_id that matches none of the four constants leaves the symbol, amount and
		// description views as the recycled holder last had them.
		if (CouponBean.CASH_COUPON.equals(couponBean.getType_id())) {
			holder.rmbTxt.setVisibility(View.VISIBLE);
			// 现金券	
			holder.moneyTxt.setText(couponBean.getRemain_value());
			holder.descUpTxt.setVisibility(View.INVISIBLE);
			holder.descDownTxt.setText(wr.get().getString(R.string.cash_coupon_with_yuan));
		} else if (CouponBean.TRADE_COUPON.equals(couponBean.getType_id())) {
			holder.rmbTxt.setVisibility(View.INVISIBLE);
			// 团卷
			holder.descUpTxt.setVisibility(View.VISIBLE);
			holder.descUpTxt.setText(String.format(wr.get().getString(R.string.can_trade), couponBean.getRemain_value()));
			// A face value of 0 shows the all-trade wording instead of an amount. Integer.parseInt
			// throws if the face value is not an integer.
			if (Integer.parseInt(couponBean.getFace_value()) == 0) {
				holder.moneyTxt.setText(wr.get().getString(R.string.all_trade));
				holder.moneyTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX,  wr.get().getResources().getDimension(R.dimen.font_42));
				holder.descDownTxt.setText(wr.get().getString(R.string.trade_coupon));
			} else {
				holder.moneyTxt.setText(couponBean.getFace_value());
				holder.descDownTxt.setText(wr.get().getString(R.string.trade_coupon_with_yuan));
			}
		} else if (CouponBean.DISCOUNT.equals(couponBean.getType_id())) {
			holder.rmbTxt.setVisibility(View.INVISIBLE);
			// 电影卷
			holder.moneyTxt.setText(couponBean.getTotal_value());
			holder.descUpTxt.setVisibility(View.VISIBLE);
			// Discount coupons always report a usable count of "1".
			holder.descUpTxt.setText(String.format( wr.get().getString(R.string.can_use), "1"));
			holder.descDownTxt.setText( wr.get().getString(R.string.sale_coupon_with_sale));
		} else if (CouponBean.QUOTO_COUPON.equals(couponBean.getType_id())) {
			holder.rmbTxt.setVisibility(View.VISIBLE);
			// 特惠券
			holder.moneyTxt.setText(couponBean.getQuota_price());
			holder.descUpTxt.setVisibility(View.VISIBLE);
			holder.descUpTxt.setText(String.format( wr.get().getString(R.string.can_use), couponBean.getRemain_value()));
			holder.descDownTxt.setText( wr.get().getString(R.string.quoto_coupon_with_yuan));
		}
		// Expiry takes precedence over selection, so an expired coupon never gets the selected
		// background.
		if (couponBean.isExpired()) {
			holder.bgLayout.setBackgroundResource(R.drawable.couponlist_background3);
		} else if(couponBean.isSelected()) {
			holder.bgLayout.setBackgroundResource(R.drawable.couponlist_background1);
		} else {
			holder.bgLayout.setBackgroundResource(R.drawable.couponlist_background2);
		}
		// Start and end times are strings of seconds since the epoch, multiplied by 1000 to get
		// milliseconds (for example, 86400 becomes 86400000). The line shows the start date, the
		// end date and the end time of day.
		holder.availableTxt.setText(TimeUtils.format(new Date(Long.parseLong(couponBean.getStart_time()) * 1000)) +  wr.get().getString(R.string.to) 
				+ TimeUtils.format(new Date(Long.parseLong(couponBean.getEnd_time()) * 1000)) + " " 
				+ TimeUtils.formatTime(new Date(Long.parseLong(couponBean.getEnd_time()) * 1000)));
		holder.moneyTxt.setGravity(Gravity.BOTTOM);
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	public class CouponViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		TextView rmbTxt;
		TextView moneyTxt;
		TextView descUpTxt;
		TextView descDownTxt;
		TextView availableTxt;
		View statusLayout;
		TextView statusTxt;
		View bgLayout;
		OnRecyclerViewItemClickListener listener;
		public CouponViewHolder(View itemView,OnRecyclerViewItemClickListener listener) {
			super(itemView);
			rmbTxt = (TextView) itemView.findViewById(R.id.rmb_sympol);
			moneyTxt = (TextView) itemView.findViewById(R.id.money_txt);
			descUpTxt = (TextView) itemView.findViewById(R.id.desc_up_txt);
			descDownTxt = (TextView) itemView.findViewById(R.id.desc_down_txt);
			availableTxt =(TextView) itemView.findViewById(R.id.available_date_txt);
			statusLayout = itemView.findViewById(R.id.status_layout);
			statusTxt = (TextView) itemView.findViewById(R.id.status_txt);
			bgLayout = itemView.findViewById(R.id.bg_layout);
			this.listener = listener;
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (listener!=null){
				// Reports the holder's current position. Nothing is reported when no listener was
				// set when the holder was created.
				listener.onItemClick(v, getPosition());
			}
		}
	}

	public interface OnRecyclerViewItemClickListener{
		void onItemClick(View view,int postion);
	}
}
