// Stand-in for WeChat's SDK and app (see README).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    /**
     * The SDK defines more codes, such as ERR_AUTH_DENIED; this stub has only three.
     */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;

    public abstract int getType();
}
