/*
 * Follow-up to a log send code: it records the send time, then outside debug mode queues deletion
 * of the sent pendingLogs batch and a count check that may start another send if rows remain at
 * the limit.
 */
package com.seldarel.xmdatasdk.analyse;

import com.seldarel.xmdatasdk.util.Constants;
import com.seldarel.xmdatasdk.util.Logger;

class SendLogsRunnable implements Runnable {//日志发送成功后的处理线程
    final MessageHandler owner;

    SendLogsRunnable(MessageHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            long lastSendTime = System.currentTimeMillis();
            PreferenceStore.getInstance().putLong(LogSender.context, Constants.LAST_SEND_TIME, lastSendTime);
            if (!XmAnalytics.getDebug()) {
                LogSender.saveLogs(LogSender.pendingLogs);
                LogSender.checkLogCount();
            }
        } catch (Exception e) {
            Logger.error(e.toString());
        }
    }

}
