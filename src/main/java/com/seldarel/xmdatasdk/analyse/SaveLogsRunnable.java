/*
 * Background task that deletes the given batch from LogDatabase; LogSender.saveLogs queues it with
 * pendingLogs after a send.
 */
package com.seldarel.xmdatasdk.analyse;

import com.seldarel.xmdatasdk.store.LogData;
import com.seldarel.xmdatasdk.store.LogDatabase;

import java.util.List;

final class SaveLogsRunnable implements Runnable {
    final List<LogData> logs;

    SaveLogsRunnable(List<LogData> logs) {
        this.logs = logs;
    }

    @Override
    public void run() {
        LogDatabase.getInstance().deleteLogs(logs);
    }
}
