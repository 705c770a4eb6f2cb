/*
 * A generic HorizontalListView subclass that adds a click listener type receiving this view as the
 * parent, with the same horizontal layout, dragging and tap handling.
 */
package com.zenvoria.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * 条目视图基类：条目横向排开可拖动（见 HorizontalListView），点击回调带本视图
 */
public class TwoWayAdapterView<T extends Adapter> extends HorizontalListView {

	public TwoWayAdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public interface OnItemClickListener {
		void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id);
	}

	public void setOnItemClickListener(final OnItemClickListener listener) {
		// Each call replaces the previous listener; performItemClick from a tap reaches the
		// wrapper, which passes this view on.
		setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				listener.onItemClick(TwoWayAdapterView.this, view, position, id);
			}
		});
	}
}
