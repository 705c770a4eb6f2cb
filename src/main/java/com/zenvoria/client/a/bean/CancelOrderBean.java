package com.zenvoria.client.a.bean;

/**
 * 取消订单结果，status 为 1 表示成功，字段同 UnLockSeatBean
 */
public class CancelOrderBean extends UnLockSeatBean {
}
