package com.lorlevia.wesee.sdk.event;

/**
 * Carries the code of a successful WeChat authorization from WXEntryActivity to LoginActivity.
 */
public class WechatLoginEvent {

    private final String code;

    public WechatLoginEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
