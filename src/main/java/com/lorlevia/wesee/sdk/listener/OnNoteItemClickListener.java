/*
 * Click callback for an item's inner view, passing the View, then noteposition, then position.
 */
package com.lorlevia.wesee.sdk.listener;

import android.view.View;

/**
 * Item有内部点击的接口
 */

public interface OnNoteItemClickListener {
    void onNoteItemClickListener(View view,int noteposition,int position);
}
