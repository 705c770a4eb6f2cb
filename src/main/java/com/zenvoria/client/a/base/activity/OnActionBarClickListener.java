package com.zenvoria.client.a.base.activity;

/**
 * 标题栏按钮监听接口
 */
public interface OnActionBarClickListener {
	/**
	 * Title bar button position. This is not the view class of the same name.
	 */
	public enum ActionBar{
		/** 标题栏左侧按钮 */
		LEFT,
		/** 标题栏右侧按钮 */
		RIGHT;
	}

	/**
	 * 标题栏按钮点击回调
	 *
	 * @param action {@link ActionBar}
	 */
	void onActionBarClick(ActionBar action);
}
