/*
 * Response wrapper that adds a single Order payload, held in result, on top of the fields
 * BaseResult provides.
 */
package com.zenvoria.client.bean.show;

import com.alipay.tscenter.biz.rpc.vkeydfp.result.BaseResult;

public class AddOrderResult extends BaseResult {

    private Order result;

    public Order getResult() {
        return result;
    }

    public void setResult(Order result) {
        this.result = result;
    }

}
