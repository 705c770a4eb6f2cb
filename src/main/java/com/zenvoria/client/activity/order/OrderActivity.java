/*
 * Shows an order hub with two entries: the movie entry opens MyOrderAllActivity, and the hotel
 * entry routes to an inner web page built from the mobile host plus "/order_list.html". The
 * activity subscribes to the default EventBus in initView and unsubscribes in onDestroy. Any Order
 * event posted during that time closes the screen on the main thread.
 */
package com.zenvoria.client.activity.order;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenvoria.client.R;
import com.zenvoria.client.activity.base.AppActivity;
import com.zenvoria.client.activity.personmore.MyOrderAllActivity;
import com.zenvoria.client.bean.show.Order;
import com.zenvoria.client.net.endpoints.URL;
import com.zenvoria.client.others.IpiaoRouter;

import de.greenrobot.event.EventBus;

/**
 * 我的订单列表页面
 *
 */
public class OrderActivity extends AppActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_ii;
    }

    @Override
    protected void onBindActionBar(ActionBar actionBar) {
        setBackwardText(R.string.p_my_order);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.ll_order_movie).setOnClickListener(this);
        findViewById(R.id.ll_order_hotel).setOnClickListener(this);
        // Registration must be paired with the unregister in onDestroy, or the bus keeps
        // delivering to this activity after it is destroyed.
        EventBus.getDefault().register(this);
        initActionBar();
    }

    void initActionBar() {
        // Both the back button and its surrounding layout are wired, so a tap on either finishes
        // the screen.
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.back_layout).setOnClickListener(this);
        TextView tvTitleName = (TextView)findViewById(R.id.titleText);
        tvTitleName.setText(getString(R.string.p_my_order));
    }

    @Override
    public void onBackward(View v) {
        super.onBackward(v);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_order_movie:
                Intent intent = new Intent(this, MyOrderAllActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_order_hotel:
                // The url parameter is the mobile host with the page path appended, and
                // IpiaoRouter opens it as an inner web page.
                IpiaoRouter.go(this, "ixingmei://goto?type=inner_web&url=" + URL.getMHost() + "/order_list.html");
                break;
            case R.id.back_layout:
            case R.id.back:
                finish();
                break;
            default:
        }
    }

    /**
     * The Order's contents are never read; receiving any Order is enough to close this screen.
     */
    public void onEventMainThread(Order order) {
        finish();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
