// Stand-in for WeChat's SDK and app (see README).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public abstract int getType();
}
