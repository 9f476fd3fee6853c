/*
 * Long-press callback passing the pressed View and its int position.
 */
package com.lorlevia.wesee.sdk.listener;

import android.view.View;

/**
 * Item长按点击事件
 * 以供点击后如有其他功能处理
 *
 */

public interface OnItemLongClickListener {
    void onItemLongClickListener(View view, int postion);
}
