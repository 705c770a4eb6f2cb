/*
 * Holds a payment reply in public mutable fields (sign, content, afterContent, message and an int
 * code).
 */
package com.zenvoria.client.a.bean.pay;

import com.zenvoria.client.a.bean.BaseBean;

/**
 * Description:支付宝支付信息
 */
public class ALiPayDataBean extends BaseBean {
    public String sign;
    public String content;
    public String afterContent;
    public int code;
    public String message;

}
