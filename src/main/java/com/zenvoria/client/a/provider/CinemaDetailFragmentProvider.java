/*
 * Binds one cinema detail row. It shows a label chosen from the item tag and the HTML info text in
 * two text views, and sets the row's expanded or collapsed state from a shared ItemAnimation keyed
 * by position. The views found during render are kept in fields, and the getters expose the row
 * that was rendered last.
 */
package com.zenvoria.client.a.provider;

import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvoria.client.R;
import com.zenvoria.client.a.base.recycler.BaseProvider;
import com.zenvoria.client.a.base.recycler.Item;
import com.zenvoria.client.a.utils.anim.ItemAnimation;

public class CinemaDetailFragmentProvider extends BaseProvider<CinemaDetailFragmentProvider> {
    private final ItemAnimation mItemAnimation;
    private TextView markTv;
    private TextView infoTv;
    private TextView infoItemTv;
    LinearLayout expandLayout;
    ImageView showCoupon;
    private View line;
    public static final String promotion = "promotion";
    /**
     * This value ends with a space, so a tag matches it only if the tag has the same trailing
     * space.
     */
    public static final String kiosk = "kiosk ";

    public CinemaDetailFragmentProvider(ItemAnimation itemAnimation) {
        mItemAnimation = itemAnimation;
    }

    @Override
    public void render(@NonNull View view, @NonNull Item item) {
        super.render(view, item);
        int position = item.getPosition();
        String tag = (String) item.getTag();
        String info = (String) getData();
        // With empty or null data nothing is bound, and the fields keep the views from the
        // previous render.
        if (!TextUtils.isEmpty(info)) {
            markTv = (TextView) view.findViewById(R.id.cinema_detail_item_mark);
            infoTv = (TextView) view.findViewById(R.id.cinema_sp_info);
            infoItemTv = (TextView) view.findViewById(R.id.cinema_detail_item_info);
            expandLayout = (LinearLayout) view.findViewById(R.id.cinema_detail_layout_item_expand_layout);
            showCoupon = (ImageView) view.findViewById(R.id.cinema_detail_layout_item_show_coupon);
            line = view.findViewById(R.id.cinema_detail_layout_item_line);
            if (tag.equals(promotion)) {
                markTv.setText("优惠信息");
            } else if (tag.equals(kiosk)) {
                markTv.setText("取票机");
            } else markTv.setText("");
            // deal with <br/>
            CharSequence newInfo = Html.fromHtml(info);
            infoItemTv.setText(newInfo);
            infoTv.setText(newInfo);
            ViewGroup.LayoutParams params = expandLayout.getLayoutParams();
            // 判断当前这项的ItemisExpand布尔值是否为true，true的话就是展开
            if (!mItemAnimation.ItemisExpand.get(position)) {
                // 隐藏内容
                params.height = 0;
                // 隐藏后当前位置StartHeight为0
                mItemAnimation.ItemStartHeight.put(position, 0);

                showCoupon.setImageResource(R.drawable.filesession_up_arrow);
                line.setVisibility(View.VISIBLE);
            } else {
                // 显示内容
                params.height = mItemAnimation.getMeasureHeight(expandLayout);
                // 显示内容后当前位置StartHeight为当前高度
                mItemAnimation.ItemStartHeight.put(position, mItemAnimation.getMeasureHeight(expandLayout));

                showCoupon.setImageResource(R.drawable.filesession_down_arrow);
                line.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Returns a view from the most recent render that had data; it is null before the first such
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
