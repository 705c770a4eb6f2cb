/*
 * Timer tick for realtime reporting: collects logs, and once LogCollector approves the current
 * count, it stops LogReporter's shared timer and posts the packed bytes to its handler as message
 * 0.
 */
package com.albetor.sdk.utils;

import android.os.Handler;
import android.os.Message;

import com.albetor.sdk.config.AuthPolicy;
import com.albetor.sdk.config.ReportCounter;

import java.util.TimerTask;

final class ReportTask extends TimerTask {

    @Override
    public void run() {
    	
        // Without authorization the whole polling stops, not just this tick.
        if(!AuthPolicy.isAuthorized()) {
        	
            if (LogReporter.timer != null) {
                LogReporter.timer.cancel();
            }
            return;
        }
 
        LogCollector.collect();
        int temp = ReportCounter.getCount();
        LogUtil.d("Mato.LogReportUtil", "the number of report is:" + temp);

        if (LogCollector.shouldReport(temp)) {

            // Cancelled before packing, so each start of realtime reporting produces at most one
            // handoff.
            if (LogReporter.timer != null) {
                LogReporter.timer.cancel();
            }

            byte[] spe = LogCollector.pack();
            // Read once into a local because stopRealtime can null the shared field while this
            // task runs.
            Handler handler = LogReporter.handler;
            if (spe != null && handler != null) {
                Message msg = Message.obtain();
                msg.what = 0;
                msg.obj = spe;
                handler.sendMessage(msg);
            }
        }
    }
}
