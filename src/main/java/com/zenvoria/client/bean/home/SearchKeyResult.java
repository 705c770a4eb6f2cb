/*
 * Carries a list of SearchKey entries as the result payload of a BaseResult response, stored and
 * returned as given.
 */
package com.zenvoria.client.bean.home;

import com.alipay.tscenter.biz.rpc.vkeydfp.result.BaseResult;

import java.util.List;

public class SearchKeyResult extends BaseResult {
	private List<SearchKey> result;

	public List<SearchKey> getResult() {
		return result;
	}

	public void setResult(List<SearchKey> result) {
		this.result = result;
	}
}
