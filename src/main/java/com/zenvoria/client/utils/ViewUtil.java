/*
 * Static view helpers that convert between dip, sp and pixels using the screen's display density,
 * show short toasts, and size a list to its full content so it can sit inside a scroll view.
 */
package com.zenvoria.client.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

/**
 * 尺寸换算与视图工具
 */
public class ViewUtil {

	public static DisplayMetrics getDisplayMetrics(Context context) {
		return context.getResources().getDisplayMetrics();
	}

	public static int dip2px(Context context, float dip) {
		// Adding 0.5 before the cast rounds to the nearest pixel: 3 dip at density 1.5 is 4.5,
		// plus 0.5 gives 5.
		return (int) (dip * getDisplayMetrics(context).density + 0.5f);
	}

	public static int px2dip(Context context, int px) {
		return (int) (px / getDisplayMetrics(context).density + 0.5f);
	}

	public static int sp2px(Context context, int sp) {
		return (int) (sp * getDisplayMetrics(context).scaledDensity + 0.5f);
	}

	public static void toast(Context context, int resId) {
		toast(context, context.getString(resId));
	}

	public static void toast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/** 按子项高度设置列表高度（用于嵌在ScrollView中）：纵向列表取子项之和，其他取最高的子项 */
	public static void setListViewHeightBasedOnChildren(AdapterView<?> listView) {
		Adapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int sum = 0, max = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			// A spec of 0 means UNSPECIFIED with size 0, so each item reports its natural height.
			item.measure(0, 0);
			sum += item.getMeasuredHeight();
			max = Math.max(max, item.getMeasuredHeight());
		}
		// The view must already have layout params, for example from inflation, because their
		// height is changed in place.
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// A ListView adds dividers between items, so three items of 40px with a 2px divider give
		// 124px; any other AdapterView gets its tallest item.
		params.height = listView instanceof ListView
				? sum + ((ListView) listView).getDividerHeight() * Math.max(0, adapter.getCount() - 1) : max;
		listView.setLayoutParams(params);
	}
}
