/*
 * Carries a HomeData as the result payload of a BaseResult response; it is marked Serializable, so
 * HomeData must remain serializable too.
 */
package com.zenvoria.client.bean.home;

import com.alipay.tscenter.biz.rpc.vkeydfp.result.BaseResult;

import java.io.Serializable;

public class HomeDataResult extends BaseResult implements Serializable{
	private HomeData result;

	public HomeData getResult() {
		return result;
	}

	public void setResult(HomeData result) {
		this.result = result;
	}
}
