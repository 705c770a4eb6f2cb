/*
 * Background task that removes one stored entry from LogDatabase; LogSender.deleteLog queues it on
 * TaskExecutor.
 */
package com.seldarel.xmdatasdk.analyse;

import com.seldarel.xmdatasdk.store.LogData;
import com.seldarel.xmdatasdk.store.LogDatabase;

final class DeleteLogRunnable implements Runnable {
    final LogData entry;

    DeleteLogRunnable(LogData entry) {
        this.entry = entry;
    }

    @Override
    public void run() {
        LogDatabase.getInstance().deleteLog(entry);
    }
}
