/*
 * Dialog callback pair where confirm delivers a String and cancel carries no data.
 */
package com.lorlevia.wesee.sdk.listener;

/**
 * 通过回调通知接口
 *  备注：输入点击事件
 */

public interface  OnDialogInputListener {
    void onConfirmListener(String string);
    void onCancelListener();
}
