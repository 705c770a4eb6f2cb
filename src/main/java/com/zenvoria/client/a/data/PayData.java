/*
 * Builds the payment options offered to the user and marks as checked the one whose id matches the
 * requested pay type. Each option bundles an action, an icon, a title and a description. Callers
 * read mPayAction and can report the chosen option through OnPayActionCallBack.
 */
package com.zenvoria.client.a.data;

import com.zenvoria.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付数据统一封装
 */
public class PayData {

	public static enum PayAction {
		WX_PAY, ALi_Pay, PuFa_Pay
	}

	/**
	 * Filled by the constructor in display order: the WeChat entry (id 1) first, then the Alipay
	 * entry (id 2).
	 */
	public List<PayActionData> mPayAction;

	/**
	 * An inner, non-static class with a package-private constructor, so entries can only be built
	 * inside this package with an enclosing PayData.
	 */
	public class PayActionData {
		PayActionData(int payActionId, PayAction action,
							 int payDrawableId, String payActionTitle,
							 String payActionDesc) {
			this.payAction = action;
			this.payActionId = payActionId;
			this.payActionDesc = payActionDesc;
			this.payDrawableId = payDrawableId;
			this.payActionTitle = payActionTitle;
		}

		public PayAction payAction;// 支付动作
		public String payActionTitle;// 支付名称
		public String payActionDesc;
		public int payDrawableId;// 图片
		public int payActionId;// 支付动作Id
		/**
		 * Package-private; outside code reads and changes it through isCheck and setCheck.
		 */
		boolean isCheck;//是否选中

		public boolean isCheck() {
			return isCheck;
		}

		public void setCheck(boolean check) {
			isCheck = check;
		}
	}

	/**
	 * Receives the option the user picked.
	 */
	public interface OnPayActionCallBack {
		public void OnPayActionCallBack(PayActionData data);
	}

	public PayData(int payType) {
		mPayAction = new ArrayList<>();
		mPayAction.add(new PayActionData(1, PayAction.WX_PAY, R.drawable.icon_wxpay, "微信支付", "使用微信支付，安全便捷"));
		mPayAction.add(new PayActionData(2, PayAction.ALi_Pay, R.drawable.icon_zfbpay, "支付宝", "支持有支付宝，网银的用户"));
		// Matching uses payActionId, not enum order: payType 2 checks only the Alipay entry, and a
		// payType that matches neither id, such as 0, leaves every entry unchecked.
		for (PayActionData payActionData : mPayAction) {
			if (payType == payActionData.payActionId) {
				payActionData.setCheck(true);
			}
		}
	}

}
