/*
 * Carries a CitiesList as the result payload of a BaseResult response, stored and returned as
 * given.
 */
package com.zenvoria.client.bean.location;

import com.alipay.tscenter.biz.rpc.vkeydfp.result.BaseResult;

import java.io.Serializable;

public class CitiesResult extends BaseResult implements Serializable{
	private CitiesList result;

	public CitiesList getResult() {
		return result;
	}
	public void setResult(CitiesList result) {
		this.result = result;
	}
	
}
