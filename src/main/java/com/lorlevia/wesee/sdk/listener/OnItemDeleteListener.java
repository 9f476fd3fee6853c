/*
 * Callback passing a View and int position to the method spelled onItemDelteListener.
 */
package com.lorlevia.wesee.sdk.listener;

import android.view.View;

/**
 * Item点击接口删除图片标记
 *
 */

public interface OnItemDeleteListener {
    void onItemDelteListener(View view, int postion);
}
