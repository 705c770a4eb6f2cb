package com.seldarel.xmdatasdk.util;

/**
 * SDK settings and preference keys. The success and failure time keys written after an upload
 * are the ones the config request reads back.
 */
public class Constants {
    public static final String HOST = System.getProperty("zenvoria.host", "http://data.cinema.example");

    public static boolean debug = false;
    public static boolean realtimeMode = false;
    public static long sessionContinueMillis = 30000L;

    public static final String LAST_SEND_TIME = "lastSuccTime";
    public static final String LAST_RETRY_TIME = "lastFailTime";
    public static final String lastSuccTimeKey = LAST_SEND_TIME;
    public static final String lastFailTimeKey = LAST_RETRY_TIME;
}
