/*
 * Shows tab titles as selectable cells in a RecyclerView on top of BaseAdapterRcy, whose context
 * and list fields it uses. Each cell shows its title on one background color when the entry is
 * checked and another when it is not. Both branches set a color, so a recycled cell never keeps
 * the previous entry's highlight. This class only reads the checked flag and never changes it.
 */
package com.lorlevia.wesee.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlevia.wesee.R;
import com.lorlevia.wesee.sdk.base.BaseViewHolder;
import com.lorlevia.wesee.sdk.response.TabTitleResponse;

import java.util.List;

public class AdapterStandSelectItem extends BaseAdapterRcy<TabTitleResponse.DataBean,AdapterStandSelectItem.ViewHolder> {

    public AdapterStandSelectItem(Context context, List<TabTitleResponse.DataBean> lists) {
        super(context, lists);
    }

    @Override
    public ViewHolder onCreateViewHolde(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_stand_select_text,parent,false));
    }

    @Override
    public void onBindViewHolde(ViewHolder holde, int position) {
        TabTitleResponse.DataBean title = lists.get(position);
        holde.textView.setText(title.getTitle());
        // The flag is read on every bind, so after a flag changes the item must be rebound before
        // its color updates.
        if (lists.get(position).isChecked()){
            holde.mLayout.setBackgroundColor(mContext.getResources().getColor(R.color.C_FFCE25));
        }else {
            holde.mLayout.setBackgroundColor(mContext.getResources().getColor(R.color.C_ECEEF1));
        }

    }

    /**
     * Holds the title view and the layout whose background marks the selection.
     */
    class ViewHolder extends BaseViewHolder{

        TextView textView;
        RelativeLayout mLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv);
            mLayout = itemView.findViewById(R.id.ll_parent);

        }
    }
}
