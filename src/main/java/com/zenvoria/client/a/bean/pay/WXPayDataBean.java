/*
 * Public String fields that hold the parameters of a WeChat Pay request. They are read and written
 * directly, with no accessors, and even timestamp is text.
 */
package com.zenvoria.client.a.bean.pay;

import com.zenvoria.client.a.bean.BaseBean;

/**
 * Description:微信支付信息
 */
public class WXPayDataBean extends BaseBean {
	public String appid;
	public String partnerid;
	public String prepayid;
	public String packageValue;
	public String noncestr;
	public String timestamp;
	public String sign;
}
