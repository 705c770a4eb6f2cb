package com.zenvoria.client.a.bean;

/**
 * 预告片与剧照
 */
public class TrailerStillBean extends BaseBean {
}
