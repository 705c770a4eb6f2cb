package com.zenvoria.client.a.plugin;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.zenvoria.client.R;

/**
 * 对话框插件
 */
public class DialogPlugin {

    /**
     * One shared dialog for the whole app. Each showDialog call replaces it, so dismissDialog only
     * closes the most recently shown one.
     */
    static AlertDialog mDialog;

    /**
     * 显示对话框
     * <p>按钮为“确定”</p>
     *
     * @param context                  上下文
     * @param title                    标题
     * @param content                  内容
     * @param onCancelClickListener    确定按钮监听器
     */
    public static void showDialog(Activity context, String title, String content, DialogInterface.OnClickListener onCancelClickListener) {

        // The single button is the negative button labelled "确定". okText is null, so no positive
        // button is added.
        showDialog(context, title, content, "确定", onCancelClickListener, null);
    }

    /**
     * 显示对话框
     *
     * @param context                  上下文
     * @param title                    标题
     * @param content                  内容
     * @param text                     取消按钮的文本
     * @param onCancelClickListener    取消按钮监听器
     * @param onOkClickListener        确定按钮监听器
     */
    public static void showDialog(Activity context, String title, String content, String text
            , DialogInterface.OnClickListener onCancelClickListener, DialogInterface.OnClickListener onOkClickListener) {

        // Without a custom view or okText, this gives a one-button dialog with the given text.
        showDialog(context, null, title, content, text, null, onCancelClickListener, onOkClickListener);
    }

    /**
     * 显示对话框
     *
     * @param context                  上下文
     * @param mView                    自定义布局
     * @param title                    标题
     * @param content                  内容
     * @param cancelText               取消按钮的文本
     * @param okText                   确定按钮的文本
     * @param onCancelClickListener    取消按钮监听器
     * @param onOkClickListener        确定按钮监听器
     */
    public static void showDialog(Activity context, View mView, String title, String content, String cancelText,String okText
            , DialogInterface.OnClickListener onCancelClickListener, DialogInterface.OnClickListener onOkClickListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Base_V7_Theme_AppCompat_Light_Dialog);

        // A custom view replaces title, content and both buttons. The texts and listeners passed
        // in are then ignored, so the view must supply its own buttons.
        if (mView == null) {

            builder.setTitle(title);
            builder.setMessage(content);
            builder.setNegativeButton(cancelText, onCancelClickListener);
            // Leaving okText null gives a dialog with only the cancel button.
            if (okText != null) {

                builder.setPositiveButton(okText, onOkClickListener);
            }

        } else {

            builder.setView(mView);
        }

        mDialog = builder.create();
        mDialog.show();
    }

    /**
     * Does nothing if no dialog was ever shown. The reference is kept after dismissing.
     */
    public static void dismissDialog() {

        if (mDialog != null) {

            mDialog.dismiss();
        }
    }
}
