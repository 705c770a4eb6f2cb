/*
 * Checkout screen that asks PayPresenter for the order, then shows either the payment fragment or
 * the result fragment. The presenter calls init with the order's payment status, and calls
 * payResult when a payment fails. payStatus records which screen is up (0 paying, 1 succeeded, -1
 * failed) and drives back-key handling. Both fragments are created once and reused; the result
 * fragment's tag carries the success or failure status.
 */
package com.zenvoria.client.a.activity.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenvoria.client.R;
import com.zenvoria.client.a.action.IOrderGet;
import com.zenvoria.client.a.action.IPayResult;
import com.zenvoria.client.a.base.activity.MoreFragmentActivity;
import com.zenvoria.client.a.bean.pay.PayOrderInfo;
import com.zenvoria.client.a.data.PayData;
import com.zenvoria.client.a.fragment.pay.PayFragment;
import com.zenvoria.client.a.fragment.pay.PayResultFragment;
import com.zenvoria.client.a.presenter.pay.PayPresenter;
import com.zenvoria.client.a.utils.ValidateHelper;
import com.zenvoria.client.a.view.ActionBar;

public class PayActivity extends MoreFragmentActivity implements IPayResult, IOrderGet {
    /**
     * Result code handed back to the caller when the user leaves the unpaid payment screen after
     * being opened from ConfirmOrderActivity.
     */
    private static final int CONFIRMORDER = 16;
    public final static String FROM = "FROM";
    public final static String ORDER_ID = "ORDER_ID";
    public final static String ORDER_NO = "ORDER_NO";
    public String orderId = "";
    public String orderNo = "";
    public String from = "";
    PayFragment payFragment;
    PayResultFragment payResultFragment;
    public PayPresenter payPresenter;
    private int payStatus = 0;
    /**
     * This overload sets no FROM extra, so from reads null in onCreate unless the four-argument
     * overload is used.
     */
    public static Intent getIntent(Context mContext, String orderId, String orderNo) {
        Intent intent = new Intent(mContext, PayActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        intent.putExtra(ORDER_NO, orderNo);
        return intent;
    }

    public static Intent getIntent(Context mContext, String orderId, String orderNo, String from) {
        Intent intent = getIntent(mContext, orderId, orderNo);
        intent.putExtra(FROM, from);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getIntent().getStringExtra(ORDER_ID);
        orderNo = getIntent().getStringExtra(ORDER_NO);
        from = getIntent().getStringExtra(FROM);
        // Both callbacks are registered before getOrderDetail so the order reply can reach init.
        payPresenter = new PayPresenter(appContext);
        payPresenter.setPayResult(this);
        payPresenter.setOrderGet(this);
        payPresenter.getOrderDetail(orderNo);
    }

    public void showPayFragment() {
        payStatus=0;
        mActionBar.setTitle(R.string.checkstand_fragment_title);
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.removeActionItem(R.id.frame_actionbar_right_container);
        if (payFragment == null)
            payFragment = PayFragment.getInstance(orderId);
        doShowBeginFragment(payFragment);
    }

    public void showPayResultFragment() {
        showPayResultFragment(PayResultFragment.STATUS_SUCCESS);
    }

    public void showPayResultFragment(String status) {
        mActionBar.setTitle("");
        mActionBar.setDisplayHomeAsUpEnabled(false);
        if (status.equals(PayResultFragment.STATUS_SUCCESS)) {
            payStatus=1;
            mActionBar.setActionItem(R.id.frame_actionbar_right_container, R.string.pay_complete, 1);
        }else {
            payStatus=-1;
            mActionBar.setActionItem(R.id.frame_actionbar_right_container, R.string.pay_close, 1);
        }

        // Built with orderId and from only on the first call; later calls reuse it and only change
        // the tag.
        if (payResultFragment == null)
            payResultFragment = PayResultFragment.getInstance(orderId, from);
        payResultFragment.setTag(status);
        doShowBeginFragment(payResultFragment);
    }

    @Override
    public void payResult(PayData.PayAction action, String result) {
        // Only a KEY_PAY_FAIL result is acted on here; every other result string is ignored.
        switch (result) {
            case "KEY_PAY_FAIL":
                showPayResultFragment(PayResultFragment.STATUS_FAIL);
                break;
            default:
                break;
        }
    }
    /**
     * Payment status "1" means already paid: show success and return RESULT_OK. "0" shows the
     * payment form. Any other value leaves the screen unchanged.
     */
    @Override
    public void init(PayOrderInfo payOrderInfo) {
        switch (payOrderInfo.getPayment_status()) {
            case "1":
                showPayResultFragment();
                setResult(RESULT_OK);
                break;
            case "0":
                showPayFragment();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActionItemSelected(ActionBar actionBar, View itemView, int itemId) {
        super.onActionItemSelected(actionBar, itemView, itemId);
    }


    @Override
    public void doFinish() {
        // Once a result has been shown, doFinish switches to the failure result instead of
        // closing.
        if (payResultFragment == null) {
            super.doFinish();
        }else {
            showPayResultFragment(PayResultFragment.STATUS_FAIL);
        }
    }

    @Override
    public void onBackPressed() {

        // While paying, back behaves normally. On a result screen it clicks the right action item
        // (complete or close) instead, as if the user tapped it.
        switch (payStatus) {
            case 0:
                if (ValidateHelper.isEqualsIgnoreBlank(from, "ConfirmOrderActivity")) {
                    setResult(CONFIRMORDER, null);
                }
                super.onBackPressed();
                break;
            default:
                mActionBar.getItemView(R.id.frame_actionbar_right_container).performClick();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands teardown on to the presenter.
        payPresenter.onDestroy();
    }
}
