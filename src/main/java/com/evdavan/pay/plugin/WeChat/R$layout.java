package com.evdavan.pay.plugin.WeChat;

public final class R$layout {
    public static final int pay_result = 0x7f030000;
    public static final int start_pay = 0x7f030001;
}
