package com.evdavan.pay.plugin.WeChat;

/** R为空
 */
public final class R {

}
