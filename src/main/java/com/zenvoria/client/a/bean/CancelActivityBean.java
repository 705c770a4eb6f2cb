package com.zenvoria.client.a.bean;

/**
 * 取消优惠活动结果，字段同 RunActivityBean
 */
public class CancelActivityBean extends RunActivityBean {
}
