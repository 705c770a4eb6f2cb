/*
 * A dialog that shows a given view with no title bar over a transparent window background, so only
 * the view's own background is drawn.
 */
package com.zenvoria.client.a.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

/**
 * 圆角对话框：无标题，内容为传入的布局，窗口背景透明，圆角由布局自己的背景画出。
 */
public class RoundDialog extends Dialog {

    public RoundDialog(Activity activity, View content) {
        super(activity);
        // requestWindowFeature must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(content);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
