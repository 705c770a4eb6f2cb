package com.seldarel.xmdatasdk.analyse;

import android.content.Context;

import com.seldarel.xmdatasdk.util.Constants;
import com.seldarel.xmdatasdk.util.Logger;

import java.text.ParseException;
import java.util.UUID;

/**
 * Keeps the session id in shared preferences. A new id is made on resume when more than
 * Constants.sessionContinueMillis has passed since the last pause.
 */
public class SessionManager {
    public static SessionManager instance;
    private static Context context;
    private String simpleName = SessionManager.class.getSimpleName();

    /**
     * 构造函数
     */
    private SessionManager(Context c) {
        context = c;
    }

    /**
     * SessionManager单例模式
     */
    public static SessionManager getInstance(Context c) {
        // Only the Context from the first call is kept; later arguments are ignored.
        if (instance == null) {
            instance = new SessionManager(c);
        }
        return instance;
    }

    /**
     * 向context中设置当前时间的：pause_time
     */
    public void pause() {
        Logger.debug("调用pause()");
        long currentTimestamp = System.currentTimeMillis();
        PreferenceStore.getInstance().putLong(context, "pause_time", currentTimestamp);
    }

    /**
     * 向context中设置当前时间的： resume_time
     *     与之前设置的pause_time做减法
     *          获取超过 Session 预定义的超时时间，则调用newSession方法
     */
    public void resume() {
        Logger.debug("调用resume()");
        //与pause方法中获取的时间不同，这里是获取当前的时间，也是记录应用程序恢复时间
        long currentTimestamp = System.currentTimeMillis();
        PreferenceStore.getInstance().putLong(context, "resume_time", currentTimestamp);

        //获取的就是前面设置的store时间
        long lastPause = PreferenceStore.getInstance().getLong(context, "pause_time", 0);

        //两个时间相减，判断是否大于规定的超时时间，如果大于，则调用newSession方法
        try {
            // Math.abs also treats a clock set back past the pause time as elapsed time.
            long elapsed = Math.abs(currentTimestamp - lastPause);
            if (elapsed > Constants.sessionContinueMillis) {
                newSession();
            }
        } catch (ParseException e) {
            Logger.error(e.toString());
        }
    }

    /**
     * 获取sessionid
     * @return
     */
    public String getSessionId() {
        return PreferenceStore.getInstance().getString(context, "session_id", "");
    }

    /**
     * new 的时候在shred_prefers中设置 session_id
     * @throws ParseException
     */
    void newSession() throws ParseException {
        // Random UUID string, 36 characters including hyphens.
        String uuid = UUID.randomUUID().toString();
        PreferenceStore.getInstance().putString(context, "session_id", uuid);
        saveSessionTime();
    }

    /**
     * 在纯粹在preferance上保存时间
     */
    void saveSessionTime() {
        PreferenceStore.getInstance().putLong(context, "session_save_time", System.currentTimeMillis());
    }

}
