/*
 * Defines the error events an HTTP caller can report, as codes 401 to 406 built on a base of 400,
 * and the single callback onError that receives one of them.
 */
package com.zenvoria.client.net;

/**
 * Http返回值监听接口, 定义http可返回的值
 */
public interface HttpListener {
    static final int EVENT_BASE = 400;
    /**
     * 没有网络
     */
    static final int EVENT_NOT_NETWORD  = EVENT_BASE + 1;
    static final int EVENT_NETWORD_EEEOR = EVENT_BASE + 2;
    static final int EVENT_NETWORD_TIMEOUT = EVENT_BASE + 3;
    static final int EVENT_GET_DATA_SUCCESS =  EVENT_BASE + 4 ;
    static final int EVENT_NETWORD_EEEOR_NEW = EVENT_BASE + 5 ;
    static final int EVENT_GET_FAILURE_RETRY = EVENT_BASE + 6 ;
    void onError(int event);
}
