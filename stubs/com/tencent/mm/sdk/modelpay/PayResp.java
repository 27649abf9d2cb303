// Stand-in for WeChat's SDK and app (see README).
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * The SDK's PayResp also carries prepayId and extData; here only errCode.
 */
public class PayResp extends BaseResp {
    @Override
    public int getType() {
        return 5;
    }
}
