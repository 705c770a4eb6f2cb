/*
 * Background task that passes one entry and a tag to LogDatabase.updateLog; RetryLogsRunnable
 * queues it with the tag tryCount through LogSender.updateLog.
 */
package com.seldarel.xmdatasdk.analyse;

import com.seldarel.xmdatasdk.store.LogData;
import com.seldarel.xmdatasdk.store.LogDatabase;

final class UpdateLogRunnable implements Runnable {
    final LogData entry;
    final String tag;

    UpdateLogRunnable(LogData entry, String tag) {
        this.entry = entry;
        this.tag = tag;
    }

    @Override
    public void run() {
        LogDatabase.getInstance().updateLog(entry, tag);
    }
}
