/*
 * Finishes the pay-starting activity on the first result broadcast, unregistering itself first so
 * later broadcasts never reach a finished activity.
 */
package com.evdavan.pay.plugin.WeChat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PayResultReceiver extends BroadcastReceiver {
	final PwrdEvdavanStartWXPayActivity activity;
	
	PayResultReceiver(PwrdEvdavanStartWXPayActivity activity) {
		this.activity = activity;
	}

    @Override
    public final void onReceive(Context context, Intent intent) {
        activity.unregisterReceiver(this);
        activity.finish();
    }
}
