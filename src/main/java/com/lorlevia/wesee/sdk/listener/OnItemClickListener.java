/*
 * Item click callback passing the clicked View and its int position.
 */
package com.lorlevia.wesee.sdk.listener;

import android.view.View;

/**
 * Item点击接口
 *
 */

public interface OnItemClickListener {
    void onItemClickListener(View view, int postion);
}
