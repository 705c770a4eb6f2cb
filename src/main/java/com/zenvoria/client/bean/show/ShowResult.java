/*
 * Response wrapper whose result field carries a ShowList page on top of what BaseResult provides.
 */
package com.zenvoria.client.bean.show;

import com.alipay.tscenter.biz.rpc.vkeydfp.result.BaseResult;

public class ShowResult extends BaseResult {

    private ShowList result;

    public ShowList getResult() {
        return result;
    }

    public void setResult(ShowList result) {
        this.result = result;
    }
}
