/*
 * Static entry point for app analytics. start stores the given key and channel and initialises
 * xUtils. It then posts a task to a private HandlerThread that checks a key and channel are
 * available, creates the LogSender, asks LogSendConfig to send, and installs the crash handler.
 * Lifecycle, page, event and profile calls take the session id from SessionManager and queue an
 * event through AnalyticsUtil, and most of them also call startPeriodicSend. If the key check
 * fails, turnOff is set, most public methods return at once, and transferUrl hands back the url
 * unchanged. mContext and logManager are set only inside the posted task, so methods that use them
 * depend on that task having run.
 */
package com.seldarel.xmdatasdk.analyse;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.seldarel.xmdatasdk.store.LogDatabase;
import com.seldarel.xmdatasdk.store.TaskExecutor;
import com.seldarel.xmdatasdk.util.Constants;
import com.seldarel.xmdatasdk.util.Logger;

import java.util.HashMap;

public class XmAnalytics {



    private static final String TAG = "XmAnalytics";

    /**
     * Created by start's background task and null until then. It is not created when the key check
     * fails.
     */
    static LogSender logManager;

    /**
     * Set to the Application inside start's posted task. getAppKey, getXmChannel, getAppVersion,
     * transferUrl and the profile methods read it.
     */
    static Context mContext;

    /** The key and channel given to start. Where one is empty, the manifest's is used. */
    private static String givenKey, givenChannel;


    /**
     * Set only by checkAppkey and never cleared in this class. While true, most public methods
     * return without doing anything.
     */
    private static boolean turnOff = false;

    private static Handler handler;
    static {
        // One background thread is started when the class loads, and every task start posts runs
        // on its looper in order.
        HandlerThread mHandlerThread = new HandlerThread("XmAnalytics");
        mHandlerThread.start();
        handler = new Handler(mHandlerThread.getLooper());
    }


    public static void start(final Application application) {
        start(application, null, null);
    }



    public static void start(final Application application, final String key, final String channel) {
        givenKey = key;
        givenChannel = channel;

        try {
            Logger.debug("-------data start--------");
            // At each start, 0 is stored under "pause_time" in PreferenceStore.
            PreferenceStore.getInstance().putLong(application, "pause_time", 0L);

            // If this throws, the error is logged and start still posts the setup task below.
            org.xutils.x.Ext.init(application);

        }catch (Exception e) {
            Logger.error(e.toString());
        }

        // A Thread is passed only as a Runnable. post runs its run() on the HandlerThread, so no
        // separate thread is started.
        handler.post(new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    // mContext is set before checkAppkey because the manifest lookups in getAppKey
                    // and getXmChannel read it.
                    mContext = application;
                    // If the check fails, the task returns early and the LogSender, the config
                    // request and the crash handler are all skipped.
                    if (checkAppkey(key, channel)) {
                        return;
                    }

                    logManager = new LogSender(application);
                    LogSendConfig.getInstance(application).sendLogs();

                    CrashHandler.getInstance().init(application);
                } catch (Exception e) {
                    Logger.error(e.toString());
                }
            }
        }));

    }


    /**
     * Returns true when analytics must stay off. With no key given, only the key from the manifest
     * is checked. With a key given, only the channel is checked, either the given one or the
     * manifest's xm_channel. For example, start(app, "k", null) with no xm_channel meta-data turns
     * analytics off. The method returns turnOff, so a true value from an earlier call stays true.
     */
    static boolean checkAppkey(String key, String channel) {
        if (TextUtils.isEmpty(key)) {
            if (TextUtils.isEmpty(getAppKey())) {
                System.out.println("请在AndroidManifest.xml中配置Appkey");
                turnOff = true;
            }

            return turnOff;
        } else {
            if (TextUtils.isEmpty(channel)) {
                if (TextUtils.isEmpty(getXmChannel())) {
                    System.out.println("请在AndroidManifest.xml中配置Appkey");
                    turnOff = true;
                }
            }

            return turnOff;
        }
    }

    public static void onActivityResume(final Context context) {

        if(turnOff) {
            return;
        }

        try {
            Logger.debug("onActivityResume" + context.getClass().getName());
            // The session is resumed before its id is read, so the event carries the id as it
            // stands after resume.
            SessionManager.getInstance(context).resume();

            String session = SessionManager.getInstance(context).getSessionId();
            String className = context.getClass().getName();

            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("className", className);

            AnalyticsUtil.sendEvent(session, "activityResume", hashMap);

            // If start's task has not yet created logManager, this call throws after the event was
            // queued, and the catch logs the error.
            logManager.startPeriodicSend();
        } catch (Exception e) {
            Logger.error(e.toString());
        }

    }

    public static void onActivityPause(final Context context) {
        if(turnOff) {
            return;
        }
        try {
            Logger.debug("onActivityPause" + context.getClass().getName());
            // The session is paused before its id is read, mirroring onActivityResume.
            SessionManager.getInstance(context).pause();

            String session = SessionManager.getInstance(context).getSessionId();
            String className = context.getClass().getName();

            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("className", className);

            AnalyticsUtil.sendEvent(session, "activityPause", hashMap);
            logManager.startPeriodicSend();
        } catch (Exception e) {
            Logger.error(e.toString());
        }
    }


    public static void onPageStart(android.app.Fragment fragment) {
        if(turnOff) {
            return;
        }
        try {

            // The session comes from the fragment's activity. The event uses the fragment's class
            // name and the same name, fragmentResume, that the support-library overload uses.
            String session = SessionManager.getInstance(fragment.getActivity()).getSessionId();
            String fragmentName = fragment.getClass().getName();

                HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("className", fragmentName);
            AnalyticsUtil.sendEvent(session, "fragmentResume", hashMap);

            logManager.startPeriodicSend();
        } catch (Exception e) {
            Logger.error(e.toString());
        }

    }



    public static void onPageStart(android.support.v4.app.Fragment fragment) {
        if(turnOff) {
            return;
        }
        try {

            // Same steps as the framework-fragment overload, so both fragment kinds produce
            // identical fragmentResume events.
            String session = SessionManager.getInstance(fragment.getActivity()).getSessionId();
            String fragmentName = fragment.getClass().getName();

            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("className", fragmentName);

            AnalyticsUtil.sendEvent(session, "fragmentResume", hashMap);
            logManager.startPeriodicSend();
        } catch (Exception e) {
            Logger.error(e.toString());
        }
    }

    public static void onPageEnd(android.support.v4.app.Fragment fragment) {
        if(turnOff) {
            return;
        }
        try {

            // Same steps as onPageStart with the event name fragmentPause. The framework-fragment
            // overload below does the same.
            String session = SessionManager.getInstance(fragment.getActivity()).getSessionId();
            String fragmentName = fragment.getClass().getName();

            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("className", fragmentName);

            AnalyticsUtil.sendEvent(session, "fragmentPause", hashMap);
            logManager.startPeriodicSend();
        } catch (Exception e) {
            Logger.error(e.toString());
        }
    }

    public static void onPageEnd(android.app.Fragment fragment) {
        if(turnOff) {
            return;
        }
        try {

            String session = SessionManager.getInstance(fragment.getActivity()).getSessionId();
            String fragmentName = fragment.getClass().getName();

            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("className", fragmentName);

            AnalyticsUtil.sendEvent(session, "fragmentPause", hashMap);
            logManager.startPeriodicSend();
        } catch (Exception e) {
            Logger.error(e.toString());
        }
    }

    public static void onEvent(Context context, String tagName) {

        if(turnOff) {
            return;
            }

        // A plain event has null attributes and a value of 1.
        onEventValue(context, tagName, null, 1);
    }


    public static void onEvent(Context context, String tagName, HashMap<String, String> attributes) {
        if(turnOff) {
            return;
        }
        onEventValue(context, tagName, attributes, 1);
    }

    public static void onEventValue(Context context, String tagName, HashMap<String, String> attributes, int value) {

        if(turnOff) {
            return;
        }

        try {
            // Unlike the lifecycle and page methods, event calls do not call startPeriodicSend.
            String sessionId = SessionManager.getInstance(context).getSessionId();
            AnalyticsUtil.sendEvent(sessionId, tagName, attributes, value);
        } catch (Exception e) {
            Logger.error(e.toString());
        }

    }



    /**
     * The key given to start, else the manifest's xm_key. Returns null when the meta-data lacks
     * xm_key. It returns "" when lookup throws, including
     * when the app has no meta-data at all. Callers treat both as empty.
     */
    static String getAppKey() {
        if (!TextUtils.isEmpty(givenKey)) {
            return givenKey;
        }
        String appKey = "";
        try {
            ApplicationInfo appInfo = mContext.getPackageManager()
                    .getApplicationInfo(mContext.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (appInfo != null) {
                appKey = appInfo.metaData.getString("xm_key");
                if (appKey == null) {
                    Logger.error("日志采集系统启动失败：未定义xm_key。");
                }
            }
        } catch (Exception e) {
            Logger.error("日志采集系统启动失败：未定义xm_key。");
            Logger.logException("XmAnalytics", e);
        }
        return appKey;
    }


    static String getXmChannel() {
        // Same lookup as getAppKey, for xm_channel. A given channel wins, and null or "" come back
        // in the same cases.
        if (!TextUtils.isEmpty(givenChannel)) {
            return givenChannel;
        }
        String channel = "";
        try {
            ApplicationInfo appInfo = mContext.getPackageManager()
                    .getApplicationInfo(mContext.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (appInfo != null) {

                channel = appInfo.metaData.getString("xm_channel");
                if (channel == null) {
                    Logger.error("日志采集系统启动失败：未定义xm_channel。");
                }
            }
        } catch (Exception e) {
            Logger.error("日志采集系统启动失败：未定义xm_channel。");
            Logger.logException("XmAnalytics", e);
        }
        return channel;
    }



    static String getAppVersion() {
        // Returns the manifest version name. It returns "" when the name is null or when the
        // lookup throws.
        String versionName = "";
        try {
            PackageInfo packageInfo = mContext.getPackageManager()
                    .getPackageInfo(mContext.getPackageName(), 0);
            versionName = packageInfo.versionName;
            if (versionName != null) {

                return versionName;

            }
            return "";

        } catch (Exception e) {
            Logger.error(e.toString());
        }
        return versionName;
    }

    public static void setSessionContinueMillis(long millis) {
        Logger.info("setSessionContinueMillis = " + String.valueOf(millis));
        // Values of zero or less are ignored and the current setting is kept.
        if (millis > 0L) {
            Constants.sessionContinueMillis = millis;
        }
    }


    public static String transferUrl(String url) {

        if(turnOff) {
            return url;
        }
        String newUrl = "";
        try {

            String encodedInfo = AnalyticsUtil.buildEncodedInfoNoTime(mContext);
            String sessionId = SessionManager.getInstance(mContext).getSessionId();
            String logInfo = sessionId + "<>" + AnalyticsUtil.getLatitude() + "<>"
                    + AnalyticsUtil.getLongitude() + "<>";
            String encodedLog = Uri.encode(logInfo, "UTF-8");
            if (!url.contains("?"))
                newUrl = url + "?xmdc=" + encodedInfo + "&xmlog=" + encodedLog;
            else
                newUrl = url + "&xmdc=" + encodedInfo + "&xmlog=" + encodedLog;
        } catch (Exception e) {
            Logger.error(e.toString());
            // On any failure the original url is returned unchanged.
            newUrl = url;
        }
        Logger.debug("new url : " + newUrl);
        return newUrl;


    }


    public static void setDebug(boolean debug) {
        Constants.debug = debug;
    }

    public static boolean getDebug() {
        return Constants.debug;
    }

    /**
     * 设置是否捕获未捕获异常。
     */
    public static void setCatchUncaughtExceptions(boolean enabled) {
        if(turnOff) {
            return;
        }

        // Ignored while turnOff is set, so crash capture cannot be toggled when the key check
        // failed.
        CrashHandler.getInstance().setEnabled(enabled);
    }



    public static void onProfileSignIn(String userId, String userNick) {

        if(turnOff) {
            return;
        }

        // Sign-ins without a login type are recorded with the type "app".
        onProfileSignIn("app", userId, userNick);
    }




    public static void onProfileSignIn(String loginType, String userId, String userNick) {

        if(turnOff) {
            return;
        }

        try {
            // Both id and nick must be non-empty. Otherwise only a warning is logged and no event
            // is sent.
            if ((userId != null) && (!TextUtils.isEmpty(userId))
                    && (userNick != null) && (!TextUtils.isEmpty(userNick))) {
                // Values longer than 64 characters are cut to 64. A 65-character id keeps 64
                // characters, and a 64-character id is kept whole.
                int maxLength = 64;
                if (userId.length() > maxLength) {
                    userId = userId.substring(0, maxLength);
                }
                if (userNick.length() > maxLength) {
                    userNick = userNick.substring(0, maxLength);
                }

                HashMap hashMap = new HashMap();
                hashMap.put("loginType", loginType);

                hashMap.put("userId", userId);
                hashMap.put("userNick", userNick);
                // The truncated id and nick are stored through AnalyticsUtil before the login
                // event is queued.
                AnalyticsUtil.setUserId(mContext, userId);
                AnalyticsUtil.setUserNick(mContext, userNick);
                AnalyticsUtil.sendEvent(SessionManager.getInstance(mContext)
                        .getSessionId(), "login", hashMap);

                logManager.startPeriodicSend();
            } else {
                Logger.warn("id or nickName is null");
            }
        } catch (Exception e) {
            Logger.error(e.toString());
        }

    }

    public static void onProfileSignOff() {
        if(turnOff) {
            return;
        }

        try {
            String userId = AnalyticsUtil.getUserId(mContext);
            String userNick = AnalyticsUtil.getUserNick(mContext);
            // Stored values are cleared only when non-empty. The loginOut event is sent even when
            // nobody was signed in.
            if (!TextUtils.isEmpty(userId))
                AnalyticsUtil.setUserId(mContext, "");
            if (!TextUtils.isEmpty(userNick))
                AnalyticsUtil.setUserNick(mContext, "");
            AnalyticsUtil.sendEvent(SessionManager.getInstance(mContext)
                    .getSessionId(), "loginOut");

            logManager.startPeriodicSend();
        } catch (Exception e) {
            Logger.error(e.toString());
        }

    }



    public static void getLogCount(final Handler handler) {
        // The database count runs on the TaskExecutor rather than the caller's thread. The result
        // arrives on the given Handler with the count in arg1, and callers tell this message apart
        // by what == 9999.
        TaskExecutor.getInstance().execute(new Runnable() {
            public void run() {
                int count = LogDatabase.getInstance()
                        .count();
                Message msg = new Message();
                msg.arg1 = count;
                msg.what = 9999;
                handler.sendMessage(msg);
            }
        });
    }

}
