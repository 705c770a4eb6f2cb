/*
 * Base activity that sets up shared dialogs, a toast view, a message handler and the login token,
 * and reports lifecycle to analytics and to an activity stack. onCreate calls iniView, which
 * builds the loading dialog, progress dialog, alert dialog and Handler, then pushes the activity
 * onto ActivityStackUtil; onDestroy dismisses the dialogs and pops it again. The isSend flag, true
 * from iniView or onStart until onStop, gates messageHandler and showUpdate, so messages and
 * loading dialogs are ignored while the activity is stopped. The Handler forwards every message to
 * messageHandler, which maps status codes to dialog dismissal, toasts or finishing.
 */
package com.zenvoria.client.activity.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;
import com.zenvoria.client.R;
import com.zenvoria.client.SnsApp;
import com.zenvoria.client.bean.LoginToken;
import com.zenvoria.client.constant.AppConstant;
import com.zenvoria.client.utils.ActivityStackUtil;
import com.zenvoria.client.utils.LogUtil;
import com.zenvoria.client.utils.ToastUtil;

/**
 * 基本activity类
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener,
        BaseLogic {
    /**
     * 通用的Intent
     */
    public Intent intent;
    /**
     * 通用的bundle
     */
    public Bundle bundle;
    /**
     * 是否发送
     */
    public boolean isSend;

    /**
     * 更新进度对话框
     */
    public ProgressDialog progressDialog;
    public AlertDialog alertDialog;
    public String Message;

    /**
     * 数据刷新提升图层
     */
    public Dialog mDialog;
    /**
     * Built in iniView on the thread running onCreate, so messages posted to it run messageHandler
     * on that thread; it is set to null in onDestroy.
     */
    public Handler handler;

    /**
     * 主程序SnsApp引用
     */
    protected com.zenvoria.client.SnsApp app;

    /**
     * Taken from SnsApp once, during iniView.
     */
    protected LoginToken loginToken;
    public LayoutInflater inflater;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.e("activity create: " + getLocalClassName());
        // iniView must run here, before subclasses build their views, because it creates the
        // dialogs and handler they use.
        iniView();
        // Paired with popActivity in onDestroy.
        ActivityStackUtil.getInstance().pushActivity(this);
    }


    /**
     * 按钮点击事件
     */
    public void dialogButtonEvent() {
        alertDialog.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        MobclickAgent.onPause(this);
    }

    /**
     * Dismisses all three dialogs; each is created in iniView, so this relies on iniView having
     * run.
     */
    public void dismissDialog() {
        progressDialog.dismiss();
        alertDialog.dismiss();
        mDialog.dismiss();
    }

    /**
     * 显示数据加载进度条
     */
    public void showProgressDialog() {
        // A no-op while the dialog is already showing, so repeated calls neither re-show it nor
        // reset its settings.
        if (null != mDialog) {
            if (!mDialog.isShowing()) {
                mDialog.show();
                // Content and window settings are applied after show(); the zero dimAmount
                // together with FLAG_DIM_BEHIND leaves the background undimmed, and the dialog
                // cannot be cancelled by the back key or an outside touch.
                mDialog.setContentView(R.layout.loading_process_dialog_color);
                WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
                params.dimAmount = 0f;
                mDialog.getWindow().setAttributes(params);
                mDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.setCancelable(false);
            }
        }
    }

    /**
     * Same as showProgressDialog() but with back-key cancel set by isCancel;
     * setCanceledOnTouchOutside keeps whatever the dialog already has.
     */
    public void showProgressDialog(boolean isCancel) {
        if (mDialog != null) {
            if (!mDialog.isShowing()) {
                mDialog.show();
                mDialog.setContentView(R.layout.loading_process_dialog_color);
                WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
                params.dimAmount = 0f;
                mDialog.getWindow().setAttributes(params);
                mDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                mDialog.setCancelable(isCancel);
            }
        }
    }

    /**
     * 隐藏数据加载进度条
     */
    public void dissmissProgressDialog() {
        if (null != mDialog) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }

    /**
     * 隐藏数据加载进度条
     */
    public void dismissProgressDialog() {
        if (null != mDialog) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }

    /**
     * 初始化
     */
    @Override
    public void iniView() {
        // A fresh Bundle replaces any earlier one each time iniView runs.
        bundle = new Bundle();
        mDialog = new Dialog(this, R.style.DialogStyle);
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("数据加载中...");
        progressDialog.setCancelable(true);

        // Its only button calls dialogButtonEvent, which cancels the dialog; subclasses can
        // override that hook.
        alertDialog = new AlertDialog.Builder(this)
                .setTitle("")
                .setCancelable(false)
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialogButtonEvent();
                            }
                        }).create();

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                messageHandler(msg);
            }
        };

        inflater = LayoutInflater.from(this);
        // Starts true so that messages arriving before onStart are still handled.
        isSend = true;
        app = SnsApp.getInstance();
        loginToken = app.getLoginToken();
    }

    @Override
    public void messageHandler(Message msg) {
        // While the activity is stopped or destroyed every message is dropped, including the
        // finish request of code 7.
        if (isSend) {
            // Codes 4, 402 and 403 close both the loading dialog and progressDialog before a
            // toast; 405 and 406 close only the loading dialog and show a short toast; 7 finishes
            // the activity; any other code does nothing.
            switch (msg.what) {
                case 4: {
                    dissmissProgressDialog();
                    progressDialog.dismiss();
                    // String.valueOf turns a null obj into the text "null", which is then shown.
                    String error = String.valueOf(msg.obj);
                    showToast(error, R.drawable.tc_nowaiting);
                    return;
                }
                case 7:
                    finish();
                    progressDialog.dismiss();
                    break;
                case 402:
                    dissmissProgressDialog();
                    progressDialog.dismiss();
                    showToast(getString(R.string.network_exception),
                            R.drawable.tc_wrong);
                    break;

                case 403:
                    dissmissProgressDialog();
                    progressDialog.dismiss();
                    showNetworkTimeout();
                    break;
                case 405:
                    dissmissProgressDialog();
                    showToastShort(getString(R.string.network_exception));
                    break;
                case 406:
                    dissmissProgressDialog();
                    showToastShort(getString(R.string.get_failure_retry));
                    break;
            }
        }
    }

    /**
     * @return void 返回类型
     * @Description: 网络超时提示处理
     */
    protected void showNetworkTimeout() {
        showToast(getString(R.string.msg_network_timeout), R.drawable.tc_wrong);
    }

    /**
     * @return void 返回类型
     * @Description: 操作失败提示处理
     */

    protected void showOperaFailure() {
        showToast("操作失败", R.drawable.tc_wrong);
    }

    /**
     * 更新处理
     */
    public void showUpdate() {
        // Shows the loading dialog only while isSend is true, so a call made after onStop is
        // ignored.
        if (isSend) {
            showProgressDialog();
        }
    }

    public void showUpdate(boolean isCancel) {
        if (isSend) {
            showProgressDialog(isCancel);
        }
    }

    /**
     * 更新后处理
     */
    public void hideUpdata() {
        dissmissProgressDialog();
    }

    /**
     * functon:activity启动
     */
    @Override
    public void onStart() {
        // Re-enables message handling when the activity becomes visible again after onStop.
        isSend = true;
        super.onStart();

    }

    /**
     * functon:activity停止
     */
    @Override
    public void onStop() {
        isSend = false;
        super.onStop();
    }

    /**
     * functon:activity onDestroy
     */
    @Override
    public void onDestroy() {
        LogUtil.e("activity finish: " + getLocalClassName());
        // Cleared first so that messages still queued on the Handler are ignored during and after
        // teardown.
        isSend = false;
        dismissDialog();
        handler = null;
        ActivityStackUtil.getInstance().popActivity(this);
        super.onDestroy();
    }

    /**
     * The toast and its custom view are created once and shared by showToast, showGrayToast and
     * showToastNoMask; each call resets the background and reuses the same Toast.
     */
    private Toast toast;
    private View view;

    /**
     * 描述：统一加dialog toast
     *
     * @param title
     * @param resourceID
     */
    public void showToast(String title, Integer resourceID) {
        // Minimum size is set only when the view is first inflated, so whichever toast method runs
        // first fixes it: screen size here, the size_90 by size_200 dimensions in showGrayToast.
        if (view == null) {
            view = getLayoutInflater().inflate(R.layout.diy_toast, null);
            view.setMinimumHeight(AppConstant.screenHeight);
            view.setMinimumWidth(AppConstant.screenWidth);
        }
        view.setBackgroundResource(R.drawable.toast_bg);

        // A null or zero id leaves the icon from the previous toast in place, since the view is
        // shared.
        if (resourceID != null && resourceID != 0) {
            ImageView icon = (ImageView) view.findViewById(R.id.action_icon);
            icon.setImageResource(resourceID);
        }

        TextView action_title = (TextView) view.findViewById(R.id.action_text);
        if (title != null && title.length() > 0) {
            action_title.setText(title);
        } else {
            action_title.setVisibility(View.GONE);
        }
        action_title.setVisibility(View.VISIBLE);
        if (toast == null) toast = new Toast(this);

        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

    public void showGrayToast(String title, Integer resourceID) {
        if (view == null) {
            view = getLayoutInflater().inflate(R.layout.diy_toast, null);
            view.setMinimumHeight((int) getResources().getDimension(R.dimen.size_90));
            view.setMinimumWidth((int) getResources().getDimension(R.dimen.size_200));
        }
        view.setBackgroundResource(R.drawable.new_data_toast);

        if (resourceID != null && resourceID != 0) {
            ImageView icon = (ImageView) view.findViewById(R.id.action_icon);
            icon.setImageResource(resourceID);
        }

        TextView action_title = (TextView) view.findViewById(R.id.action_text);
        if (title != null && title.length() > 0) {
            action_title.setText(title);
            action_title.setTextColor(getResources().getColor(R.color.white));
        } else {
            action_title.setVisibility(View.GONE);
        }
        action_title.setVisibility(View.VISIBLE);
        if (toast == null) toast = new Toast(this);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

    protected void showToastNoMask(Integer resourceID) {
        if (view == null) {
            view = getLayoutInflater().inflate(R.layout.diy_toast, null);
            view.setMinimumHeight(AppConstant.screenHeight);
            view.setMinimumWidth(AppConstant.screenWidth);
        }
        view.setBackgroundResource(R.drawable.transparent);

        if (resourceID != null && resourceID != 0) {
            ImageView icon = (ImageView) view.findViewById(R.id.action_icon);
            icon.setImageResource(resourceID);
        }

        TextView action_title = (TextView) view.findViewById(R.id.action_text);
        // The text is hidden here, and showToast and showGrayToast set it visible again on their
        // next call, since the view is shared.
        action_title.setVisibility(View.GONE);

        if (toast == null) toast = new Toast(this);

        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();

    }

    protected void showToast(String title) {
        // Passing 0 skips the icon update, so the icon from the last toast on the shared view
        // remains.
        showToast(title, 0);
    }

    /**
     * 描述：统一加dialog boolean isSuccess
     *
     * @param title
     * @param isSuccess
     */
    protected void showToast(String title, Boolean isSuccess) {
        // isSuccess must be non-null because it is unboxed here.
        if (isSuccess) {
            showToast(title, R.drawable.tc_true);
        } else {
            showToast(title, R.drawable.tc_wrong);
        }
    }

    /**
     * Goes through the ToastUtil instance rather than the shared custom view.
     */
    public void showToastShort(String msg) {
        ToastUtil.getInstance(this).show(msg);
    }

    public void showToastLong(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


    /**
     * 功能描述：回到桌面
     */
    protected void callHomeKey() {
        // FLAG_ACTIVITY_NEW_TASK with CATEGORY_HOME brings the launcher to the front without
        // finishing this activity.
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addCategory(Intent.CATEGORY_HOME);
        startActivity(i);
    }

    protected View getRootView() {
        // Returns the first child of the window's content frame, which is the view set by
        // setContentView; getChildAt gives null before any layout is set.
        return ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
