/*
 * Response wrapper whose result field carries a single ShowInfo on top of what BaseResult
 * provides.
 */
package com.zenvoria.client.bean.show;

import com.alipay.tscenter.biz.rpc.vkeydfp.result.BaseResult;

public class ShowInfoResult extends BaseResult {

    private ShowInfo result;

    public ShowInfo getResult() {
        return result;
    }

    public void setResult(ShowInfo result) {
        this.result = result;
    }
}
