/*
 * Base presenter that subscribes itself to the application's notifier when it is built, logs
 * incoming messages and shows failures as toasts. It drops the subscription in onDestroy, which
 * the owner must call when the view closes so the receiver is not left registered.
 */
package com.zenvoria.client.a.base.presenter;

import android.content.BroadcastReceiver;
import android.os.Bundle;

import com.zenvoria.client.a.base.i.MessageDestination;
import com.zenvoria.client.a.base.other.AppContextSupport;
import com.zenvoria.client.a.base.other.DroidApplication;
import com.zenvoria.client.utils.ViewUtil;
import com.zenvoria.client.utils.BaseUtil;

public class BasePresenter extends AppContextSupport implements MessageDestination {
    public boolean isRegisterReceiver = false;
    private BroadcastReceiver messageReceiver;

    public BasePresenter(DroidApplication context) {
        super(context);
        if (messageReceiver == null) {
            messageReceiver = appContext.notifier.register(this);
            isRegisterReceiver = true;
        }
    }

    @Override
    public void onMessageReceived(int boxID, Bundle letter) {
        BaseUtil.LogI("boxID:" + boxID);
    }

    @Override
    public void onFailed(int action, String msg) {
        // The action code is ignored, and only the message text is shown.
        ViewUtil.toast(appContext, msg);
    }

    /**
     * 当View关闭时调用
     */
    public void onDestroy() {
        unregisterMessageReceiverIfNeed();
    }

    private void unregisterMessageReceiverIfNeed() {
        // The flag makes repeated onDestroy calls harmless, because only the first one
        // unregisters.
        if (messageReceiver != null && isRegisterReceiver) {
            appContext.notifier.unregister(messageReceiver);
            isRegisterReceiver = false;
        }
    }
}
