/*
 * A vertical, centered overlay with a progress spinner above a line of text. show sets the
 * message, chooses whether the spinner appears and makes the overlay visible; hide takes it out of
 * layout.
 */
package com.zenvoria.client.a.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 盖在页面上的加载提示：转圈加文字，或只有文字（失败、无数据）
 */
public class LoadingLayout extends LinearLayout {

	/** show的state为此值时转圈 */
	public static final int STATE_LOADING = 1;

	private final ProgressBar progressBar;
	private final TextView textView;

	public LoadingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		// 显示时拦下点击，不落到下面的页面
		setClickable(true);
		progressBar = new ProgressBar(context);
		textView = new TextView(context);
		addView(progressBar);
		addView(textView);
	}

	public void show(int state, String msg) {
		// Any state other than STATE_LOADING hides the spinner and leaves only the text.
		progressBar.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
		textView.setText(msg);
		setVisibility(VISIBLE);
	}

	public void hide() {
		setVisibility(GONE);
	}
}
