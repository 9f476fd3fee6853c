/*
 * Callback that returns one String of entered text through getResult.
 */
package com.lorlevia.wesee.sdk.listener;

/**
 *  输入内容的回传接口
 */

public interface OnTextResultListener {
    void getResult(String string);
}
