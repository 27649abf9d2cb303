package com.evdavan.pay.plugin.WeChat;

/** attr为空
 */
public final class R$attr {
}
