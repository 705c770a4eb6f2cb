/*
 * Gathers stored analytics logs, encodes them with device info and sends them as NetRequests built
 * with the shared MessageHandler. The constructor stores the context and, on the first non-debug
 * start, loads the send config and sends stored logs; startPeriodicSend and rescheduleSend then
 * call sendStoredLogs from a Timer. sendStoredLogs fills the shared pendingLogs list, which the
 * handler's follow-up tasks later delete, retry or update, so it must run before those replies are
 * handled. Database writes are queued on TaskExecutor, and request counters live in
 * PreferenceStore.
 */
package com.seldarel.xmdatasdk.analyse;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.seldarel.xmdatasdk.store.LogData;
import com.seldarel.xmdatasdk.store.LogDatabase;
import com.seldarel.xmdatasdk.store.TaskExecutor;
import com.seldarel.xmdatasdk.net.NetRequest;
import com.seldarel.xmdatasdk.net.NetworkClient;
import com.seldarel.xmdatasdk.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能描述：处理配置信息返回以及统计日志上传
 */
public class LogSender { //日志发送管理类

    //定时发送任务
    private static TimerTask timerTask;
    /**
     * Only one Timer exists at a time; startPeriodicSend creates one only while this is null, and
     * rescheduleSend replaces it.
     */
    private static Timer timer;
    /**
     * Set by the constructor and read by every send, counter and preference call; the send methods
     * treat a null context as a reason to stop instead of sending.
     */
    static Context context;//上下文
    /**
     * Batch loaded by sendStoredLogs, at most maxLogCount rows; the handler's retry, save and
     * config tasks act on whatever batch was loaded last.
     */
    static List<LogData> pendingLogs;//准备发送的日志列表

    /**
     * Static, so the config load and stored-log send in the constructor run at most once per
     * process, and only once a non-debug construction happens.
     */
    private static boolean firstStart = true;//判断是否第一次启动应用
    /**
     * Made with Handler's no-argument constructor, so it is bound to the looper of the thread that
     * first loads this class; it is passed to every NetRequest and used by CheckLogCountRunnable.
     */
    static Handler handler = new MessageHandler();//消息循环处理类

    /**
     * 构造函数
     */
    public LogSender(Context c) {
        // Any exception here is logged and swallowed, so construction does not fail on DeviceInfo
        // or config errors.
        try {
            Logger.info("===xxxx===");
            context = c;
            DeviceInfo.init(context);//获取初始化信息
            //判断是否是第一次启动应用程序和是不是调试模式
            if (!XmAnalytics.getDebug() && firstStart) {
                Logger.info("===is first Start===");
                //初始化发送配置
                LogSendConfig.getInstance(context);
                //上传本地存储的日志
                sendStoredLogs();
                // An exception from DeviceInfo or the config load skips this line and leaves the
                // flag true, so the next construction retries the first-start work.
                firstStart = false;//设置应用程序已经启动
            }
        }catch (Exception e){
            Logger.error(e.toString());
        }
    }

    /**
     * 定时发送日志到服务器
     */
    public static void startPeriodicSend(){
        // Does nothing in debug mode, with a non-positive interval, or when a timer already
        // exists, so repeated calls keep one schedule.
        if (!XmAnalytics.getDebug() && LogSendConfig.sendInterval > 0 && timer == null) {
            timer = new Timer();
            timerTask = new PeriodicSendTask();
            try {//开始定时任务，立即执行，下次隔period执行，时间由服务器配置
                // The period is the interval in seconds times 1000: an interval of 30 sends now
                // and then every 30000 ms.
                timer.schedule(timerTask, 0L, LogSendConfig.sendInterval * 1000);
            } catch (Exception e) {
                Logger.error(e.toString());
            }
        }
    }

    /**
     * 按新的间隔重新定时发送日志到服务器
     */
    public static void rescheduleSend(int sendInterval) {
        // Unlike startPeriodicSend, this replaces any existing timer; a non-positive interval or
        // debug mode leaves the current schedule as it is.
        if (!XmAnalytics.getDebug() && sendInterval > 0) {

            //定义定时任务
            if (timer == null) {
                timer = new Timer();
            } else {
                // A cancelled Timer cannot accept new tasks, so after cancelling and purging it a
                // fresh Timer is created.
                timer.cancel();
                timer.purge();
                timer = new Timer();
            }
            // A new TimerTask is needed as well, because a TimerTask instance can be scheduled
            // only once.
            timerTask = new RescheduledSendTask();

            try {//开始定时任务，立即执行，下次隔period执行，时间由服务器配置
                timer.schedule(timerTask, 0l, sendInterval * 1000);
            } catch (Exception e) {
                Logger.error(e.toString());
            }
        }
    }

    /**
     * 加载log表中的日志列表到待发送的集合中，进行日志发送
     */
    public static void sendStoredLogs() {
        //上下文判断
        if (context != null && context.getApplicationContext() != null) {
            // Loads up to maxLogCount rows into pendingLogs first; the request then carries that
            // same batch, which the later handler tasks delete or retry.
            try {
                //加载等待上传的Log
                loadPendingLogs(LogSendConfig.maxLogCount);

                //设备信息，日志参数
                String deviceData;
                String logData;
                // The request carries two fields: dc, the encoded device info, and log, the
                // encoded batch.
                Map<String, String> params = new HashMap<String, String>();
                //设备信息
                deviceData = AnalyticsUtil.buildEncodedInfo(context);
                // 有待发送的日志时才发送
                if (pendingLogs != null && pendingLogs.size() > 0) {
                    //日志数据按照一定格式拼接并编码
                    logData = encodeLogs(pendingLogs);
                    //发送数据包装
                    params.put("dc", deviceData);
                    params.put("log", logData);
                    //发送请求
                    NetRequest request = new NetRequest(handler, params);
                    // The counter below is bumped only when a request is handed to NetworkClient;
                    // an empty batch sends nothing and leaves it unchanged.
                    NetworkClient.getInstance().send(request);
                    //请求id增加
                    incrementNetId();
                }
            } catch (Exception e) {
                Logger.error(e.toString());
            }
        } else {
            // Without a usable context, the timer is cancelled and location collection stopped in
            // place of a send.
            if (timer != null) {
                timer.cancel();
            }

            //关闭位置信息收集
            DeviceInfo.stopLocation();
        }
    }

    /**
     * 直接发送日志
     */
    public static void sendLog(LogData logData) {
        //判断上下文
        if (context != null && context.getApplicationContext() != null) {
            // Sends this one entry right away without loading or changing pendingLogs or the
            // database; a null entry is ignored.
            if (logData != null) {
                //日志列表
                List<LogData> AppLogList = new ArrayList<LogData>();
                //日志添加到列表
                AppLogList.add(logData);
                //设备信息，日志参数
                String deviceData;
                String logsData = "";
                Map<String, String> params = new HashMap<String, String>();
                //获取设备编码后的信息
                deviceData = AnalyticsUtil.buildEncodedInfo(context);
                try {
                    //日志数据按照一定格式拼接并编码
                    if (AppLogList != null && AppLogList.size() > 0) {
                        logsData = encodeLogs(AppLogList);
                    }
                    //设备信息，日志列表打包处理
                    params.put("dc", deviceData);
                    params.put("log", logsData);
                    //发送请求
                    NetRequest request = new NetRequest(handler,params);
                    // As in sendStoredLogs, the request counter is bumped after the hand-off; an
                    // exception from encoding or sending skips it.
                    NetworkClient.getInstance().send(request);
                    //请求id增加
                    incrementNetId();
                }catch (Exception e){
                    Logger.error(e.toString());
                }
            }
        } else {
            //关闭位置信息收集
            DeviceInfo.stopLocation();
        }
    }

    /**
     * Joins each non-null entry's fields with <> and ends each with {}, then URL-encodes the whole
     * string; a null or empty list yields an empty string.
     */
    public static String encodeLogs(List<LogData> AppLogList) {
        StringBuilder logBuilder = new StringBuilder();
        //判断集合是否为空
        if (AppLogList != null && AppLogList.size() > 0) {
            for (int i = 0; i < AppLogList.size(); i++) {
                //添加分隔符<>，查看服务器解析
                LogData entry = AppLogList.get(i);
                if (entry != null) {
                    String sessionId = entry.getSessionId();
                    String eventId = entry.getEventId();
                    // Entries are concatenated with no separator between them; e.g. session s1,
                    // time 100, event e, args a, value v, gps 1 and 2 gives
                    // s1<>100<>e<>a<>v<>1<>2<>{}, and a null field becomes the text null.
                    logBuilder.append(sessionId + "<>" + entry.getTimestamp() + "<>" + eventId +
                            "<>" + entry.getArgs() + "<>"+ entry.getValue() + "<>"+ entry.getGpsX() + "<>"
                            + entry.getGpsY() + "<>" + "{}");
                }
            }
        }
        // The second argument of Uri.encode lists characters left unescaped; U, T, F, - and 8 are
        // already unreserved, so the result is standard encoding in which <, >, { and } become
        // %3C, %3E, %7B and %7D.
        return Uri.encode(logBuilder.toString(),"UTF-8");
    }

    /**
     * 删除日志
     * @param entry
     */
    public static void deleteLog(LogData entry) {
        TaskExecutor.getInstance().execute(new DeleteLogRunnable(entry));
    }

    /**
     * 保存日志
     * @param logs
     */
    public static void saveLogs(List<LogData> logs) {
        // SaveLogsRunnable deletes the given logs from the database; SendLogsRunnable and
        // SendConfigRunnable call this with pendingLogs to remove that batch.
        TaskExecutor.getInstance().execute(new SaveLogsRunnable(logs));
    }

    /**
     * 日志更新到数据库
     * @param entry
     * @param tag
     */
    public static void updateLog(LogData entry, String tag) {
        // RetryLogsRunnable passes the tag tryCount after raising an entry's retry count.
        TaskExecutor.getInstance().execute(new UpdateLogRunnable(entry, tag));
    }

    /**
     * 检查本地日志数量，达到上限则发送
     */
    public static void checkLogCount() {
        // The count runs on TaskExecutor; a result at or above maxLogCount posts
        // SEND_LOG_WHEN_ENOUGH back to the handler.
        TaskExecutor.getInstance().execute(new CheckLogCountRunnable());
    }

    /**
     * 网络请求id递增
     */
    public static void incrementNetId(){
        // Read-then-write under key netId in XM_SharedPref; the first call stores 1 because the
        // default is 0.
        long netId = PreferenceStore.getInstance().getLong(context, "netId", 0) + 1;
        PreferenceStore.getInstance().putLong(context, "netId", netId);
    }

    /**
     * 日志网络请求id递增
     */
    public static void incrementLogsId(){
        // Same pattern under logsId; the handler bumps it on config and log replies, and
        // RetryLogsRunnable bumps it once per dropped entry.
        long logsId = PreferenceStore.getInstance().getLong(context, "logsId", 0) + 1;
        PreferenceStore.getInstance().putLong(context, "logsId", logsId);
    }

    /**
     * 获取网络请求id
     * @return
     */
    public static long getNetId(){
        // Returns 0 before any increment, or when reading fails.
        return PreferenceStore.getInstance().getLong(context, "netId", 0);
    }

    /**
     * 获取日志网络请求id
     * @return
     */
    public static long getLogsId(){
        return PreferenceStore.getInstance().getLong(context, "logsId", 0);
    }

    /**
     * 加载待发送的日志
     * @param maxLogCount
     */
    public static void loadPendingLogs(int maxLogCount) {
        try {
            // On failure pendingLogs keeps the previous batch.
            pendingLogs = LogDatabase.getInstance().queryLogs(maxLogCount);
        } catch (Exception e) {
            Logger.error(e.toString());
        }
    }
}
