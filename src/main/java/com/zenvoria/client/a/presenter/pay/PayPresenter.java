/*
 * Requests signed payment data or order details from the server, each tagged with its own box id,
 * and routes the replies in onMessageReceived. WeChat and Alipay replies go to pay(). The Alipay
 * order string is run on a worker thread, and its result comes back through mHandler. Order-detail
 * replies replace mPayOrderInfo and are passed to the IOrderGet listener. getOrderDetail(String)
 * must run first, because it stores the order number that the other two overloads reuse. A
 * BOX_ID_PAY_RESULT message triggers such a refresh.
 */
package com.zenvoria.client.a.presenter.pay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zenvoria.client.R;
import com.zenvoria.client.SnsApp;
import com.zenvoria.client.a.action.IOrderGet;
import com.zenvoria.client.a.action.IPay;
import com.zenvoria.client.a.action.IPayResult;
import com.zenvoria.client.a.activity.pay.PayBroadCast;
import com.zenvoria.client.a.api.PayManager;
import com.zenvoria.client.a.base.other.DroidApplication;
import com.zenvoria.client.a.base.presenter.BasePresenter;
import com.zenvoria.client.utils.ViewUtil;
import com.zenvoria.client.a.bean.BaseBean;
import com.zenvoria.client.a.bean.pay.ALiPayDataBean;
import com.zenvoria.client.a.bean.pay.PayOrderInfo;
import com.zenvoria.client.a.bean.pay.WXPayDataBean;
import com.zenvoria.client.a.data.PayData;
import com.zenvoria.client.alipay2.PayResult;
import com.zenvoria.client.net.volley.IpiaoResponse;
import com.zenvoria.client.utils.DialogUtil;
import com.zenvoria.client.utils.LogUtil;

/**
 * Starts a WeChat or Alipay payment for an order. It requests the signed payment data by order id
 * and hands it to the matching SDK. Outcomes are reported through PayBroadCast: Alipay's here,
 * WeChat's by wxapi.WXPayEntryActivity.
 */
public class PayPresenter extends BasePresenter implements IPay {

    /**
     * Private box ids that tag each request so onMessageReceived can tell the replies apart.
     */
    private static final int BOX_ID_WXPAY = 489609;
    private static final int BOX_ID_ALI_PAY = 2183;
    private static final int BOX_ID_ORDER_DETAIL = 165989;
    private PayOrderInfo mPayOrderInfo;
    private boolean onFailed;
    String orderNo;
    /**
     * Public ids and strings for pay results; BOX_ID_PAY_RESULT is handled in onMessageReceived
     * and BOX_ID_PAY_FAIL in onFailed.
     */
    public static final int BOX_ID_PAY_RESULT = 10375;
    public static final String ACTION_PAY_RESULT = "ACTION_PAY_RESULT";
    public static final String KEY_PAY_RESULT = "KEY_PAY_RESULT";
    public static final int BOX_ID_PAY_FAIL = 10376;
    public static final String ACTION_PAY_FAIL = "ACTION_PAY_FAIL";
    public static final String KEY_PAY_FAIL = "KEY_PAY_FAIL";


    private int order_status = 0;

    /**
     * Message.what value that marks an Alipay result posted back from the worker thread.
     */
    private static final int SDK_PAY_FLAG = 2;

    /**
     * A Handler built with no Looper binds to the thread that constructs the presenter, so the
     * toast and dialog below run there rather than on the payment thread.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Only status "9000" counts as success and broadcasts the result info.
                        localBroadCast.sendPaySuccess(resultInfo, PayData.PayAction.ALi_Pay);

                    } else {
                        // "8000"代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ViewUtil.toast(appContext, "支付结果确认中");
                        } else {
                            // 其他值就判断为支付失败
                            DialogUtil.alertWithIcon(appContext.CurrentActivity(), "提示", "支付失败!交易失败状态码:" + resultStatus, R.drawable.infoicon);
                        }
                        // Both the pending "8000" case and every other status reach this line, so
                        // each is broadcast as a failure that carries the status code.
                        localBroadCast.sendPayFailed("支付失败!交易失败状态码:" + resultStatus, PayData.PayAction.ALi_Pay);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    private SnsApp app;
    PayBroadCast localBroadCast;
    private IOrderGet orderGet;
    private IPayResult payResult;

    public PayPresenter(DroidApplication appContext) {
        super(appContext);
        // The cast requires the DroidApplication to be an SnsApp; any other type throws
        // ClassCastException here.
        app = (SnsApp) appContext;
        localBroadCast = new PayBroadCast(app, PayPresenter.class);
    }

    public void setPayResult(IPayResult payResult) {
        this.payResult = payResult;
    }

    public void setOrderGet(IOrderGet orderGet) {
        this.orderGet = orderGet;
    }

    @Override
    public void wxPay(String orderId) {
        // Needs a login token, because its auth value is sent with the order id.
        appContext.execute(new PayManager.WXPayOrder(getClass(), BOX_ID_WXPAY, app.getLoginToken().getAuth(), orderId));
    }

    @Override
    public void aliPay(String orderId) {
        appContext.execute(new PayManager.ALiPayOrder(getClass(), BOX_ID_ALI_PAY, app.getLoginToken().getAuth(), orderId));
    }

    public void getOrderDetail(String orderNo) {
        // Keeps the order number so that later refreshes without arguments can reuse it.
        this.orderNo = orderNo;
        appContext.execute(new PayManager.OrderDetail(getClass(), BOX_ID_ORDER_DETAIL, orderNo));
    }

    public void getOrderDetail(boolean onFailed) {
        this.onFailed = onFailed;
        getOrderDetail();
    }

    public void getOrderDetail() {
        // Uses the last stored orderNo, which is null if getOrderDetail(String) was never called.
        appContext.execute(new PayManager.OrderDetail(getClass(), BOX_ID_ORDER_DETAIL, orderNo));
    }

    @Override
    public PayOrderInfo getPayOrderInfo() {
        return mPayOrderInfo;
    }

    @Override
    public void onMessageReceived(int boxID, Bundle letter) {
        super.onMessageReceived(boxID, letter);
        // The response is read once for every case; it may be null, and each branch below checks
        // for that.
        IpiaoResponse mResponse = (IpiaoResponse) letter.getSerializable("RESPONSE_DATA");
        switch (boxID) {
            case BOX_ID_WXPAY:
                // A null response passes null to pay, which shows the signing-failure toast.
                pay(mResponse != null ? mResponse.readObject(WXPayDataBean.class) : null);
                break;
            case BOX_ID_ALI_PAY:
                pay(mResponse != null ? mResponse.readObject(ALiPayDataBean.class) : null);
                break;
            case BOX_ID_ORDER_DETAIL:
                // The stored order info is replaced even with null, but orderGet is only notified
                // for a non-null result.
                mPayOrderInfo = mResponse != null ? mResponse.readObject(PayOrderInfo.class) : null;
                if (mPayOrderInfo != null && orderGet != null) {
                    orderGet.init(mPayOrderInfo);
                }
                break;
            case BOX_ID_PAY_RESULT:
                // A pay-result message refreshes the stored order, with the onFailed flag cleared.
                getOrderDetail(false);
                break;
        }
    }

    @Override
    public void onFailed(int boxID, String FailedInfo) {
        switch (boxID) {
            case BOX_ID_PAY_FAIL:
                if (FailedInfo.equals(PayData.PayAction.WX_PAY.name()))
                    DialogUtil.alertWithIcon(appContext.CurrentActivity(), "提示", FailedInfo.substring(0, 1), R.drawable.infoicon);
                // For every BOX_ID_PAY_FAIL failure, the listener receives a null result with
                // KEY_PAY_FAIL.
                if (payResult != null) {
                    payResult.payResult(null, KEY_PAY_FAIL);
                }
                break;
            default:
                // Failures under any other box id fall through to the base class handling.
                super.onFailed(boxID, FailedInfo);
                break;
        }


    }

    private String getOrderInfo(ALiPayDataBean signData) {
        // The server sends the order string Base64-encoded, and it is decoded with the platform
        // default charset.
        byte[] byBuffer = Base64.decode(signData.content, Base64.DEFAULT);
        String OrderInfo = new String(byBuffer);
        return OrderInfo;
    }

    private void pay(BaseBean data) {
        if (data == null) {
            ViewUtil.toast(appContext, "订单签名失败");
        } else {
            if (data instanceof ALiPayDataBean) {
                final ALiPayDataBean aLiPayData = (ALiPayDataBean) data;
                String orderInfo = getOrderInfo(aLiPayData);
                // For example, decoded content a=1&b=2 with sign XYZ becomes
                // a=1&b=2&sign="XYZ"&sign_type="RSA".
                final String info = orderInfo + "&sign=\"" + aLiPayData.sign + "\"&sign_type=\"RSA\"";
                LogUtil.logd("test", "info===========" + info);
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // PayTask.pay blocks until the payment ends, which is why it runs on its
                        // own thread.
                        PayTask alipay = new PayTask(appContext.CurrentActivity());
                        String result = alipay.pay(info);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        // The result string goes back to mHandler, where it is parsed under
                        // SDK_PAY_FLAG.
                        mHandler.sendMessage(msg);
                    }
                };
                // 在子线程中调用支付
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
            if (data instanceof WXPayDataBean) {
                final WXPayDataBean wxPayData = (WXPayDataBean) data;
                // A WeChat API object is created and registered for each payment, before the
                // request is sent.
                IWXAPI msgApi = WXAPIFactory.createWXAPI(appContext.CurrentActivity(), null);
                msgApi.registerApp("YOUR_WECHAT_APP_ID");
                PayReq req = new PayReq();
                // Every PayReq field is copied unchanged from the server bean, so the signature
                // covers these exact values.
                req.appId = wxPayData.appid;
                req.partnerId = wxPayData.partnerid;
                req.prepayId = wxPayData.prepayid;
                req.packageValue = wxPayData.packageValue;
                req.nonceStr = wxPayData.noncestr;
                req.timeStamp = wxPayData.timestamp;
                req.sign = wxPayData.sign;
                msgApi.sendReq(req);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base class cleanup.
        order_status = 0;
    }

}
