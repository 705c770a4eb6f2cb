/*
 * Applies a send configuration from a reply: it stores the send time, copies the config's values
 * into LogSendConfig and persists them. Outside debug mode it then removes the sent batch and
 * queues a count check.
 */
package com.seldarel.xmdatasdk.analyse;

import com.seldarel.xmdatasdk.bean.BaseBean;
import com.seldarel.xmdatasdk.bean.SendConfigBean;
import com.seldarel.xmdatasdk.util.Constants;
import com.seldarel.xmdatasdk.util.Logger;

class SendConfigRunnable implements Runnable {
    final MessageHandler owner;
    final BaseBean bean;

    SendConfigRunnable(MessageHandler owner, BaseBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void run() {
        try {
            long lastSendTime = System.currentTimeMillis();
            PreferenceStore.getInstance().putLong(LogSender.context, Constants.LAST_SEND_TIME, lastSendTime);

            // The bean, its entity and its send config must be non-null; otherwise the exception
            // is logged and nothing after the timestamp is applied.
            SendConfigBean sendConfigBean = bean.getEntity().getSendConfig();
            //if send interval changed, re-schedule send
            if (LogSendConfig.sendInterval != sendConfigBean.getSendInterval()) {
                LogSender.rescheduleSend(sendConfigBean.getSendInterval());
                LogSendConfig.sendInterval = sendConfigBean.getSendInterval();
            }
            LogSendConfig.tryCount = sendConfigBean.getTryCount();
            // maxLogCount is set before checkLogCount is queued, so that check compares against
            // the new limit.
            LogSendConfig.maxLogCount = sendConfigBean.getMaxLogCount();
            LogSendConfig.sendOnStart = sendConfigBean.getSendOnStart();
            LogSendConfig.netType = sendConfigBean.getNetType();

            LogSendConfig.saveConfig(sendConfigBean);
            if (!XmAnalytics.getDebug()) {
                LogSender.saveLogs(LogSender.pendingLogs);
                LogSender.checkLogCount();
            }
        } catch (Exception e) {
            Logger.error(e.toString());
        }
    }

}
