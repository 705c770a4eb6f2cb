/*
 * Drives the splash screen. findView creates the views and the countdown timer, so it must run
 * before the other methods. permissionsChecker either opens the permissions screen or calls
 * getImageData, which starts a 3-second countdown and requests splash ad data. onMessageReceived
 * handles the reply by showing the image with a restarted countdown and skip label, or by going
 * straight to login. login runs on timer finish, on a skip tap or from that reply. It loads the
 * saved login into the shared token and clears login data after a version change. It then opens
 * the main screen or the guide page and finishes the splash activity.
 */
package com.zenvoria.client.a.presenter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvoria.client.R;
import com.zenvoria.client.SnsApp;
import com.zenvoria.client.a.activity.StartAppActivity;
import com.zenvoria.client.a.api.AppPublicManager;
import com.zenvoria.client.a.base.activity.permission.PermissionsActivity;
import com.zenvoria.client.a.base.activity.permission.PermissionsChecker;
import com.zenvoria.client.a.base.other.DroidApplication;
import com.zenvoria.client.a.base.other.Log;
import com.zenvoria.client.a.base.presenter.BasePresenter;
import com.zenvoria.client.a.bean.StartAppDataBean;
import com.zenvoria.client.a.utils.ValidateHelper;
import com.zenvoria.client.activity.ActivitiesDetailActivity;
import com.zenvoria.client.activity.LogoNewGuidelinesPage;
import com.zenvoria.client.activity.MainActivityGroup;
import com.zenvoria.client.bean.LoginToken;
import com.zenvoria.client.constant.WholeData;
import com.zenvoria.client.net.volley.IpiaoResponse;
import com.zenvoria.client.utils.DeviceHelper;
import com.zenvoria.client.utils.SPUtil;
import com.zenvoria.client.others.BoxId;
import com.zenvoria.client.others.OtherLogin;
import com.zenvoria.client.utils.Util;

public class StartAppActivityPresenter extends BasePresenter {

    private String TAG = "start_app";
    private SharedPreferences settings;
    private StartAppActivity sActivity;
    private TextView timetv;
    private MyCountdownTimer countdowntimer;
    private SimpleDraweeView imgview;//图片
    /**
     * Set only from a successful START_APP_DATA reply, so the image click handler must null-check
     * it because a tap can come first.
     */
    StartAppDataBean startAppDataBean;
    private static final int REQUEST_CODE = 0; // 请求码
    IpiaoResponse mResponse;
    /**
     * Reassigned by login to the intent of the screen it launches.
     */
    public Intent intent;
    private PermissionsChecker mPermissionsChecker; // 权限检测器

    /**
     * Only stores references; views and the timer come from findView, which must run before any
     * method touching them.
     */
    public StartAppActivityPresenter(DroidApplication appContext, StartAppActivity sActivity) {
        super(appContext);
        this.sActivity = sActivity;
        mPermissionsChecker = new PermissionsChecker(sActivity);
    }

    /**
     * view的实例
     */
    public void findView() {
        imgview = (SimpleDraweeView) sActivity.findViewById(R.id.start_app_imgbg);
        timetv = (TextView) sActivity.findViewById(R.id.start_app_jump);
        // Stays hidden until a reply carries a usable image URL for a guided user.
        timetv.setVisibility(View.GONE);//先暂时隐藏
        // 3000 ms in total with a tick every 1000 ms; onTick shows whole seconds left and onFinish
        // calls login.
        countdowntimer = new MyCountdownTimer(3000, 1000);//倒计时
        //设置图片的宽和高
        WindowManager wm = sActivity.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) imgview.getLayoutParams();
        lp.width = width;
        lp.height = height;
        imgview.setLayoutParams(lp);
        imgview.requestLayout();
        // Until the guide flag is true the ad image stays hidden, and login later routes such
        // users to the guide page.
        if (!SPUtil.get(sActivity, "isguided", false)) {
            imgview.setVisibility(View.GONE);
        }
    }

    /**
     * 权限检验
     */
    public void permissionsChecker() {
        // 缺少权限时, 进入权限配置页面
        if (mPermissionsChecker.lacksPermissions(PermissionsChecker.PERMISSIONS)) {
            startPermissionsActivity();
        }else {
            // Only with every permission granted does this start the countdown and data request;
            // otherwise getImageData is not called here.
            getImageData();
        }
    }

    private void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(sActivity, REQUEST_CODE, PermissionsChecker.PERMISSIONS);
    }

    /**
     * 图片跳转点击事件监听
     */
    public void initListener() {
        imgview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling the timer before leaving keeps onFinish from also calling login after
                // the detail page opens.
                if (startAppDataBean != null && ValidateHelper.isNotEmptyString(startAppDataBean.getLink())) {
                    Log.d(TAG, "网页url---->" + startAppDataBean.getLink());
                    countdowntimer.cancel();
                    sActivity.startActivity(ActivitiesDetailActivity.getIntent(sActivity, startAppDataBean.getTitle(), startAppDataBean.getLink(), "StartAppActivity"));
                    sActivity.finish();
                }
            }
        });
        timetv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel first so the running timer cannot trigger a second login when it
                // finishes.
                countdowntimer.cancel();
                login();
            }
        });
    }

    /**
     * 3秒倒计时类
     */
    protected class MyCountdownTimer extends CountDownTimer {
        public MyCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates: 2999 ms left shows 2.
            timetv.setText(millisUntilFinished / 1000 + "  跳过 >>");
        }

        @Override
        public void onFinish() {
            login();
        }
    }

    /**
     * 获取启动页的图片数据
     */
    public void getImageData() {//请求网络数据的地方
        // The countdown starts before the request, so login still runs after 3 seconds if no reply
        // ever arrives.
        countdowntimer.start();
        Log.d(TAG, "获取启动广告页的广告数据，参数req---->{\"v\":\"1.0\",\"o\":\"wap\",\"t\":1474257550,\"an\":\"ixingmei\",\"av\":\"1.0.0\",\"ci\":\"289\",\"lu\":\"\",\"lt\":\"\",\"args\":{}}");
        // Its reply is handled in onMessageReceived under the START_APP_DATA case.
        appContext.execute(new AppPublicManager.getStartAppData(getClass(), BoxId.START_APP_DATA));
    }

    @Override
    public void onMessageReceived(int boxID, Bundle letter) {
        super.onMessageReceived(boxID, letter);
        Intent intent = new Intent();
        switch (boxID) {
            case BoxId.START_APP_DATA:       //启动页图片
                mResponse = (IpiaoResponse) letter.getSerializable("RESPONSE_DATA");
                Log.d(TAG, "onMessageReceived----running");
                Log.d(TAG, "启动页的数据------>" + (mResponse != null ? mResponse.getResult() : null));
                // Usable only if the response exists and reports success, and its result is
                // neither empty nor the empty JSON array "[]". Anything else hides the image and
                // logs in at once.
                if (mResponse != null && mResponse.isSuccess() && mResponse.getResult().length() != 0 && !"[]".equals(mResponse.getResult())) {
                    startAppDataBean = mResponse.readObject(StartAppDataBean.class);
                    Log.d(TAG, "url----->" + startAppDataBean.getImage_url());
                    if (ValidateHelper.isNotEmptyString(startAppDataBean.getImage_url())) {
                        if (SPUtil.get(sActivity, "isguided", false)) {
                            // restart: start() alone would run a second tick chain and call login() twice
                            countdowntimer.cancel();
                            countdowntimer.start();
                            // The skip label appears only in this branch, while an ad image is
                            // being shown.
                            timetv.setVisibility(View.VISIBLE);
                            appContext.fresco.onBind(imgview, startAppDataBean.getImage_url());//图片
                        } else {
                            // A user who has not finished the guide skips the ad even when one
                            // exists.
                            imgview.setVisibility(View.GONE);//隐藏图片
                            countdowntimer.cancel();//取消
                            login();
                        }
                    } else {
                        imgview.setVisibility(View.GONE);//隐藏图片
                        countdowntimer.cancel();//取消
                        login();
                    }
                } else {
                    imgview.setVisibility(View.GONE);//隐藏图片
                    countdowntimer.cancel();//取消
                    login();
                }
                break;
        }
    }

    /**
     * 跳转逻辑
     */
    public void login() {
        SnsApp.getInstance().setIMEI();//IMEI号
        readUserData();
        // A stored version code unlike the installed one clears cookies and all saved login state.
        // The current code is then stored, so this runs once per version change. On first run the
        // default 0 is compared.
        if (SPUtil.get(sActivity, "ischage", 0) != DeviceHelper.getVersionCode()) {
            Util.clearCookies(sActivity);
            OtherLogin.clearSharedPreference();
            OtherLogin.clearLogin(sActivity);
            SnsApp app = (SnsApp) sActivity.getApplication();
            app.clearLoginToken();
            SPUtil.set(sActivity, "ischage", DeviceHelper.getVersionCode());
        }
        String key = DeviceHelper.getVersionName();
        // The key is the version name and the default is false. This class never writes it, so the
        // main screen opens only if it was set elsewhere and the guide flag is true.
        boolean isFirst = appContext.getPreference().getBoolean(key, false);
        if (SPUtil.get(sActivity, "isguided", false) && isFirst) {
            intent = new Intent(sActivity, MainActivityGroup.class);
            sActivity.startActivity(intent);
            // Both branches finish the splash activity so Back cannot return to it.
            sActivity.finish();
        } else {
            intent = new Intent(sActivity, LogoNewGuidelinesPage.class);
            sActivity.startActivity(intent);
            sActivity.finish();
        }
    }

    /**
     * 获得登陆状态，包括自动登陆
     */
    private void readUserData() {
        // Mode 0 is MODE_PRIVATE, and missing keys come back as "", so a logged-out user gets a
        // token of empty strings rather than nulls.
        settings = sActivity.getSharedPreferences(WholeData.USERDATA, 0);
        LoginToken loginToken = SnsApp.getInstance().getLoginToken();
        loginToken.setLoginCode(settings.getString("loginCode", ""));
        loginToken.setAuth(settings.getString("userAuth", ""));
        loginToken.setUserId(settings.getString("userId", ""));
        loginToken.setNickName(settings.getString("nickname", ""));
        loginToken.setMobile(settings.getString("mobile", ""));
        loginToken.setLoginType(settings.getString("loginType", ""));
        loginToken.setUserEmail(settings.getString("userEmail", ""));
        // The token taken from SnsApp is filled in place and then set back.
        SnsApp.getInstance().setLoginToken(loginToken);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        settings = null;
        // Stops the countdown so onFinish cannot call login after the activity is destroyed.
        countdowntimer.cancel();
    }
}
