/*
 * Binds Recommend items into grid cells that show a cover image, a title and a price. Items come
 * from ArrayAdapter's own list, which callers fill. getView reuses recycled cells by keeping a
 * ViewHolder in the view's tag, so the id lookups run only when a cell is first inflated, and
 * every call then binds the item at that position.
 */
package com.zenvoria.client.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvoria.client.R;
import com.zenvoria.client.bean.home.Recommend;
import com.zenvoria.client.others.ImgLoader;

public class RecommendAdapter extends ArrayAdapter<Recommend> {

    public RecommendAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Recommend recommend = getItem(position);
        ViewHolder holder;
        // A holder is built only for a freshly inflated cell; a recycled cell already carries its
        // holder in the tag set below.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.gridview_item_index_recommend, null);
            holder.coverPic = (ImageView) convertView
                    .findViewById(R.id.coverPic);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.priceText = (TextView) convertView.findViewById(R.id.price_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A failure while binding is dropped. Fields not yet set keep whatever the recycled view
        // last showed. A missing price is shown as empty text.
        try {
            ImgLoader.showImg(recommend.getLitpic(), holder.coverPic);
            holder.name.setText(recommend.getTitle());
            // Every occurrence of one fixed character is removed from the price text before it is
            // shown.
            holder.price.setText(recommend.getPrice() == null ? ""
                    : recommend.getPrice().replace("\u8d77", ""));
        } catch (Exception e) {

        }
        return convertView;
    }

    class ViewHolder {
        ImageView coverPic;
        TextView name, price, priceText;
    }
}
