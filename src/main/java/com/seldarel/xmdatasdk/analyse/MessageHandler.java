/*
 * Dispatches message codes on the handler's thread: the config and log codes bump the logsId
 * counter and hand follow-up work to TaskExecutor, the retry code does so only outside debug mode,
 * and the enough-logs code triggers a stored-log send directly.
 */
package com.seldarel.xmdatasdk.analyse;

import android.os.Handler;
import android.os.Message;

import com.seldarel.xmdatasdk.bean.BaseBean;
import com.seldarel.xmdatasdk.store.TaskExecutor;
import com.seldarel.xmdatasdk.util.Logger;

final class MessageHandler extends Handler { //可以理解为客户端到服务器请求消息的消息处理器
    //定数定义
    public static final int CONFIG_UPDATE = 202;
    public static final int SEND_LOGS = 201;
    public static final int RETRY_LOGS = 100;
    public static final int SEND_LOG_WHEN_ENOUGH = 600;

    /**
     * 处理消息
     * @param msg
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Logger.info(msg.what + "");
        switch (msg.what) {
            case CONFIG_UPDATE: {
                //存储网络请求次数
                LogSender.incrementLogsId();
                // The payload must be a BaseBean; any other type in msg.obj throws
                // ClassCastException here.
                BaseBean event = (BaseBean) msg.obj;
                TaskExecutor.getInstance().execute(new SendConfigRunnable(this, event));
            }
            break;

            case SEND_LOGS: {
                LogSender.incrementLogsId();
                TaskExecutor.getInstance().execute(new SendLogsRunnable(this));
            }
            break;

            case RETRY_LOGS: {
                if (!XmAnalytics.getDebug()) { //如果不是调试模式，则增加日志的重试次数，超过上限则删除
                    TaskExecutor.getInstance().execute(new RetryLogsRunnable(this));

                }
            }
            break;

            // Runs sendStoredLogs on this handler's thread, so the database query and request
            // building happen there.
            case SEND_LOG_WHEN_ENOUGH:
                //当日志达到最大数量，则发送日志到服务器
                LogSender.sendStoredLogs();
                break;

            default:
                break;
        }
    }

}
