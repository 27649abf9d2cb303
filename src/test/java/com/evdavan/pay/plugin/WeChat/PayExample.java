/*
 * Acts as a host app for a manual run: it optionally registers a WeChat package, listens for the
 * pay-result broadcast, starts PwrdEvdavanStartWXPayActivity with a pay string, then replays
 * whatever activity that screen launched into WXPayEntryActivity. The static results list is
 * shared with PayPluginTest, so host must run before start and answer in every scenario.
 */
package com.evdavan.pay.plugin.WeChat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import com.evdavan.pay.plugin.WeChat.wxapi.WXPayEntryActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** A host app's part, run under Robolectric (README). */
@RunWith(RobolectricTestRunner.class)
public class PayExample {
    /**
     * Filled by the receiver registered in host, in arrival order, and emptied only by host.
     */
    static final List<Integer> results = new ArrayList<>();

    /** Puts WeChat on the device if asked and listens for the result as a host does. */
    static void host(boolean wechat) {
        Application app = RuntimeEnvironment.getApplication();
        if (wechat) {
            PackageInfo weChat = new PackageInfo();
            weChat.packageName = "com.tencent.mm";
            shadowOf(app.getPackageManager()).installPackage(weChat);
        }
        results.clear();
        // The action joins the package name and the suffix with no separator, so only broadcasts
        // built the same way are heard.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast without the extra is recorded as 99, so it still shows up in the
                // list.
                results.add(intent.getIntExtra("pay_result_param", 99));
            }
        }, new IntentFilter(app.getPackageName() + "action_pay_result_tortatix"));
    }

    static Activity start(String pay) {
        return Robolectric.buildActivity(PwrdEvdavanStartWXPayActivity.class,
                new Intent().putExtra("start_wx_pay_string_param_key", pay)).setup().get();
    }

    /** Opens WeChat's answer screen with the intent WeChat sent, as Android would. */
    static ActivityController<WXPayEntryActivity> answer(Intent intent) {
        ActivityController<WXPayEntryActivity> screen = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup();
        // Runs queued main-looper work, so broadcasts sent while the screen handled the intent
        // reach the receiver before the caller reads results.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        // WeChat counts as installed unless -Dwechat=missing is given; an unset property installs
        // it.
        host(!"missing".equals(System.getProperty("wechat")));
        Activity start = start(System.getProperty("pay", ""));
        // Null when the start screen launched no activity, and then there is no answer to replay.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (sent != null) {
            answer(sent);
        }
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("pay_result_param received by the host: " + results);
        System.out.println("start screen closed: " + start.isFinishing());
    }
}
