package com.lorlevia.wesee.sdk.listener;

/**
 * 密码支付的完成回调结果接口
 * 备注 支付密码的回传结果数据
 *
 */

public interface PwdClickListener {
    /**
     * Receives the payment password once the user finishes entering it.
     */
    void click(String pwd);
}
