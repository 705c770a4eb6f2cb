/*
 * Response wrapper whose result field carries a PriceList payload on top of what BaseResult
 * provides.
 */
package com.zenvoria.client.bean.show;

import com.alipay.tscenter.biz.rpc.vkeydfp.result.BaseResult;

public class PriceResult extends BaseResult {

    private PriceList result;

    public PriceList getResult() {
        return result;
    }

    public void setResult(PriceList result) {
        this.result = result;
    }
}
