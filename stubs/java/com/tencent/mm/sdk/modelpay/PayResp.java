// Stand-in for the old WeChat SDK's PayResp (the registry serves only the renamed com.tencent.mm.opensdk): WeChat's answer to a PayReq.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
}
