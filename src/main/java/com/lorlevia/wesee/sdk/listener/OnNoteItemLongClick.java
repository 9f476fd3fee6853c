/*
 * Long-press callback for an item's inner view, passing the View and one int position.
 */
package com.lorlevia.wesee.sdk.listener;

import android.view.View;

/**
 * item有内部控件且长按的接口
 */

public interface OnNoteItemLongClick {
    void onNoteItemLongClick(View view,int position);
}
