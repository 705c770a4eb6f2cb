// Stand-in for the old WeChat SDK's BaseReq (the registry serves only the renamed com.tencent.mm.opensdk): a request that WeChat sends to the app.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
