/*
 * Single-method contract that hands a PayOrderInfo to an implementer through init.
 */
package com.zenvoria.client.a.action;

import com.zenvoria.client.a.bean.pay.PayOrderInfo;

/**
 * 
 * ClientA
 * @TODO  获取订单信息
 */
public interface IOrderGet {
	void init(PayOrderInfo orderInfo);
}
