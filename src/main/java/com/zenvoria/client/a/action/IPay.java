package com.zenvoria.client.a.action;

import com.zenvoria.client.a.bean.pay.PayOrderInfo;

/**
 * 
 * ClientA
 * @TODO  调支付SDK
 */
public interface IPay {
	/**
	 * 微信支付
	 */
	public void wxPay(String param);
	/**
	 * 支付宝支付
	 */
	public void aliPay(String orderInfo);
	/**
	 * 获取支付信息
	 */
	public PayOrderInfo getPayOrderInfo();
}
