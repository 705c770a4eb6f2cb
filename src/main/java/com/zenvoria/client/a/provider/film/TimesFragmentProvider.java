/*
 * Renders one screening row of a showtimes list from a FilmShowingBean.Showing: start and end
 * time, language and format, hall, a struck-through cinema price and the sale price. When the
 * screening has an activity, its name is shown. An activity with status "1" replaces the price
 * with its own, suffixed "起" and drawn in a smaller font. Each position's expand state is read
 * from the shared ItemAnimation, and render stores the panel's starting height there too. The
 * getters hand the panel, line and arrow views to the code that animates them.
 */
package com.zenvoria.client.a.provider.film;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvoria.client.R;
import com.zenvoria.client.a.base.recycler.BaseProvider;
import com.zenvoria.client.a.base.recycler.Item;
import com.zenvoria.client.a.bean.FilmShowingBean;
import com.zenvoria.client.a.utils.anim.ItemAnimation;

import java.text.DecimalFormat;

public class TimesFragmentProvider extends BaseProvider<TimesFragmentProvider> {

    public TextView activityContentTv;
    public TextView hallNumberTv;
    public TextView oldPriceTv;
    public TextView endTimeTv;
    public TextView priceTv;
    public TextView languageTv;
    public TextView startTimeTv;
    LinearLayout   expandLayout;
    ImageView      showCoupon;
    /**
     * setItemAnimation must be called before render, because render reads and writes this object's
     * per-position maps.
     */
    ItemAnimation itemAnimation;
    View line;

    public void setItemAnimation(ItemAnimation itemAnimation) {
        this.itemAnimation = itemAnimation;
    }

    @Override
    public void render(@NonNull View view, @NonNull Item item) {
        super.render(view, item);

        FilmShowingBean.Showing mBean = (FilmShowingBean.Showing) getData();
        // The position keys the ItemAnimation maps, so expand state follows list positions, not
        // the screening data.
        int position = item.getPosition();
        expandLayout = (LinearLayout) view.findViewById(R.id.movie_times_layout_item_expand_layout);
        showCoupon = (ImageView) view.findViewById(R.id.movie_times_layout_item_show_coupon);
        line = view.findViewById(R.id.movie_times_layout_item_line);
        startTimeTv = (TextView) view.findViewById(R.id.movie_times_layout_item_start_time);
        languageTv = (TextView) view.findViewById(R.id.movie_times_layout_item_language);
        priceTv = (TextView) view.findViewById(R.id.movie_times_layout_item_price);

        endTimeTv = (TextView) view.findViewById(R.id.movie_times_layout_item_end_time);
        oldPriceTv = (TextView) view.findViewById(R.id.movie_times_layout_item_old_price);
        hallNumberTv = (TextView) view.findViewById(R.id.movie_times_layout_item_hall_number);
        activityContentTv =
                (TextView) view.findViewById(R.id.movie_times_layout_item_activity_content);

        // sale_price must parse as a float; "35" becomes "35.00". A value that cannot be parsed
        // throws here, before the other views are filled.
        String showPrice = new DecimalFormat("0.00").format(Float.parseFloat(mBean.sale_price));
        priceTv.setText(showPrice);
        if (mBean.activity != null) {
            activityContentTv.setText(mBean.activity.activity_name);
            // The first row is forced open whenever its screening has an activity. Other rows keep
            // whatever state the map already holds.
            if (position == 0) {
                itemAnimation.ItemisExpand.put(position,true);
            }

            if ("1".equals(mBean.activity.status)) {

                showPrice = new DecimalFormat("0.00").format(Float.parseFloat(mBean.activity
                        .price)) + "起";
                // For an activity price of 29.9 the text becomes "29.90起", which is then passed
                // through the rmb_sign format string.
                showPrice = String.format(mContext.getString(R.string.rmb_sign), showPrice);

                ColorStateList redColors = ColorStateList.valueOf(mContext.getResources()
                                                                          .getColor
                                                                                  (R.color
                                                                                          .primary_font_color));
                SpannableStringBuilder builder = new SpannableStringBuilder(showPrice);
                TextAppearanceSpan redSpan = new TextAppearanceSpan(null, 0,
                mContext.getResources().getDimensionPixelSize(R.dimen.font_11), redColors, null);
                // The span covers only the final character of the formatted text, giving it the
                // font_11 size and primary_font_color.
                builder.setSpan(redSpan, showPrice.length() - 1, showPrice.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                if (position == 0) {
                    itemAnimation.ItemisExpand.put(position,true);
                }
                priceTv.setText(builder);
            } else {
                priceTv.setText(String.format(mContext.getString(R.string.rmb_sign), showPrice));
            }
        } else {
            priceTv.setText(String.format(mContext.getString(R.string.rmb_sign), showPrice));
        }

        startTimeTv.setText(mBean.s_time);
        endTimeTv.setText(mBean.e_time);
        languageTv.setText(mBean.language + " " + mBean.dimensional);

        oldPriceTv.setText("影院价 " + mBean.standard_price);
        // The strike-through marks the cinema price as the list price, set apart from the sale
        // price.
        oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        hallNumberTv.setText(mBean.hall_info.hall_name);


        ViewGroup.LayoutParams params = expandLayout.getLayoutParams();
        // A closed panel gets height 0, the up arrow and a visible line. An open one gets its
        // measured height, the down arrow and a hidden line. In both cases that height is stored
        // as the animation's start height.
        if (!itemAnimation.ItemisExpand.get(position)) {
            params.height = 0;
            itemAnimation.ItemStartHeight.put(position,0);
            showCoupon.setImageResource(R.drawable.filesession_up_arrow);
            line.setVisibility(View.VISIBLE);
        } else {
            params.height = itemAnimation.getMeasureHeight(expandLayout);
            itemAnimation.ItemStartHeight.put(position, itemAnimation.getMeasureHeight(expandLayout));
            showCoupon.setImageResource(R.drawable.filesession_down_arrow);
            line.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The getters return the views found by the most recent render, and null before the first
     * render.
     */
    public LinearLayout getExpandLayout() {
        return expandLayout;
    }

    public View getLine() {
        return line;
    }

    public ImageView getShowCoupon() {
        return showCoupon;
    }
}
