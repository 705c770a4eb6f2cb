// Stand-in for the old WeChat SDK's BaseResp (the registry serves only the renamed com.tencent.mm.opensdk): WeChat's answer to a request.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
}
