package com.zenvoria.client.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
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
		return (int) (dip * getDisplayMetrics(context).density + 0.5f);
	}

	public static int px2dip(Context context, int px) {
		return (int) (px / getDisplayMetrics(context).density + 0.5f);
	}

	public static int sp2px(Context context, int sp) {
		return (int) (sp * getDisplayMetrics(context).scaledDensity + 0.5f);
	}

	public static void toast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/** 按子项高度之和设置ListView高度（用于嵌在ScrollView中） */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int height = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			item.measure(0, 0);
			height += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = height + listView.getDividerHeight() * (adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}
}
