/*
 * Single-method callback reporting a payment outcome as a PayData.PayAction plus a result string.
 */
package com.zenvoria.client.a.action;

import com.zenvoria.client.a.data.PayData;

/**
 * 
 * ClientA
 * @TODO  支付结果回调
 */
public interface IPayResult {
	public void payResult(PayData.PayAction action,String result);
}
