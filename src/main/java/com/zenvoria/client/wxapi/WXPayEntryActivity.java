package com.zenvoria.client.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zenvoria.client.a.activity.pay.PayBroadCast;
import com.zenvoria.client.a.base.other.DroidApplication;
import com.zenvoria.client.a.data.PayData;
import com.zenvoria.client.a.presenter.pay.PayPresenter;

/**
 * The screen WeChat's app starts with its answer to a payment (the WeChat SDK's convention:
 * {@code <package>.wxapi.WXPayEntryActivity}). It reports the answer to PayPresenter as the
 * Alipay results are reported, then closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        PayBroadCast result = new PayBroadCast((DroidApplication) getApplication(), PayPresenter.class);
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            result.sendPaySuccess("", PayData.PayAction.WX_PAY);
        } else {
            result.sendPayFailed("支付失败!错误码:" + resp.errCode, PayData.PayAction.WX_PAY);
        }
    }
}
