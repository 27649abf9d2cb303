/*
 * Starts a WeChat payment from a query-style parameter string passed as an intent extra, then
 * waits for the result. onCreate checks WeChat support, registers a PayResultReceiver for the
 * result action, parses the string into a PayReq and sends it. The activity closes either when
 * that receiver gets the result broadcast or at once through finishWithResult, which broadcasts
 * its own code: -1 for failure, -2 when WeChat is unsupported, 1 when back is pressed.
 */
package com.evdavan.pay.plugin.WeChat;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class PwrdEvdavanStartWXPayActivity extends Activity {
	private IWXAPI wxApi;
    private final String logTag = "PwrdEvdavanStartWXPayActivity";

    private static PayReq buildPayReq(String payParamsString) {
		PayReq payReq = new PayReq();
		// Splits the "name=value&name=value" string into pairs; a null string throws here, and
		// onCreate catches that as a failure.
		String[] fvalues = payParamsString.split("&");
		
		for(String fvalue : fvalues) {
			// Splits at the first '=', so values may contain '=': "appid=wx1&sign=a=b&x" sets
			// appId to "wx1" and sign to "a=b", and skips "x". Names match case-insensitively,
			// unknown names are ignored and a repeated name keeps its last value.
			int fpos = fvalue.indexOf("=");
			if(fpos >= 0) {
				String fname = fvalue.substring(0, fpos);
				String fstrValue;
				// A pair ending in '=' gives an empty value rather than being skipped.
				if(fpos + 1 < fvalue.length())
					fstrValue = fvalue.substring(fpos + 1, fvalue.length());
				else
					fstrValue = "";
			
				if("appid".equalsIgnoreCase(fname)) {
					payReq.appId = fstrValue;
				} else if ("partnerId".equalsIgnoreCase(fname)) {
					payReq.partnerId = fstrValue;
				} else if ("prepayId".equalsIgnoreCase(fname)) {
					payReq.prepayId = fstrValue;
				} else if ("nonceStr".equalsIgnoreCase(fname)) {
					payReq.nonceStr = fstrValue;
				} else if ("timeStamp".equalsIgnoreCase(fname)) {
					payReq.timeStamp = fstrValue;
				} else if ("sign".equalsIgnoreCase(fname)) {
					payReq.sign = fstrValue;
				} else if ("package".equalsIgnoreCase(fname)) {
					payReq.packageValue = fstrValue;
				}
			}
		}
		payReq.extData = "app data";
		return payReq;
	}
    
    /**
     * Broadcasts the code before finishing, so while the receiver is registered this broadcast
     * also reaches it.
     */
    private void finishWithResult(int pay_result) {
    	PayResultBroadcaster.sendResult(this.getApplicationContext(), pay_result);
    	finish();
    }
    
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finishWithResult(1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.start_pay);
		
        wxApi = WXAPIFactory.createWXAPI(this.getApplicationContext(), null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // Compares the API level reported by the installed WeChat against a fixed minimum.
        boolean isPaySupported = wxApi.getWXAppSupportAPI() >= 0x22000001;
        if(isPaySupported) {
            Log.d(logTag,"support weixin pay");
            Intent intent = getIntent();
            if(intent != null) {
            	// A missing extra is null here, which makes buildPayReq throw and ends in the
            	// failure path below.
            	String weixinPayParamsString = intent.getStringExtra("start_wx_pay_string_param_key");
            	BroadcastReceiver br = new PayResultReceiver(this);
            	IntentFilter intentFilter = new IntentFilter();
            	intentFilter.addAction(PayResultBroadcaster.getResultAction(this.getApplicationContext()));
            	// Registered before sendReq so the result broadcast sent from WXPayEntryActivity
            	// can finish this activity.
            	registerReceiver(br, intentFilter);
        		try{
        			PayReq req = buildPayReq(weixinPayParamsString);
            		wxApi.sendReq(req);
                }catch(Exception e){
                	e.printStackTrace();
                	finishWithResult(-1);
                }
            } else {
            	Toast.makeText(this.getApplicationContext(), R.string.pay_failed_please_retry, Toast.LENGTH_SHORT).show();
            	finishWithResult(-1);
            }
    	} else {
        	Log.d(logTag, "not support weixin pay,you need install or update weixin app!");
        	Toast.makeText(this.getApplicationContext(), R.string.please_install_new_version_weixin, Toast.LENGTH_SHORT).show();
        	finishWithResult(-2);
        }
	}
}
