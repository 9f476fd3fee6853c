/*
 * Plain RecyclerView holder that only wraps the item view, with no view lookups.
 */
package com.lorlevia.wesee.sdk.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder{
    public BaseViewHolder(View view) {
        super(view);
    }
}
