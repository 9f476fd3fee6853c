/*
 * Payment result callback where Success carries nothing and Fail carries a message String.
 */
package com.lorlevia.wesee.sdk.listener;

/**
 * 充值支付结果接口
 *
 */

public interface PayResultListener {
    void Success();
    void Fail(String message);
}
