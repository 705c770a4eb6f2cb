/*
 * Carries one SearchDataList page as the result payload of a BaseResult response.
 */
package com.zenvoria.client.bean.home;

import com.alipay.tscenter.biz.rpc.vkeydfp.result.BaseResult;

public class SearchDataResult extends BaseResult {
	private SearchDataList result;

	public SearchDataList getResult() {
		return result;
	}

	public void setResult(SearchDataList result) {
		this.result = result;
	}
}
