/*
 * Callback pair for confirm and cancel, neither of which passes any data.
 */
package com.lorlevia.wesee.sdk.listener;

/**
 * 通过回调通知接口
 * 备注：选择点击事件
 */

public interface OnDialogSelectionListener {

    void onConfirmListener();

    void onCancelListener();
}
