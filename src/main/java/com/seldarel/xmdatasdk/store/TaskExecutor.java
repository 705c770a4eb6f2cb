/*
 * Runs submitted tasks on one background thread, one at a time and in submission order, through a
 * single shared ThreadPoolExecutor.
 */
package com.seldarel.xmdatasdk.store;

import com.seldarel.xmdatasdk.util.Logger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
    static TaskExecutor instance = null;
    private ThreadPoolExecutor executor;
    /**
     * Unbounded, so pending tasks queue here and are never turned away for lack of space.
     */
    private final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();
    private static int corePoolSize = 1;
    private static final TimeUnit keepAliveUnit = TimeUnit.SECONDS;


    static {
        // Created when the class loads, so getInstance never returns null.
        instance = new TaskExecutor();
    }

    private TaskExecutor() {
        try {
            // Core and maximum size are both 1, so only one worker thread exists; the one-second
            // keep-alive applies only to threads above the core size, and there are none.
            executor = new ThreadPoolExecutor(
                    corePoolSize,
                    1,
                    1,
                    keepAliveUnit,
                    workQueue);
        } catch (Exception e) {
            Logger.error(e.toString());
        }
    }

    public static TaskExecutor getInstance() {
        return instance;
    }


    public void execute(Runnable task) {
        // If construction failed, the executor is null and the task is dropped without notice.
        if (instance.executor != null) {
            instance.executor.execute(task);
        }
    }
}
