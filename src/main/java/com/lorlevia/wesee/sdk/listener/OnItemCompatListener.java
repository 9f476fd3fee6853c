/*
 * Item click callback passing two Views and then an int position.
 */
package com.lorlevia.wesee.sdk.listener;

import android.view.View;

public interface OnItemCompatListener {
    void onItemClickListener(View view,View view1, int postion);
}
