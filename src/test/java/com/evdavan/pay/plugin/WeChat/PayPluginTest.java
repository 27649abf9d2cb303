/*
 * Checks, through PayExample's helpers, how pay strings, a missing WeChat, back presses and
 * WeChat's answers become the integers the host receives, and that each screen then closes. Each
 * test calls host first so the shared results list starts empty.
 */
package com.evdavan.pay.plugin.WeChat;

import static com.evdavan.pay.plugin.WeChat.PayExample.answer;
import static com.evdavan.pay.plugin.WeChat.PayExample.host;
import static com.evdavan.pay.plugin.WeChat.PayExample.results;
import static com.evdavan.pay.plugin.WeChat.PayExample.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import com.evdavan.pay.plugin.WeChat.wxapi.WXPayEntryActivity;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayPluginTest {
    /**
     * Builds an answer in the form the stub's handleIntent accepts: type 5 marks a pay response,
     * and the error code is read as given.
     */
    private static Intent weChatAnswer(int errCode) {
        return new Intent().putExtra("wx_resp_type", 5).putExtra("wx_resp_err_code", errCode);
    }

    @Test
    public void payStringReachesWeChatAndItsAnswerClosesTheStartScreen() {
        host(true);
        Activity screen = start("APPID=wx1&partnerid=1900&prepayId=wx201&junk&nonceStr=&timeStamp=17&package=Sign=WXPay&sign=ABC");
        // endsWith skips the "app <id> sendReq PayReq" prefix. The expected text shows the
        // parsing: keys match regardless of case, the bare junk part is dropped, an empty nonceStr
        // stays empty rather than null, package keeps everything after its first '=', and extData
        // becomes app data.
        assertTrue(ShadowLog.getLogsForTag("WXAPI").get(0).msg.endsWith(" appId=wx1 partnerId=1900 prepayId=wx201 nonceStr="
                + " timeStamp=17 packageValue=Sign=WXPay sign=ABC extData=app data"));
        answer(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The stub's sendReq always answers with ERR_USER_CANCEL (-2), which reaches the host as
        // 1, the same value a back press gives.
        assertEquals(Arrays.asList(1), results);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void weChatMissingAsksToInstallIt() {
        host(false);
        Activity screen = start("appid=wx1");
        assertEquals("请安装最新版微信", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(-2), results);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void missingPayStringFails() {
        host(true);
        Activity screen = start(null);
        assertEquals(Arrays.asList(-1), results);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void weChatAnswersBecomeResults() {
        host(false);
        // An intent without wx_resp_type is not a pay answer and adds nothing; the later answers
        // then give 0 and -1 in order.
        ActivityController<WXPayEntryActivity> open = answer(new Intent());
        open.newIntent(weChatAnswer(0));
        answer(weChatAnswer(-1));
        assertEquals("支付失败，请重试", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(0, -1), results);
        assertTrue(open.get().isFinishing());
    }

    @Test(expected = IllegalArgumentException.class)
    public void resultNeedsAContext() {
        PayResultBroadcaster.sendResult(null, 0);
    }

    @Test
    public void backOnTheStartScreenCancels() {
        host(true);
        Activity screen = start("appid=wx1");
        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(1), results);
        assertTrue(screen.isFinishing());
    }
}
