/*
 * A LinearLayout that shows its child text either clipped to four lines or in full. setImageButton
 * attaches the toggle button and applies the current state, and each click flips mCollapsed and
 * reapplies both the line limit and the button icon.
 */
package com.zenvoria.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvoria.client.R;

/**
 * 可展开收起的文字：子视图 expandable_text 收起时显示 4 行，按钮切换展开/收起
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
	private static final int COLLAPSED_LINES = 4;
	private ImageButton mButton;
	private boolean mCollapsed = true;

	public ExpandableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The child is looked up on every call, so it must already exist when setText or show runs.
	 */
	private TextView text() {
		return (TextView) findViewById(R.id.expandable_text);
	}

	public void setImageButton(ImageButton button) {
		mButton = button;
		button.setOnClickListener(this);
		// show() needs mButton, so the button has to be attached before any click or state update.
		show();
	}

	public void setText(CharSequence text) {
		text().setText(text);
	}

	@Override
	public void onClick(View v) {
		mCollapsed = !mCollapsed;
		show();
	}

	private void show() {
		text().setMaxLines(mCollapsed ? COLLAPSED_LINES : Integer.MAX_VALUE);
		mButton.setImageResource(mCollapsed ? R.drawable.ic_expand_large_holo_light : R.drawable.ic_collapse_large_holo_light);
	}
}
