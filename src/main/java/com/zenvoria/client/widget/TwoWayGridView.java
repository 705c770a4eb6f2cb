/*
 * A TwoWayAdapterView bound to ListAdapter that adds no behavior of its own.
 */
package com.zenvoria.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

/**
 * 横向一行的图片网格
 */
public class TwoWayGridView extends TwoWayAdapterView<ListAdapter> {

	public TwoWayGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
