/*
 * Shared base for order screens. The FROM extra names the screen that opened this one.
 * getIntentData runs on create and again on each new intent, so fromActivity follows the latest
 * intent. On back, finishActivity uses it to open the order list, return to the main tab screen,
 * or do neither before finishing.
 */
package com.zenvoria.client.a.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.zenvoria.client.activity.MainActivityGroup;
import com.zenvoria.client.activity.base.BaseActivity;
import com.zenvoria.client.activity.personmore.MyOrderAllActivity;

public class BaseOrderActivity extends BaseActivity {

    public final static String FROM = "From_Activity";
    public final static String ORDER_NO = "order_no";
    protected Activity mContext;
    protected String fromPayActivity = "PayActivity";
    protected String fromMyOrderDetailActivity = "MyOrderDetailActivity";
    /**
     * Null when the intent has no FROM extra. The comparisons call equals on the constants, so
     * null simply matches neither.
     */
    protected String fromActivity = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntentData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntentData reads the new extras, not the ones from the
        // first launch.
        setIntent(intent);
        getIntentData();
    }
    /**
     * 接收传过来的参数
     */
    public void getIntentData() {
        try {
            fromActivity = getIntent().getStringExtra(FROM);
        } catch (Exception e) {
            fromActivity = "";
        }
    }

    /**
     * Returns true so onKeyDown reports the back key as handled.
     */
    public boolean finishActivity() {
        if (fromPayActivity.equals(fromActivity)) {
            Intent intent = new Intent(this, MyOrderAllActivity.class);
            intent.putExtra(FROM, "MyOrderDetailActivity");
            startActivity(intent);
        } else if (fromMyOrderDetailActivity.equals(fromActivity)) {
            goToFilmIndex();
        }
        finish();
        return true;
    }
    /**添加手机back键的事件
     *
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK:
                return finishActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void goToFilmIndex() {
        Intent mIntent = new Intent(this, MainActivityGroup.class);
        // Clears the activities above the existing main screen and asks it to open tab 3.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mIntent.putExtra("tab", 3);
        startActivity(mIntent);
        finish();
    }

    public void setmContext(Activity mContext) {
        this.mContext = mContext;
    }
}
