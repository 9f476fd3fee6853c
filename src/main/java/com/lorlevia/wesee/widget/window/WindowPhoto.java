/*
 * Shows a bottom sheet with three possible modes. In the first, fixed option rows (photo, camera
 * and zxing) report a numeric code through CallbackResult and then close the sheet. In the second,
 * setData swaps those rows for a vertical list of strings, and a tap on a list row reports its
 * position through OnItemClickListener. The constructor runs init, which looks up every view, so
 * the chainable setters can be called straight after construction. show places the sheet at the
 * bottom of the activity content view and applies WindowUtils.setAlpha.
 */
package com.lorlevia.wesee.widget.window;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlevia.wesee.R;
import com.lorlevia.wesee.sdk.base.BasePopupWindow;
import com.lorlevia.wesee.sdk.listener.OnItemClickListener;
import com.lorlevia.wesee.utils.WindowUtils;

import java.util.ArrayList;
import java.util.List;

public class WindowPhoto extends BasePopupWindow implements View.OnClickListener {

    /**
     * Rows for the list mode. setData replaces this reference with the caller's list, and the
     * adapter reads it on every count and bind.
     */
    private List<String> list=new ArrayList<>();
    private Activity context;
    private OnItemClickListener onItemClickListener;
    private RecyclerView recyclerView;
    private LinearLayout llContent;
    private TextView tvTitle, tv_sele_photo, tv_sele_camere,tv_sele_zxing;
    private View view_zxing;
    /**
     * Receives 1, 2 or 3 from the fixed option rows. While it is null, a tap on a row only closes
     * the popup.
     */
    private CallbackResult callbackResult;

    public WindowPhoto(Activity context) {
        super(context);
        this.context = context;
        // init must run here, because every setter below uses the views it looks up.
        init();
    }

    private void init() {
        View view = View.inflate(context, R.layout.window_photo_new, null);
        setContentView(view);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);// 弹出窗体的高
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);// 弹出窗体的宽
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 透明背景
        setAnimationStyle(R.style.window_anim);// 弹出窗体动画效果
        // Outside touches together with focus let a tap beside the sheet, or the back key, dismiss
        // it.
        setOutsideTouchable(true);
        setFocusable(true);
        tvTitle = view.findViewById(R.id.tv_title);
        tv_sele_photo = view.findViewById(R.id.tv_sele_photo);
        tv_sele_camere = view.findViewById(R.id.tv_sele_camere);
        tv_sele_zxing = view.findViewById(R.id.tv_sele_zxing);
        view_zxing = view.findViewById(R.id.view_zxing);
        TextView tvCancel = view.findViewById(R.id.tv_sele_photo_cancel);
        recyclerView = view.findViewById(R.id.recycler_view);
        llContent = view.findViewById(R.id.ll_content);

        tv_sele_photo.setOnClickListener(this);
        tv_sele_camere.setOnClickListener(this);
        tv_sele_zxing.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    /**
     * Two-option form. It hides the heading and relabels the photo and camera rows, and leaves the
     * zxing row with whatever visibility the layout gives it.
     */
    public WindowPhoto setContentTitle(String title1, String title2) {
        tvTitle.setVisibility(View.GONE);
        tv_sele_photo.setText(title1);
        tv_sele_camere.setText(title2);
        return this;
    }

    /**
     * Single-option form. Only the photo row stays, relabelled, and the camera row is hidden.
     */
    public WindowPhoto setContentTitle(String title1) {
        tvTitle.setVisibility(View.GONE);
        tv_sele_photo.setText(title1);
        tv_sele_camere.setVisibility(View.GONE);
        return this;
    }

    /**
     * Relabels all three rows but does not make the zxing row visible; showZxing does that.
     */
    public WindowPhoto setContentTitle(String title1, String title2, String title3) {
        tvTitle.setVisibility(View.GONE);
        tv_sele_photo.setText(title1);
        tv_sele_camere.setText(title2);
        tv_sele_zxing.setText(title3);
        return this;
    }

    /**
     * Reveals the zxing row and its separator view. The null checks let this run even if the
     * layout lacks either view.
     */
    public WindowPhoto showZxing() {
        if (tv_sele_zxing!=null){
            tv_sele_zxing.setVisibility(View.VISIBLE);
        }
        if (view_zxing!=null){
            view_zxing.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public void closePop(){
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Shows only once: a call while the sheet is already showing does nothing. The sheet sits at
     * the bottom centre of the activity content view with zero offsets.
     */
    public WindowPhoto show() {
        if (!isShowing()) {
            showAtLocation((View) context.findViewById(android.R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            WindowUtils.setAlpha(context,this);
        }
        return this;
    }

    public WindowPhoto setCallbackResult(CallbackResult callbackResult){
        this.callbackResult=callbackResult;
        return this;
    }

    public WindowPhoto setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * Switches to list mode by hiding the option block and showing a vertical list of the given
     * strings in its place. A non-empty title shows the heading and an empty or null title hides
     * it, which decides whether the first row keeps its divider in onBindViewHolder.
     */
    public WindowPhoto setData(List<String> list ,String title){
        this.list=list;
        if (!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }else {
            tvTitle.setVisibility(View.GONE);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(new Adapter());
        recyclerView.setVisibility(View.VISIBLE);
        llContent.setVisibility(View.GONE);
        return this;
    }

    @Override
    public void onClick(View v) {
        // Each option reports its code first and then closes. For example, a camera tap calls
        // returnResult(2) and then dismisses. Cancel only closes.
        switch (v.getId()){
            case R.id.tv_sele_photo_cancel:
                closePop();
                break;

            case R.id.tv_sele_camere:
                if (callbackResult != null) {
                    callbackResult.returnResult(2);
                }
                closePop();
                break;

            case R.id.tv_sele_photo:
                if (callbackResult != null) {
                    callbackResult.returnResult(1);
                }
                closePop();
                break;

            case R.id.tv_sele_zxing:
                if (callbackResult != null) {
                    callbackResult.returnResult(3);
                }
                closePop();
                break;
        }
    }

    class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder>{

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_window,null));
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            holder.tvContent.setText(list.get(position));
            // With the heading hidden, the first row drops its divider. Every other row keeps it,
            // and so do all rows when a heading is shown.
            if (tvTitle.getVisibility()==View.GONE&&position==0){
                holder.viewLine.setVisibility(View.GONE);
            }else {
                holder.viewLine.setVisibility(View.VISIBLE);
            }

            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup closes before the listener runs. The listener then receives the
                    // row view and the position captured at bind time.
                    closePop();
                    if (onItemClickListener!=null){
                        onItemClickListener.onItemClickListener(holder.view,position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list passed to setData gives an empty list rather than an exception.
            return list==null?0:list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder{
            private  TextView tvContent;
            private  View viewLine;
            private View view;
            public  ViewHolder(View view){
                super(view);
                this.view=view;
                tvContent=view.findViewById(R.id.tv_content);
                viewLine=view.findViewById(R.id.view_line);

            }
        }
    }

    /**
     * Codes: 1 for the photo row, 2 for the camera row, 3 for the zxing row.
     */
    public interface CallbackResult{
        void returnResult(int result);
    }
}
