/*
 * Base class for fragments hosted by PayActivity. onAttach takes the activity's payPresenter as
 * pay. The message callbacks do nothing unless a subclass overrides them.
 */
package com.zenvoria.client.a.fragment.pay.base;

import android.content.Context;
import android.os.Bundle;

import com.zenvoria.client.a.action.IPay;
import com.zenvoria.client.a.activity.pay.PayActivity;
import com.zenvoria.client.a.base.fragment.BaseRecyclerFragment;
import com.zenvoria.client.a.base.i.MessageDestination;

/**
 * 支付页 Fragment 基类：pay 为宿主 PayActivity 的 PayPresenter
 */
public abstract class BasePayFragment extends BaseRecyclerFragment implements MessageDestination {

    protected IPay pay;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casts mActivity, so the fragment must be attached to a PayActivity. It relies on
        // super.onAttach having set mActivity.
        pay = ((PayActivity) mActivity).payPresenter;
    }

    @Override
    public void onMessageReceived(int boxID, Bundle letter) {
    }

    @Override
    public void onFailed(int error, String message) {
    }
}
