package com.evdavan.pay.plugin.WeChat;

public final class R {

    /** attr为空
     */
    public static final class attr {
    }

    public static final class drawable {
        public static final int ic_launcher = 0x7f020000;
    }

    public static final class layout {
        public static final int pay_result = 0x7f030000;
        public static final int start_pay = 0x7f030001;
    }

    public static final class string {
        public static final int pay_failed_please_retry = 0x7f040000;
        public static final int pay_result_callback_msg = 0x7f040001;
        public static final int pay_result_tip = 0x7f040002;
        public static final int pay_success = 0x7f040003;
        public static final int please_install_new_version_weixin = 0x7f040004;
        public static final int plugin_app_name = 0x7f040005;
    }
}
