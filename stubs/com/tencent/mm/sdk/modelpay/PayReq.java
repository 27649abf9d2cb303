// Stand-in for WeChat's SDK and app (see README).
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * The SDK's PayReq checks its fields in checkArgs; this stub has no such check.
 */
public class PayReq extends BaseReq {
    public String appId, partnerId, prepayId, nonceStr, timeStamp, packageValue, sign, extData;

    @Override
    public int getType() {
        return 5;
    }

    @Override
    public String toString() {
        return "PayReq appId=" + appId + " partnerId=" + partnerId + " prepayId=" + prepayId + " nonceStr=" + nonceStr
                + " timeStamp=" + timeStamp + " packageValue=" + packageValue + " sign=" + sign + " extData=" + extData;
    }
}
