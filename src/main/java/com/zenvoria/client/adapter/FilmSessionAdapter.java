/*
 * Binds one date's film screenings into list rows, each showing start time, hall, sale and
 * struck-through standard price, language and format, and an end time worked out from start plus
 * duration. Rows whose item carries an activity id get a tappable price area that opens or closes
 * a coupon panel. getView and startAnimation share two position-keyed maps: one holds whether a
 * row is expanded, the other the panel's current pixel height. A recycled view is therefore
 * rebuilt at the right height, and an animation starts from wherever the last one stopped.
 * getMeasureHeight supplies the full panel height for both.
 */
package com.zenvoria.client.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;
import com.zenvoria.client.R;
import com.zenvoria.client.bean.ticket.Showing;
import com.zenvoria.client.utils.LogUtil;
import com.zenvoria.client.utils.TimeUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * 影片场次adapter
 * 
 */
public class FilmSessionAdapter extends BaseAdapter {
	/**
	 * Row data, replaced whole by setData; each position indexes both this Vector and the two
	 * maps.
	 */
	private Vector<Showing.ShowingDateItem> list = null;
	private LayoutInflater infater = null;
	private final Activity activity;
	private boolean haveSun = false;
	private boolean haveMoon = false;
	/**
	 * Every position that can be bound needs an entry here and in ItemStartHeight, because getView
	 * and startAnimation unbox the value directly. Entries are created in the constructor and setData.
	 */
	private Map<Integer, Boolean> ItemisExpand = new HashMap<Integer, Boolean>();// 记录每一个展开的值
	/**
	 * Last known pixel height of each row's coupon panel: 0 when bound collapsed, the measured
	 * height when bound expanded, and each frame's value while animating.
	 */
	private Map<Integer, Integer> ItemStartHeight = new HashMap<Integer, Integer>();

	/**
	 * Seeds both maps with one collapsed, zero-height entry per item, so 3 items give keys 0, 1
	 * and 2; the list must be non-null because its size is read here.
	 */
	public FilmSessionAdapter(Activity activity,
			Vector<Showing.ShowingDateItem> list) {
		this.activity = activity;
		this.list = list;
		this.infater = LayoutInflater.from(activity);
		int length = list.size();
		for (int i = 0; i < length; i++) {
			ItemisExpand.put(i, false);// 设置全不展开
			ItemStartHeight.put(i, 0);
		}
	}

	/**
	 * Only the row data is replaced. The expand and height maps keep their existing entries;
	 * only positions without an entry are added, collapsed.
	 */
	public void setData(Vector<Showing.ShowingDateItem> list) {
		this.list = list;
		// Keys past the new list's size are left in place, so a list that shrinks and grows again
		// gets back the old state for those positions.
		for (int i = 0; i < list.size(); i++) {
			if (!ItemisExpand.containsKey(i)) {
				ItemisExpand.put(i, false);
				ItemStartHeight.put(i, 0);
			}
		}
		haveSun = false;
		haveMoon = false;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Showing.ShowingDateItem getItem(int position) {
		return list.elementAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private boolean haveMorning;

	/**
	 * Binds one screening row and also decides from ItemisExpand whether the coupon panel is drawn
	 * at height 0 or at its measured height, recording that height for startAnimation.
	 */
	@Override
	public View getView(final int position, View convertview, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		Showing.ShowingDateItem item = list.get(position);
		LogUtil.logd("activity", item.activity);
		// Previous row's item, used to hide the time-of-day icon when neighbours share a period;
		// it stays null for position 0, where the check below short-circuits before reading it.
		Showing.ShowingDateItem lastItem = null;
		if (position > 0) {
			lastItem = list.get((position - 1));
		}
		// Child views are looked up only when a row is inflated; recycled rows take their
		// ViewHolder back from the tag.
		if (convertview == null) {
			convertview = infater.inflate(
					R.layout.listview_item_film_session, null);

			holder.tvCloseTime = (TextView) convertview
					.findViewById(R.id.tvCloseTime);
			holder.tvHallNum = (TextView) convertview
					.findViewById(R.id.tvHallNum);
			holder.tvPrice = (TextView) convertview.findViewById(R.id.tvPrice);
			holder.tvOverTime = (TextView) convertview
					.findViewById(R.id.tvOverTime);
			holder.ivTimePic = (ImageView) convertview
					.findViewById(R.id.ivTimePic);
			holder.ivTimePicLineUp = convertview
					.findViewById(R.id.ivTimelineUp);
			holder.ivTimePicLineDown = convertview
					.findViewById(R.id.ivTimelinedown);
			holder.tvLanguage = (TextView) convertview
					.findViewById(R.id.tvLanguage);
			holder.tvPriceOrg = (TextView) convertview
					.findViewById(R.id.tvPricOrg);
			holder.rlPrice = (RelativeLayout) convertview
					.findViewById(R.id.rlPrice);
			holder.llcouponPrice = (LinearLayout) convertview
					.findViewById(R.id.llcouponPrice);
			holder.show_coupon = (ImageView) convertview
					.findViewById(R.id.show_coupon);
			holder.activity_content = (TextView) convertview
					.findViewById(R.id.activity_content);
			holder.line = convertview.findViewById(R.id.line);
			convertview.setTag(holder);
		} else {
			holder = (ViewHolder) convertview.getTag();
		}

		LogUtil.logd("test",
				"holder.tvPrice.getTextSize()===" + holder.tvPrice.getTextSize());
		// The start time is drawn in the digital-style font loaded from the app's assets.
		Typeface typeface = Typeface.createFromAsset(activity.getAssets(),
				"fonts/DS-DIGIT.TTF");
		holder.tvCloseTime.setTypeface(typeface);
		holder.tvCloseTime.setText("" + item.time_str);

		// sale_price must parse as a float, and Float.parseFloat throws on a non-numeric string;
		// the value gets two decimals, so "35" becomes "35.00".
		String showPrice = new DecimalFormat("0.00").format(Float
				.parseFloat(item.sale_price));// 优惠价
		if (item.activity != null) {
			// With an active activity (status "1"), the activity price replaces the sale price and
			// gets a suffix; after rmb_sign formatting, the span from length-1 to length restyles
			// the last character to font_11 size in primary_font_color.
			if ("1".equals(item.activity.status)) {
				showPrice = new DecimalFormat("0.00").format(Float
						.parseFloat(item.activity.price)) + "起";
				showPrice = String.format(
						activity.getString(R.string.rmb_sign), showPrice);

				ColorStateList redColors = ColorStateList.valueOf(activity
						.getResources().getColor(R.color.primary_font_color));
				SpannableStringBuilder spanBuilder = new SpannableStringBuilder(
						showPrice);
				spanBuilder.setSpan(
						new TextAppearanceSpan(
								null, 0,
								activity.getResources().getDimensionPixelSize(
										R.dimen.font_11), redColors, null),
						showPrice.length() - 1, showPrice.length(),
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				// Row 0 with an active activity is set back to expanded on every bind, so its
				// panel is open whenever it is drawn.
				if (position == 0) {
					ItemisExpand.put(position, true);
				}
				holder.tvPrice.setText(spanBuilder);
			} else {
				holder.tvPrice.setText(String.format(
						activity.getString(R.string.rmb_sign), showPrice));
			}
		} else {
			holder.tvPrice.setText(String.format(
					activity.getString(R.string.rmb_sign), showPrice));
		}
		holder.tvHallNum.setText(item.hall_name);
		holder.tvPriceOrg.setText(item.standard_price);

		// setFlags replaces every other paint flag with the strike-through, so anti-aliasing is
		// turned on again right after.
		holder.tvPriceOrg.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		holder.tvPriceOrg.getPaint().setAntiAlias(true);

		// The format label joins the parts with no separator; for example, is_imax 1, is_digital 0
		// and dimensional "3D" give "IMAX3D".
		StringBuffer sbIVD = new StringBuffer();
		if (item.is_imax == 1) {
			sbIVD.append("IMAX");
		}
		if (item.is_digital == 1) {
			sbIVD.append("数字");
		}
		sbIVD.append(item.dimensional);

		holder.tvLanguage.setText(item.language + "/" + sbIVD.toString());

		/* 散场时间显示 */
		String timeStr = TimeUtils.getStrHourMi((item.duration * 60L + item.show_date) * 1000L);
		// The end time is duration in minutes times 60 plus show_date, scaled by 1000 for
		// TimeUtils; for example, duration 120 and show_date 1,000,000 give (7,200 + 1,000,000) ×
		// 1000 = 1,007,200,000.
		holder.tvOverTime.setText(timeStr + "散场");

		try {
			Integer.parseInt(item.time_str.substring(0, 2));

		} catch (Exception e) {

		}
		// time_period 1 and 2 pick the morning and noon icons; any other value, 0 included, falls
		// through to the night icon.
		if (item.getTime_period() == 1) {
			holder.ivTimePic.setBackgroundResource(R.drawable.morning);
		} else if (item.getTime_period() == 2) {
			holder.ivTimePic.setBackgroundResource(R.drawable.noon);
		} else {
			holder.ivTimePic.setBackgroundResource(R.drawable.night);
		}
		// The timeline segment above the icon is hidden only on the first row, so the line begins
		// at the first screening.
		if (position == 0) {
			holder.ivTimePicLineUp.setVisibility(View.INVISIBLE);
			holder.ivTimePicLineDown.setVisibility(View.VISIBLE);

		} else {
			holder.ivTimePicLineUp.setVisibility(View.VISIBLE);
			holder.ivTimePicLineDown.setVisibility(View.VISIBLE);
		}

		// The icon shows only where the period changes: always on row 0, and on a later row only
		// when its period differs from the row above.
		if (position != 0
				&& item.getTime_period() == lastItem.getTime_period()) {
			// 只显示第一张图片
			holder.ivTimePic.setVisibility(View.GONE);
		} else {
			holder.ivTimePic.setVisibility(View.VISIBLE);
		}
		// This is the panel's own LayoutParams object, so the height set below changes it in
		// place; setLayoutParams is called only in the activity branch.
		ViewGroup.LayoutParams params = holder.llcouponPrice.getLayoutParams();
		// A collapsed row draws the panel at 0 and stores 0, so the next expand animates up from
		// 0; an expanded row measures the panel and stores that height as where a collapse starts.
		if (!ItemisExpand.get(position)) {
			params.height = 0;
			ItemStartHeight.put(position, 0);
			holder.line.setVisibility(View.VISIBLE);// 显示下面的line背景
			holder.show_coupon
					.setImageResource(R.drawable.filesession_up_arrow);
		} else {
			params.height = getMeasureHeight(holder.llcouponPrice);
			ItemStartHeight.put(position, getMeasureHeight(holder.llcouponPrice));
			holder.show_coupon
					.setImageResource(R.drawable.filesession_down_arrow);
			holder.line.setVisibility(View.INVISIBLE);
		}

		// Rows without an activity or activity id get no click handling and no arrow, and the
		// panel listeners are set only on rows that have one.
		if (item.activity == null || item.activity.activity_id == null) {
			holder.rlPrice.setClickable(false);
			holder.show_coupon.setVisibility(View.INVISIBLE);
		} else {
			holder.rlPrice.setClickable(true);
			holder.show_coupon.setVisibility(View.VISIBLE);
			holder.llcouponPrice.setVisibility(View.VISIBLE);
			holder.activity_content.setText(item.activity.activity_name);
			holder.llcouponPrice.setLayoutParams(params);
			final ViewHolder finalHolder = holder;
			// Listeners are rebuilt on each bind, so a recycled view animates the position and
			// holder it shows now, not an earlier one.
			holder.rlPrice.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startAnimation(finalHolder, position);
				}
			});
			holder.llcouponPrice.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startAnimation(finalHolder, position);
				}
			});
		}
		return convertview;
	}

	/**
	 * Toggles one row's panel: measures the full height, swaps the arrow, flips the expand flag
	 * before the animation runs, then animates the height over 500 ms from the stored height to
	 * the full height or to 0.
	 */
	private void startAnimation(final ViewHolder finalholder, final int position) {
		int height = getMeasureHeight(finalholder.llcouponPrice);
		if (!ItemisExpand.get(position)) {
			finalholder.show_coupon
					.setImageResource(R.drawable.filesession_down_arrow);
		} else {
			finalholder.show_coupon
					.setImageResource(R.drawable.filesession_up_arrow);
		}
		int starttemp, totemp;
		if (!ItemisExpand.get(position)) {
			// Starting from the stored height rather than from 0 or the full height lets a tap in
			// mid-animation reverse from the current size.
			starttemp = ItemStartHeight.get(position);
			totemp = height;
			ItemisExpand.put(position, true);
			finalholder.line.setVisibility(View.INVISIBLE);// 展开时隐藏下面的line
		} else {
			// On collapse the divider line stays hidden until onAnimationEnd shows it, so it does
			// not appear under a panel that is still shrinking.
			starttemp = ItemStartHeight.get(position);
			totemp = 0;
			ItemisExpand.put(position, false);
		}
		ValueAnimator va = ValueAnimator.ofInt(starttemp, totemp);
		final ViewGroup.LayoutParams params = finalholder.llcouponPrice
				.getLayoutParams();
		va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int height = (Integer) animation.getAnimatedValue();
				params.height = height;
				finalholder.llcouponPrice.setLayoutParams(params);
				// Each frame stores its height, keeping ItemStartHeight equal to what is on screen
				// for the next toggle or bind.
				ItemStartHeight.put(position, height);
			}
		});
		va.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {// 动画结束后，收起时重新显示line
				if (!ItemisExpand.get(position)) {// isExpand已经变了用这个
					finalholder.line.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});
		va.setDuration(500);
		va.start();
	}

	/**
	 * Measures the wrap-content height at the view's last measured width (EXACTLY) with an AT_MOST
	 * limit of 1000 px; a view never measured has width 0. It leaves the LayoutParams height at
	 * WRAP_CONTENT, which both callers then overwrite.
	 */
	private int getMeasureHeight(View v) {
		int wm = v.getMeasuredWidth();
		// 这里我搞是LinearLayout的实例
		v.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
		// 锁死高度不能再定义为wrap_content，必须再次获取width和height的mode
		int widthMeasureSpec = MeasureSpec.makeMeasureSpec(wm,
				MeasureSpec.EXACTLY);
		int heightMeasureSpec = MeasureSpec.makeMeasureSpec(1000,
				MeasureSpec.AT_MOST);
		v.measure(widthMeasureSpec, heightMeasureSpec);
		int h = v.getMeasuredHeight();
		return h;
	}

	/**
	 * Holds a row's child views in the view's tag, so recycled rows skip findViewById.
	 */
	static class ViewHolder {

		private TextView tvCloseTime;
		private TextView tvHallNum;
		private TextView tvPrice;
		private TextView tvPriceOrg;
		private TextView tvOverTime;
		private ImageView ivTimePic;
		private View ivTimePicLineUp;
		private View ivTimePicLineDown;
		private TextView tvLanguage;
		private RelativeLayout rlPrice;
		private LinearLayout llcouponPrice;
		private TextView activity_content;
		private ImageView show_coupon;
		private View line;
	}

}
