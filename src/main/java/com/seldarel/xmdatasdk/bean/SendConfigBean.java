/*
 * Gson fills these fields from the server reply by name. Any field missing from the JSON stays 0,
 * so callers cannot tell an absent setting from an explicit 0.
 */
package com.seldarel.xmdatasdk.bean;

/**
 * Send policy from the server; sendInterval is in seconds.
 */
public class SendConfigBean {
    private int sendOnStart;
    private int sendInterval;
    private int netType;
    private int tryCount;
    private int maxLogCount;

    public int getSendOnStart() {
        return sendOnStart;
    }

    public int getSendInterval() {
        return sendInterval;
    }

    public int getNetType() {
        return netType;
    }

    public int getTryCount() {
        return tryCount;
    }

    public int getMaxLogCount() {
        return maxLogCount;
    }
}
