/*
 * A generic RecyclerView adapter base. Subclasses create and bind holders through
 * onCreateViewHolde and onBindViewHolde. The base forwards the framework calls to them, wires a
 * whole-row click that reports the bound position, and counts rows from the held list. viewById
 * inflates a row layout with the adapter's context, without attaching it to the parent.
 */
package com.lorlevia.wesee.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorlevia.wesee.sdk.base.BaseViewHolder;
import com.lorlevia.wesee.sdk.listener.OnItemClickListener;

import java.util.List;

public abstract class BaseAdapterRcy<T,VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context mContext;
    protected List<T> lists;
    protected OnItemClickListener onItemClickListener;

    public BaseAdapterRcy(Context context, List<T> list) {
        this.mContext = context;
        this.lists = list;
    }

    protected View viewById(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(layoutId, parent, false);
    }

    public abstract VH onCreateViewHolde(ViewGroup parent, int viewType);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolde(parent, viewType);
    }


    public abstract void onBindViewHolde(VH holder, int position);

    @Override
    public void onBindViewHolder(VH holder, final int position) {

        // The row click is wired before the subclass bind runs, so a subclass that sets its own
        // listener on itemView replaces this one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, row clicks do nothing.
                if (onItemClickListener!=null){
                    onItemClickListener.onItemClickListener(view,position);
                }
            }
        });
        onBindViewHolde(holder,position);
    }

    @Override
    public int getItemCount() {

        // A null list yields zero rows.
        return lists == null ? 0 : lists.size();
    }

    public void setOnlistener(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }
}
