/*
 * Holds the SDK's send settings (send on start, send interval, maximum log count, try count,
 * network type) as static fields that other classes read directly. The first getInstance call
 * stores the context and fills these fields from PreferenceStore, and saveConfig writes a bean's
 * values under the same keys. sendLogs builds a ConfigRequest from encoded device info, the stored
 * last success and failure times and the number of pending logs, and hands it the static handler.
 * When that handler receives CONFIG_UPDATE, it copies the returned entity into the fields and
 * reschedules LogSender if the interval changed.
 */
package com.seldarel.xmdatasdk.analyse;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.seldarel.xmdatasdk.store.LogDatabase;
import com.seldarel.xmdatasdk.net.ConfigRequest;
import com.seldarel.xmdatasdk.net.NetworkClient;
import com.seldarel.xmdatasdk.bean.LoggerBaseBean;
import com.seldarel.xmdatasdk.bean.SendConfigBean;
import com.seldarel.xmdatasdk.util.Constants;
import com.seldarel.xmdatasdk.util.Logger;

import java.util.HashMap;

public class LogSendConfig {
    /**
     * These defaults match the fallbacks in loadConfig, so the values stay the same before and
     * after a load from empty preferences.
     */
    public static int sendOnStart = 0;
    public static int sendInterval = 600;
    public static int maxLogCount = 20;
    public static int tryCount = 1;
    public static int netType = 0;

    private static LogSendConfig instance;
    /**
     * Static and set only by the constructor, so getInt, saveConfig and sendLogs need getInstance
     * to have run first.
     */
    private static Context appContext;

    private LogSendConfig(Context context) {
        appContext = context;
    }

    /**
     * Only the first call creates the instance and loads the config; later calls ignore their
     * context. loadConfig runs after the constructor because getInt reads appContext.
     */
    public static LogSendConfig getInstance(Context context) {
        if (instance == null) {
            instance = new LogSendConfig(context);
            loadConfig();
        }
        return instance;
    }

    public static int getInt(String key, int defaultValue) {
        // Settings are stored as longs and narrowed to int here. The int default is widened for
        // the lookup.
        return (int) PreferenceStore.getInstance().getLong(appContext, key, defaultValue);
    }

    public void sendLogs() {
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            String dc = AnalyticsUtil.buildEncodedInfo(appContext);

            int toSendCount = LogDatabase.getInstance().count();

            params.put("dc", dc);
            // Both times read as 0 when nothing has been stored under their keys.
            params.put("lastSuccTime",
                    String.valueOf(PreferenceStore.getInstance().getLong(appContext, Constants.lastSuccTimeKey, 0L)));

            params.put("lastFailTime",
                    String.valueOf(PreferenceStore.getInstance().getLong(appContext, Constants.lastFailTimeKey, 0L)));

            params.put("toSendCount", toSendCount + "");

            // The request receives the static handler below, which applies the configuration the
            // server returns.
            ConfigRequest request = new ConfigRequest(handler, params);
            NetworkClient.getInstance().send(request);
        } catch (Exception e) {
            Logger.error(e.toString());
        }

    }

    public static void saveConfig(SendConfigBean bean) {
        try {
            // These keys are the ones loadConfig reads. Saving does not change the static fields
            // until loadConfig runs again.
            PreferenceStore.getInstance().putLong(appContext, "sendOnStart", bean.getSendOnStart());
            PreferenceStore.getInstance().putLong(appContext, "sendInterval", bean.getSendInterval());
            PreferenceStore.getInstance().putLong(appContext, "maxLogCount", bean.getMaxLogCount());
            PreferenceStore.getInstance().putLong(appContext, "tryCount", bean.getTryCount());
            PreferenceStore.getInstance().putLong(appContext, "netType", bean.getNetType());
        } catch (Exception e) {
            Logger.error(e.toString());
        }
    }

    public static void loadConfig() {
        try {
            sendOnStart = getInt("sendOnStart", 0);
            sendInterval = getInt("sendInterval", 600);
            maxLogCount = getInt("maxLogCount", 20);
            tryCount = getInt("tryCount", 1);
            netType = getInt("netType", 0);
        } catch (Exception e) {
            Logger.error(e.toString());
        }
    }

    // Applies the send configuration returned by the server
    static Handler handler = new Handler() {
        // The no-argument Handler constructor binds to the Looper of the thread that first loads
        // this class.
        public void handleMessage(Message message) {
            super.handleMessage(message);
            try {
                switch (message.what) {
                    case MessageHandler.CONFIG_UPDATE:
                        LoggerBaseBean bean = (LoggerBaseBean) message.obj;
                        // A null result leaves every field unchanged.
                        if (bean != null) {
                            sendOnStart = bean.getEntity().getSendOnStart();
                            // The old interval is compared before it is overwritten, so
                            // rescheduling happens only on a change. For example, with 600 held
                            // and 300 returned, LogSender is rescheduled with 300 and sendInterval
                            // then becomes 300.
                            if (sendInterval != bean.getEntity().getSendInterval()) {
                                LogSender.rescheduleSend(bean.getEntity().getSendInterval());
                            }
                            sendInterval = bean.getEntity().getSendInterval();
                            // These values replace the fields in memory only. This handler does
                            // not write them to PreferenceStore.
                            netType = bean.getEntity().getNetType();
                            tryCount = bean.getEntity().getTryCount();
                            maxLogCount = bean.getEntity().getMaxLogCount();
                        }
                        break;
                }
            } catch (Exception e) {
                Logger.error(e.toString());
            }
        }
    };
}
