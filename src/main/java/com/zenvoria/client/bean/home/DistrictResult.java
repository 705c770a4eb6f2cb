/*
 * Carries a DistrictList as the result payload of a BaseResult response, stored and returned as
 * given.
 */
package com.zenvoria.client.bean.home;

import com.alipay.tscenter.biz.rpc.vkeydfp.result.BaseResult;

public class DistrictResult extends BaseResult{
	private DistrictList result;

	public DistrictList getResult() {
		return result;
	}

	public void setResult(DistrictList result) {
		this.result = result;
	}
}
