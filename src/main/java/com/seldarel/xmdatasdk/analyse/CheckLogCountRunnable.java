/*
 * Counts the stored log rows and, once they reach LogSendConfig.maxLogCount, posts
 * SEND_LOG_WHEN_ENOUGH so the handler thread sends them.
 */
package com.seldarel.xmdatasdk.analyse;

import com.seldarel.xmdatasdk.store.LogDatabase;

final class CheckLogCountRunnable implements Runnable {
    @Override
    public void run() {
        if (LogDatabase.getInstance().count() >= LogSendConfig.maxLogCount) {
            LogSender.handler.obtainMessage(MessageHandler.SEND_LOG_WHEN_ENOUGH).sendToTarget();
        }
    }
}
