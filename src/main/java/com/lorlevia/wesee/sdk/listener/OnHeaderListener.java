/*
 * Click callback passing two int position values, in the order the caller supplies them.
 */
package com.lorlevia.wesee.sdk.listener;

/**
 * Item点击接口
 *
 */

public interface OnHeaderListener {
    void onClicked(int position,int postion);
}
