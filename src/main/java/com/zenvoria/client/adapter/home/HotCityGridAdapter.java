/*
 * Shows each City's name in a grid cell, using ArrayAdapter's default view creation and recycling.
 */
package com.zenvoria.client.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zenvoria.client.R;
import com.zenvoria.client.bean.location.City;

/**
 * 热门城市格子：每格一个城市名。
 */
public class HotCityGridAdapter extends ArrayAdapter<City> {

    public HotCityGridAdapter(Context context) {
        // The layout's root must be a TextView, because super.getView returns it as the text view.
        super(context, R.layout.gridview_item_hot_city);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        // Replaces the text that ArrayAdapter would take from toString().
        view.setText(getItem(position).getName());
        return view;
    }
}
