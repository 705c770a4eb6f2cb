/*
 * Records uncaught exceptions as an "error" analytics event, then passes them on to whichever
 * default handler was installed before it. init must run first: it saves the context, which is
 * used to look up the session id, and takes the place of the previous process-wide handler. The
 * crash report is built on TaskExecutor while the crashing thread waits on a latch, so the event
 * is queued for storage before the previous handler runs.
 */
package com.seldarel.xmdatasdk.analyse;

import android.content.Context;

import com.seldarel.xmdatasdk.store.TaskExecutor;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    Context context;
    private static CrashHandler instance;
    //系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler defaultHandler;

    //默认启用上报log功能
    private boolean mEnabled = true;

    private CrashHandler() {
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    /**
     * The previous handler is read before this one is installed so that uncaughtException can
     * chain to it.
     */
    public void init(Context context) {
        this.context = context;
        //获取系统默认的UncaughtException处理器
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        //设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 当UncaughtException发生时会转入该重写的方法来处理
     */
    @Override
    public void uncaughtException(Thread thread, final Throwable exception) {
        // The report is queued on TaskExecutor, and the previous handler, which ends the process,
        // is called only once the event it sends is stored. It is called whether or not reporting
        // is enabled.
        if (mEnabled) {
            // Released by a task queued after sendEvent's work, so await returns once that work
            // has run.
            final CountDownLatch stored = new CountDownLatch(1);
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    String stack = getStackTrace(exception);
                    // compress stack
                    String[] stackArray = stack.split("\n\t");
                    StringBuilder sb = new StringBuilder();
                    // Keeps the exception line and the first two "\n\t"-separated frames, cuts
                    // them to 255 characters, then appends the full trace and caps the total at
                    // 3000. A 5000-character trace gives at most 255 + 2 + 2743 characters.
                    for (int i = 0; i < stackArray.length && i < 3; i++) {
                        if (i > 0) {
                            sb.append("\n\t");
                        }
                        sb.append(stackArray[i]);
                    }
                    if (sb.length() > 255) {
                        String compressed = sb.substring(0, 255);
                        sb = new StringBuilder(compressed);
                    }
                    sb.append("\n\t");
                    sb.append(stack);
                    if (sb.length() > 3000) {
                        String shorted = sb.substring(0, 3000);
                        sb = new StringBuilder(shorted);
                    }
                    HashMap<String, String> args = new HashMap<String, String>();
                    args.put("error", sb.toString());
                    AnalyticsUtil.sendEvent(SessionManager.getInstance(context).getSessionId(), "error", args);
                    // sendEvent queues the store behind this task, so this one runs after it.
                    TaskExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            stored.countDown();
                        }
                    });
                }
            });
            try {
                // If interrupted, the flag is restored and the exception still goes to the
                // previous handler.
                stored.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        // Null when no handler had been installed before init.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, exception);
        }
    }

    private String getStackTrace(Throwable exception) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        // printStackTrace includes any "Caused by" chains, so the appended trace can hold several
        // exceptions.
        exception.printStackTrace(printWriter);
        printWriter.close();
        return stringWriter.toString();
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
