/*
 * Timer job set by rescheduleSend; it calls sendStoredLogs and logs any exception so the Timer
 * thread keeps running.
 */
package com.seldarel.xmdatasdk.analyse;

import com.seldarel.xmdatasdk.util.Logger;

import java.util.TimerTask;

final class RescheduledSendTask extends TimerTask {
    @Override
    public void run() {
        try {
            LogSender.sendStoredLogs();
        }catch (Exception e){
            Logger.error(e.toString());
        }
    }
}
