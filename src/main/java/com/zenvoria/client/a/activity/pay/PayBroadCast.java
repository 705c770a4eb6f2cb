/*
 * Sends payment outcomes to PayPresenter's message boxes through the local broadcast. Success
 * carries the message and the action name as two bundle entries; failure sends a single error
 * string.
 */
package com.zenvoria.client.a.activity.pay;

import android.os.Bundle;

import com.zenvoria.client.a.base.i.MessageDestination;
import com.zenvoria.client.a.base.other.DroidApplication;
import com.zenvoria.client.a.base.other.LocalBroadCast;
import com.zenvoria.client.a.data.PayData;
import com.zenvoria.client.a.presenter.pay.PayPresenter;

public class PayBroadCast extends LocalBroadCast{

    public PayBroadCast(DroidApplication appContext, Class<? extends MessageDestination> destination) {
        super(appContext, destination);
    }

    public void sendPaySuccess(String msg,PayData.PayAction action){
        Bundle letter = new Bundle();
        letter.putString("KEY_PAY_RESULT", msg);
        letter.putString("ACTION_PAY_RESULT", action.name());
        sendMessage(PayPresenter.BOX_ID_PAY_RESULT, letter);
    }

    public void sendPayFailed(String msg,PayData.PayAction action){
        // Message and action name are joined with no separator, so the receiver gets one string.
        sendErrorBundle(PayPresenter.BOX_ID_PAY_FAIL, msg + action.name());
    }
}
