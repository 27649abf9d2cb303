// Stand-in for WeChat's SDK and app (see README).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;

public final class WXAPIFactory {
    public static IWXAPI createWXAPI(final Context context, final String appId) {
        return new IWXAPI() {
            String registeredAppId = appId;

            public boolean registerApp(String id) {
                registeredAppId = id;
                return true;
            }

            // The SDK asks WeChat itself; this stub returns a fixed value whenever com.tencent.mm
            // is installed.
            public int getWXAppSupportAPI() {
                try {
                    context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                    return 0x22000001;
                } catch (PackageManager.NameNotFoundException e) {
                    return 0;
                }
            }

            // Unlike the SDK, this stub skips checkArgs and never opens WeChat: it starts the
            // app's own WXPayEntryActivity with ERR_USER_CANCEL.
            public boolean sendReq(BaseReq req) {
                Log.i("WXAPI", "app " + registeredAppId + " sendReq " + req);
                context.startActivity(new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("wx_resp_type", req.getType())
                        .putExtra("wx_resp_err_code", BaseResp.ErrCode.ERR_USER_CANCEL));
                return true;
            }

            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent.getIntExtra("wx_resp_type", 0) != 5) {
                    return false;
                }
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra("wx_resp_err_code", BaseResp.ErrCode.ERR_COMM);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
