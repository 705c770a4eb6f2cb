/*
 * Shows AlertDialogs on the given Activity: one-button notices and two-button confirmations that
 * report the tapped button to the caller's listener.
 */
package com.zenvoria.client.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 提示对话框
 */
public class DialogUtil {

	/** 带图标、只有"确定"按钮的提示 */
	public static void alertWithIcon(Activity activity, String title, String msg, int iconId) {
		// A null listener on the OK button means a tap only dismisses the dialog.
		new AlertDialog.Builder(activity).setIcon(iconId).setTitle(title).setMessage(msg)
				.setPositiveButton(android.R.string.ok, null).show();
	}

	/** 单按钮对话框 */
	public static void create(Activity activity, String title, String msg, String btnText,
			DialogInterface.OnClickListener listener) {
		// The listener may be null, in which case a tap on the button just closes the dialog.
		new AlertDialog.Builder(activity).setTitle(title).setMessage(msg)
				.setPositiveButton(btnText, listener).show();
	}

	/** 取消/确定对话框，listener 收到的按钮序号：取消为 0，确定为 1 */
	public static void create(Activity activity, String title, String msg, String cancelText,
			String okText, final DialogInterface.OnClickListener listener) {
		// Both buttons share this wrapper, which passes the caller 1 or 0 instead of the
		// platform's BUTTON_POSITIVE (-1) or BUTTON_NEGATIVE (-2).
		DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Every button other than the positive one maps to 0.
				listener.onClick(dialog, which == DialogInterface.BUTTON_POSITIVE ? 1 : 0);
			}
		};
		new AlertDialog.Builder(activity).setTitle(title).setMessage(msg)
				.setNegativeButton(cancelText, l).setPositiveButton(okText, l).show();
	}

	/** 是/否对话框，listener 可为 null（只关闭对话框） */
	public static void AlertDialogYesOrNo(Activity activity, String msg,
			DialogInterface.OnClickListener yes, DialogInterface.OnClickListener no,
			String yesText, String noText) {
		new AlertDialog.Builder(activity).setMessage(msg).setPositiveButton(yesText, yes)
				.setNegativeButton(noText, no).show();
	}
}
