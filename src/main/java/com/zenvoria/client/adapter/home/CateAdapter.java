/*
 * Binds HomeCate items to grid cells. A cell layout is inflated only when no recycled view is
 * given, and the icon and title are set on every bind.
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
import com.zenvoria.client.bean.home.HomeCate;
import com.zenvoria.client.others.ImgLoader;

/**
 * 首页分类格子：图标和标题。
 */
public class CateAdapter extends ArrayAdapter<HomeCate> {

    public CateAdapter(Context context) {
        // Resource 0 because getView is overridden and never uses a default layout.
        super(context, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.gridview_item_index_cate, parent, false);
        }
        HomeCate cate = getItem(position);
        // Set on every bind, recycled cells included, so each cell gets its own item's picture.
        ImgLoader.showImg(cate.getLitpic(), (ImageView) convertView.findViewById(R.id.cateIcon));
        ((TextView) convertView.findViewById(R.id.cateName)).setText(cate.getTitle());
        return convertView;
    }
}
