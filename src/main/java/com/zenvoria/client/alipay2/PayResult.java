/*
 * Parses a raw payment result string into resultStatus and result; all other keys are ignored.
 */
package com.zenvoria.client.alipay2;

/**
 * 支付宝支付结果，原文格式：resultStatus={9000};memo={...};result={...}
 */
public class PayResult {
	private String resultStatus;
	private String result;

	public PayResult(String rawResult) {
		if (rawResult == null) {
			// Null input leaves both fields null.
			return;
		}
		// 只在下一项 "key={" 前分段，值中的分号保留
		for (String item : rawResult.split(";(?=\\w+=\\{)")) {
			int start = item.indexOf("={");
			int end = item.lastIndexOf('}');
			// Items without "={" or a later closing brace are skipped.
			if (start < 0 || end < start) {
				continue;
			}
			// The value runs from after "={" to the last "}", so key={v} gives v.
			String key = item.substring(0, start), value = item.substring(start + 2, end);
			if (key.equals("resultStatus")) {
				resultStatus = value;
			} else if (key.equals("result")) {
				result = value;
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
