/*
 * A Dialog assembled by an inner Builder that creates the edit field and both buttons at
 * construction, so their text, listeners and the field can be reached before or after create().
 * create() makes a new CustomDialog, places the field above a row of two equal-width buttons
 * (negative left, positive right) and returns it.
 */
package com.zenvoria.client.activity.personmore;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 带标题、一个输入框和取消/确定两个按钮的对话框；按钮可在 create() 之后再设置
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context) {
		super(context);
	}

	public static class Builder {
		private final Context mContext;
		private final EditText mEditText;
		private final Button mPositive, mNegative;
		private String mTitle;
		/**
		 * Set by create(). Button clicks pass it to the listener, so a click before create() would
		 * pass null.
		 */
		private CustomDialog mDialog;

		public Builder(Context context) {
			mContext = context;
			mEditText = new EditText(context);
			mPositive = new Button(context);
			mNegative = new Button(context);
		}

		public Builder setTitle(String title) {
			mTitle = title;
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			return setButton(mPositive, text, listener, DialogInterface.BUTTON_POSITIVE);
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			return setButton(mNegative, text, listener, DialogInterface.BUTTON_NEGATIVE);
		}

		/**
		 * Wraps the listener so it receives the dialog and the button code. mDialog is read at
		 * click time, so the latest create() result is passed.
		 */
		private Builder setButton(Button button, String text, final DialogInterface.OnClickListener listener, final int which) {
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onClick(mDialog, which);
				}
			});
			return this;
		}

		public EditText getEditText() {
			return mEditText;
		}

		public CustomDialog create() {
			mDialog = new CustomDialog(mContext);
			mDialog.setTitle(mTitle);
			LinearLayout buttons = new LinearLayout(mContext);
			// Zero width with weight 1 gives each button half of the row.
			buttons.addView(mNegative, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			buttons.addView(mPositive, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			LinearLayout content = new LinearLayout(mContext);
			content.setOrientation(LinearLayout.VERTICAL);
			content.addView(mEditText);
			content.addView(buttons);
			mDialog.setContentView(content);
			return mDialog;
		}
	}
}
