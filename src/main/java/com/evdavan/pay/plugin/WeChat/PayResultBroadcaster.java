/*
 * Delivers a pay result code to listeners in the same app through a broadcast whose action is
 * built from the package name. getResultAction is shared by the sender and by the activity that
 * registers the receiver, so both sides must derive the action from a context of the same app.
 */
package com.evdavan.pay.plugin.WeChat;

import android.content.Context;
import android.content.Intent;

/**
 * 通过action和参数向关注支付结果的组件广播支付结果，如果没有组件关注支付结果，那么支付结果广播会被抛弃。
 * 
 */
public final class PayResultBroadcaster {

    /**
     * 获得发送支付结果的action，接收支付结果的broadcastReceiver通过此action接收支付结果。
     * 
     * @param context
     *            支付插件的上下文，可以是当前App的上下文
     * @return
     */
    protected static String getResultAction(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context can't be null!");
        }

        // No separator is inserted, so package "com.example.app" yields the action
        // "com.example.appaction_pay_result_tortatix".
        return context.getApplicationInfo().packageName
                + "action_pay_result_tortatix";
    }

    /**
     * 通过广播向注册了接收器的组件发送支付结果。支付结果通过int值的pay_result_param查询。pay_result_param值说明：
     * 0 - 支付成功； -1 - 支付失败； 1 - 支付Canceled。
     * 
     * @param context
     *            支付插件的上下文，可以是当前App的上下文
     * @param result
     *            支付结果代码，整型值
     */
    public static void sendResult(Context context, int result) {
        if (context == null) {
            throw new IllegalArgumentException("Context can not be null!");
        }

        String action = getResultAction(context);
        Intent resultIntent = new Intent(action);
        resultIntent.putExtra("pay_result_param", result);
        // Limits delivery to receivers in this app's own package.
        resultIntent.setPackage(context.getPackageName());
        context.sendBroadcast(resultIntent);
    }
}
