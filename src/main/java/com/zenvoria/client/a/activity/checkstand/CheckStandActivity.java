/*
 * Hosts the checkout screen for one order. Callers build the launch Intent with the static
 * getIntent, which stores the order ID as an extra. onCreate reads that ID back, titles the action
 * bar for checkout and shows a CheckStandFragment created for that order as the starting fragment.
 */
package com.zenvoria.client.a.activity.checkstand;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenvoria.client.R;
import com.zenvoria.client.a.base.activity.MoreFragmentActivity;
import com.zenvoria.client.a.fragment.checkstand.CheckStandFragment;

public class CheckStandActivity extends MoreFragmentActivity {
    /**
     * 订单ID标识
     */
    public static final String ORDER_ID = "ORDER_ID";

    /**
     * 结帐页面
     */
    CheckStandFragment checkStandFragment;

    /**
     * 订单ID
     */
    public String orderId = "";

    /**
     * 页面跳转的标记
     * @param mContext 跳转源
     * @return  跳转地址Intent
     */
    public static Intent getIntent(Context mContext, String orderId) {
        Intent mIntent = new Intent(mContext, CheckStandActivity.class);
        mIntent.putExtra(ORDER_ID, orderId);
        return mIntent;
    }

    /**
     * 生命周期 onCreate
     * @param bundle 运行环境数据
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This no-argument getIntent is the inherited Activity method, not the static builder
        // above; it yields null when the ORDER_ID extra is absent, replacing the empty-string
        // default.
        orderId = getIntent().getStringExtra(ORDER_ID);
        showCheckStandFragment();
    }

    /*******
     *
     * 以下部分，是显示结账界面的实现
     *
     *******/

    void showCheckStandFragment() {
        mActionBar.setTitle(R.string.checkstand_fragment_title);
        // Reuses a fragment already created on this instance, so a second call keeps the same
        // fragment rather than building another.
        if (checkStandFragment == null) {
            checkStandFragment = CheckStandFragment.getInstance(orderId);
        }
        doShowBeginFragment(checkStandFragment);
    }
}
