/*
 * Splash screen that checks runtime permissions, plays a fade-in and then routes the user.
 * onResume either opens the permissions screen or starts the animation. A denial returned by that
 * screen finishes the app; any other result starts the animation. When the animation ends, login
 * restores the saved login token, clears login state after an app version change, and opens either
 * MainActivityGroup or the guide page depending on "isguided".
 */
package com.zenvoria.client.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenvoria.client.R;
import com.zenvoria.client.SnsApp;
import com.zenvoria.client.a.base.activity.permission.PermissionsActivity;
import com.zenvoria.client.a.base.activity.permission.PermissionsChecker;
import com.zenvoria.client.activity.base.BaseActivity;
import com.zenvoria.client.api.EntAPI;
import com.zenvoria.client.bean.LoginToken;
import com.zenvoria.client.constant.WholeData;
import com.zenvoria.client.utils.DeviceHelper;
import com.zenvoria.client.utils.SPUtil;
import com.zenvoria.client.others.OtherLogin;
import com.zenvoria.client.utils.Util;

import java.util.Random;

public class LogoActivity extends BaseActivity {
    /**
     * Tells onResume whether any permission in PermissionsChecker.PERMISSIONS is still missing.
     */
    private PermissionsChecker mPermissionsChecker; // 权限检测器

    private DisplayImageOptions options;
    private ImageView ivLogo;
    private EntAPI entAPI;
    private String posterUrl;
    private SharedPreferences settings;
    private final ImageLoader imageLoader = ImageLoader.getInstance();
    private View view;
    /**
     * Request code that marks results coming back from PermissionsActivity.
     */
    private static final int REQUEST_CODE = 0; // 请求码
    /**
     * nextInt(3) in onCreate picks index 0 to 2, so this array must keep three entries. All three
     * are the same drawable, so the same logo shows each time.
     */
    private final Integer[] logo = { R.drawable.logo4, R.drawable.logo4,
            R.drawable.logo4};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = View.inflate(this, R.layout.logo_view, null);
        setContentView(view);
        ivLogo = (ImageView) view.findViewById(R.id.ivLogo);
        Random r = new Random();
        ivLogo.setImageResource(logo[r.nextInt(3)]);
        options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisc(true).build();

        mPermissionsChecker = new PermissionsChecker(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 缺少权限时, 进入权限配置页面
        if (mPermissionsChecker.lacksPermissions(PermissionsChecker.PERMISSIONS)) {
            startPermissionsActivity();
        } else {
            animationTo();
        }
    }

    private void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(this, REQUEST_CODE,
                PermissionsChecker.PERMISSIONS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 结果码 1 表示权限被拒绝
        if (requestCode == REQUEST_CODE && resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
            finish();
        } else {
            animationTo();
        }
    }

    private void animationTo() {
        // Sets the IMEI on the app singleton once permissions are handled, before the routing
        // step.
        SnsApp.getInstance().setIMEI();
        int duration = 1500;
        // Fades the whole splash view from 20% to full opacity over 1.5 s; login runs only when
        // this animation ends.
        AlphaAnimation aa = new AlphaAnimation(0.2f, 1.0f);
        aa.setDuration(duration);
        view.startAnimation(aa);

        aa.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                login();
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void messageHandler(Message msg) {
    }

    /**
     * 读取用户数据，版本变化时清除登录信息，然后跳转到主界面或者引导页
     */
    public void login() {
        // Loads the saved token first; if the version check below then clears it, the just-loaded
        // values are discarded.
        readUserData();
        int appVerionCode = DeviceHelper.getVersionCode();
        // "ischage" holds the version code from the last run and defaults to 0. Any mismatch,
        // including a first run, clears cookies, third-party login data and the app's token, then
        // stores the current code.
        if (SPUtil.get(this, "ischage", 0) != appVerionCode) {
            Util.clearCookies(this);
            OtherLogin.clearSharedPreference();
            OtherLogin.clearLogin(this);
            SnsApp app = (SnsApp) this.getApplication();
            app.clearLoginToken();
            SPUtil.set(this, "ischage", appVerionCode);
        }
        // IndexActivity.onCreate sets "isguided", so the guide page is shown only until the home
        // screen has opened once. Both branches finish this activity, so back does not return to
        // the splash.
        if (SPUtil.get(this, "isguided", false)) {
            intent = new Intent(this, MainActivityGroup.class);
            startActivity(intent);
            finish();
        } else {
            intent = new Intent(this, LogoNewGuidelinesPage.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 读取用户登录数据
     *
     */
    private void readUserData() {
        // Mode 0 is private. Missing keys read as empty strings, so the token always has non-null
        // fields after this.
        settings = getSharedPreferences(WholeData.USERDATA, 0);
        LoginToken loginToken = SnsApp.getInstance().getLoginToken();
        loginToken.setLoginCode(settings.getString("loginCode", ""));
        loginToken.setAuth(settings.getString("userAuth", ""));
        loginToken.setUserId(settings.getString("userId", ""));
        loginToken.setNickName(settings.getString("nickname", ""));
        loginToken.setMobile(settings.getString("mobile", ""));
        loginToken.setLoginType(settings.getString("loginType", ""));
        loginToken.setUserEmail(settings.getString("userEmail", ""));
        // The token taken from the app singleton is filled in place and set back on the same
        // singleton.
        SnsApp.getInstance().setLoginToken(loginToken);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Drops the inflated view reference before the base class tears down.
        view = null;
        super.onDestroy();
    }
}
