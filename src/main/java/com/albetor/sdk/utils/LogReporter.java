/*
 * Triggers log uploads either once, through report and reportOnExit, or repeatedly, through
 * startRealtimeReport, which polls with a Timer. The static timer and handler are shared with
 * ReportTask. ReportTask runs on the timer thread, cancels the timer and hands the packed data to
 * the handler.
 */
package com.albetor.sdk.utils;

import android.content.Context;
import android.os.Handler;

import com.albetor.sdk.config.AuthPolicy;
import com.albetor.sdk.config.ReportCounter;

import java.util.Timer;

public final class LogReporter {

    private static final String logTag = "Mato.LogReportUtil";

    private static final int defaultCode = 0;

    static Timer timer = null;
    static Handler handler = null;

    /**
     * Drops the handler and cancels the timer so that a later start never leaves two timers
     * running; it does nothing when neither is set.
     */
    public static void stopRealtime() {
        if (handler != null) {
            handler = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
    
    public static void report(Context context, boolean forceReport) {
        doReport(context, false, forceReport, true);
    }

    /**
     * onExit resets the report counter to -1 before collecting. An upload task starts only when
     * LogCollector agrees for the current count, the SDK is authorized and packing returned data.
     */
    private static void doReport(Context context, boolean onExit, boolean forceReport, boolean retry) {
    	
        LogUtil.d(logTag, "logReport with onExit:?" + onExit + ",viaProxy is :" + forceReport);
        if (onExit) {
            ReportCounter.setCount(-1);
        }

        LogCollector.prepare();
        LogCollector.collect();
        if (LogCollector.shouldReport(ReportCounter.getCount()) && AuthPolicy.isAuthorized()) {
            byte[] spe = LogCollector.pack();
            if (spe != null) {
                new ReportUploadTask(context, spe, forceReport, retry).execute();
            }
        }
    }

    public static void reportOnExit(Context context, boolean forceReport) {
        doReport(context,  true, forceReport, false);
    }

    public static void startRealtimeReport(Context context, boolean forceReport) {
        LogUtil.d(logTag, "report on realtime");
        stopRealtime();
        // Set before the timer starts so that ReportTask finds a handler on its first run, which
        // happens at once.
        handler = new ReportHandler(context, forceReport);

         LogCollector.prepare();

        timer = new Timer();
        // The first run comes immediately, then one every 2000 ms until ReportTask or stopRealtime
        // cancels the timer.
        timer.schedule(new ReportTask(), 0L, 2000L);
    }
}
