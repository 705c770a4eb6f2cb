/*
 * Static string constants for the payment integration: partner and seller identifiers, a private
 * key slot, the payment service's public key, and the file name of its quick-pay plugin.
 */
package com.zenvoria.client.alipay;

public class PartnerConfig {
	// 合作者身份ID
	public static final String PARTNER = "";
	// 商家支付宝帐号
	public static final String SELLER = "";
	// 商户私钥
	public static final String RSA_PRIVATE = "";
	// 支付宝公钥
	public static final String RSA_ALIPAY_PUBLIC = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCnxj/9qwVfgoUh/y2W89L6BkRAFljhNhgPdyPuBV64bfQNN1PjbCzkIM6qRdKBoLPXmKKMiFYnkd6rAoprih3/PrQEB/VsW8OoM8fxn67UDYuyBTqA23MML9q1+ilIZwBC2AQ2UBVOrFXfFl75p6/B5KsiNG9zpgmLCUYuLkxpLQIDAQAB";

	// 支付宝移动快捷支付插件名称
	public final static String ALIPAY_PLUGIN_NAME = "alipay_plugin_20120428msp.apk";
}
