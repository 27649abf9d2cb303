/*
 * Receives WeChat's callback intents and turns a pay response into one of this plugin's result
 * codes. handleIntent dispatches to onResp, which broadcasts the code through PayResultBroadcaster
 * and closes this activity; the waiting pay-starting activity is then finished by its receiver.
 */
package com.evdavan.pay.plugin.WeChat.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.evdavan.pay.plugin.WeChat.PayResultBroadcaster;
import com.evdavan.pay.plugin.WeChat.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
	private IWXAPI api;

    private void finishWithResult(int pay_result) {
    	PayResultBroadcaster.sendResult(this.getApplicationContext(), pay_result);
    	finish();
    }
    
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pay_result);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent current when an existing instance is reused for a new callback.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// 5: pay response type
		if(resp.getType() == 5) {
			if(resp.errCode == BaseResp.ErrCode.ERR_OK){
				finishWithResult(0);
			} else if (resp.errCode == BaseResp.ErrCode.ERR_COMM) {
				//提示失败
				Toast.makeText(this.getApplicationContext(), R.string.pay_failed_please_retry, Toast.LENGTH_SHORT).show();
				finishWithResult(-1);
			} else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
				// A user cancel uses code 1, the same code as pressing back in the pay-starting
				// activity.
				finishWithResult(1);
			} else {
				// Every other error code is reported as failure (-1), like ERR_COMM but without
				// the toast.
				finishWithResult(-1);
			}
		}
	}
}
