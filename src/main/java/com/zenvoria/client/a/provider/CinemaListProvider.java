/*
 * Binds a cinema list row from a CinemaListBean, with the name wrapped at 16 characters, the
 * minimum price in yuan, the score, distance, address and the joined show times.
 */
package com.zenvoria.client.a.provider;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvoria.client.R;
import com.zenvoria.client.a.base.recycler.BaseProvider;
import com.zenvoria.client.a.base.recycler.Item;
import com.zenvoria.client.a.bean.CinemaListBean;
import com.zenvoria.client.a.utils.StringUtils;

public class CinemaListProvider extends BaseProvider<CinemaListProvider> {

    @Override
    public void render(@NonNull View view, @NonNull Item item) {
        super.render(view, item);
        // Rows tagged "itemData" are left untouched; every other row is bound from the bean.
        if (!"itemData".equals(item.getTag())) {
            CinemaListBean mBean = (CinemaListBean) getData();
            TextView title = (TextView) view.findViewById(R.id.cinema_title);
            TextView price = (TextView) view.findViewById(R.id.cinema_mini_price);
            TextView score = (TextView) view.findViewById(R.id.cinemaScore);
            TextView distance = (TextView) view.findViewById(R.id.cinema_distance);
            TextView address = (TextView) view.findViewById(R.id.cinema_address);
            TextView showing = (TextView) view.findViewById(R.id.cinema_recent_showing);
            RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.rl_top_layout);
            String titleText = StringUtils.filterCinemaName(mBean.getTitle());

            // A name longer than 16 characters is split; a 20-character name becomes its first 16
            // characters, a newline and the last 4, with padding that drops the bottom margin.
            if (titleText.length() > 16){
                layout.setPadding(5, 8, 5, 0);
                titleText = titleText.substring(0, 16)+"\n"+titleText.substring(16);
            }else {
                layout.setPadding(5, 5, 5, 5);
            }
            title.setText(titleText);
            price.setText(mBean.getMinprice());
            // The yuan sign is appended after the price text.
            price.append("元");
            StringUtils.changTextViewSize(score, mBean.getMyscores());
            distance.setText(mBean.getDistance());
            address.setText(mBean.getAddress());

            String showingText = "";
            // For the times 10:00 and 12:30 the loop builds "10:00 | 12:30 | ", and the cut at the
            // last separator leaves "10:00 | 12:30"; an empty list shows "暂无".
            if (mBean.getShowing().size() != 0) {
                for (CinemaListBean.ShowingBean showingBean : mBean.getShowing()) {
                    showingText += showingBean.getTime_str() + " | ";
                }
                int index = showingText.lastIndexOf(" | ");
                showingText = showingText.substring(0, index);
            } else {
                showingText = "暂无";
            }
            showing.setText(showingText);
        }
    }
}
