/*
 * Handles a retry code: it records the retry time, then raises each pending entry's tryCount in
 * memory. Entries reaching LogSendConfig.tryCount are queued for deletion and counted in logsId;
 * the rest have their new count queued for storage.
 */
package com.seldarel.xmdatasdk.analyse;

import com.seldarel.xmdatasdk.store.LogData;
import com.seldarel.xmdatasdk.util.Constants;
import com.seldarel.xmdatasdk.util.Logger;

class RetryLogsRunnable implements Runnable {
    final MessageHandler owner;

    RetryLogsRunnable(MessageHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            long lastRetryTime = System.currentTimeMillis();
            PreferenceStore.getInstance().putLong(LogSender.context, Constants.LAST_RETRY_TIME, lastRetryTime);
            // A null or empty batch does nothing beyond storing the timestamp.
            if (LogSender.pendingLogs != null && LogSender.pendingLogs.size() > 0) {
                for (LogData entry : LogSender.pendingLogs) {
                    entry.setTryCount(entry.getTryCount() + 1);
                    // E.g. with a limit of 3, an entry at 2 becomes 3 and is dropped, while one at
                    // 1 becomes 2 and is saved.
                    if (entry.getTryCount() >= LogSendConfig.tryCount) {
                        LogSender.deleteLog(entry);
                        LogSender.incrementLogsId();
                    } else {
                        LogSender.updateLog(entry, "tryCount");
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(e.toString());
        }
    }

}
