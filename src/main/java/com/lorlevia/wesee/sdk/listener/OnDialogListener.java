/*
 * Single-method callback fired on confirm, carrying no data back.
 */
package com.lorlevia.wesee.sdk.listener;

/**
 * 通过回调通知接口
 */

public interface OnDialogListener {
    void onConfirmListener();
}
