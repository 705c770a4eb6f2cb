// Stand-in for the Alipay SDK's internal BaseResult (only the superclass of some beans is needed).
package com.alipay.tscenter.biz.rpc.vkeydfp.result;

import java.io.Serializable;

public class BaseResult implements Serializable {
    public boolean success;
    public String resultCode;
}
