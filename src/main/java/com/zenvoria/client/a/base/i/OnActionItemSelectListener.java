package com.zenvoria.client.a.base.i;

import android.view.View;

import com.zenvoria.client.a.view.ActionBar;

/**
 * ActionBar上的ActionItem被点击之后的回调接口
 */
public interface OnActionItemSelectListener {
	/**
	 * 当 ActionBar上的ActionItem点击之后，会通过此接口告知用户。
	 * 
	 * @param actionBar
	 *            发起事件的ActionBar
	 * @param view
	 *            发起事件的视图对象
	 * @param actionId
	 *            ActionItem的ID
	 */
	void onActionItemSelected(ActionBar actionBar, View view, int actionId);
}
