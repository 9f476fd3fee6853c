/*
 * Binds a list of follow-up comment entries to RecyclerView rows. Each row shows the commenter's
 * head image, a pro badge, intro, name, comment text, relative time and like state. The list and
 * context are given at construction and read again on every bind, so the row count follows the
 * list's current size. Callers set one OnNoteItemClickListener, which receives the tapped view, an
 * action code and the bound position: 1 for the like icon, 2 for the reply text, 3 for the whole
 * row.
 */
package com.lorlevia.wesee.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlevia.wesee.R;
import com.lorlevia.wesee.sdk.base.BaseViewHolder;
import com.lorlevia.wesee.sdk.listener.OnNoteItemClickListener;
import com.lorlevia.wesee.sdk.response.SubDetailResponse;
import com.lorlevia.wesee.utils.DateFormatUtils;
import com.lorlevia.wesee.utils.GlideUtils;
import com.lorlevia.wesee.widget.ExpanTextView.FoldTextView;

import java.util.List;

public class AdapterSub extends RecyclerView.Adapter<AdapterSub.ViewHolder> {

    /**
     * Kept by reference, not copied, so changes the owner makes to this list appear after the
     * adapter is notified.
     */
    private List<SubDetailResponse.DataBeanX.FollowMessagesBean> followList;
    private Context mContext;

    /**
     * Null until setListener is called; the like icon checks for this before calling it.
     */
    private OnNoteItemClickListener listener;

    public AdapterSub(List<SubDetailResponse.DataBeanX.FollowMessagesBean> list, Context context) {
        this.followList = list;
        this.mContext = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with attachToRoot false lets RecyclerView add the row itself, while the parent
        // still supplies the layout params.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.list_item_sub_comment, parent, false));

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {


        GlideUtils.setUserHead(followList.get(position).getAccount().getHead_image_url(), holder.ivHead);
        // Only an activity_type of exactly "1" shows the badge. Calling equals on the literal
        // keeps a null type from throwing.
        String isPro = followList.get(position).getAccount().getActivity_type();
        if ("1".equals(isPro)) {
            holder.ivPro.setVisibility(View.VISIBLE);
        } else {
            holder.ivPro.setVisibility(View.GONE);
        }
        String description = followList.get(position).getAccount().getDescription();
        String intro;
        // A null or empty description falls back to the fixed text meaning "no introduction yet".
        if (!TextUtils.isEmpty(description)) {
            intro = description;
        } else {
            intro = "暂无介绍";
        }
        holder.tvIntro.setText(intro);
        holder.tvName.setText(followList.get(position).getAccount().getName());

        String message;
        // A reply to an account with a non-empty name gets the prefix "回复 name: ". For example,
        // parent name "A" and content "ok" give "回复 A: ok". Otherwise the raw content is shown.
        if (followList.get(position).getParent_account() != null && !TextUtils.isEmpty(followList.get(position).getParent_account().getName())) {
            message = "回复 " + followList.get(position).getParent_account().getName() + ": " + followList.get(position).getMessageX().getContent();
        } else {
            message = followList.get(position).getMessageX().getContent();
        }
        holder.etvComment.setText(message);
        String add_time = followList.get(position).getMessageX().getAdd_time();
        String localTime = DateFormatUtils.GetLocalTime();
        // DateFormatUtils turns the gap between the current local time and add_time into text. An
        // empty result is shown as "刚刚" ("just now").
        String time = DateFormatUtils.getTimeDifference(mContext, localTime, add_time);
        String shownTime;
        if (TextUtils.isEmpty(time)) {
            shownTime = "刚刚";
        } else {
            shownTime = time;
        }
        holder.tvTime.setText(shownTime);

        Drawable drawable;
        String isExist = followList.get(position).getLike().getIsExist();
        // A like flag of "1" picks the filled icon, and anything else picks the outline. The icon
        // is set on every bind so recycled rows never keep a stale state.
        if ("1".equals(isExist)) {
            drawable = mContext.getResources().getDrawable(R.mipmap.btn_like_pre);


        } else {
            drawable = mContext.getResources().getDrawable(R.mipmap.btn_like);
        }
        holder.ivLike.setImageDrawable(drawable);

        // New listeners are made on every bind and capture the position given to this bind.
        holder.ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onNoteItemClickListener(view, 1, position);
                }
            }
        });
        holder.tvReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onNoteItemClickListener(view, 2, position);
            }
        });

        //整个根布局点击
        holder.rlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onNoteItemClickListener(view, 3, position);
            }
        });


    }

    public void setListener(OnNoteItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {

        // A null list yields zero rows instead of throwing.
        return followList == null ? 0 : followList.size();
    }

    /**
     * Looks up all child views once when the holder is created, so binding never searches the view
     * tree again.
     */
    class ViewHolder extends BaseViewHolder {

        private ImageView ivHead;
        private ImageView ivPro;
        private FoldTextView etvComment;
        private TextView tvName;
        private TextView tvIntro;
        private TextView tvTime;
        private ImageView ivLike;
        private TextView tvReplay;
        private RelativeLayout rlAll;

        public ViewHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_chead);
            ivPro = itemView.findViewById(R.id.iv_cpro);
            etvComment = itemView.findViewById(R.id.etv_comment);

            tvName = itemView.findViewById(R.id.tv_cname);
            tvIntro = itemView.findViewById(R.id.tv_cintro);
            tvTime = itemView.findViewById(R.id.tv_ctime);
            ivLike = itemView.findViewById(R.id.iv_like);
            tvReplay = itemView.findViewById(R.id.tv_replay);
            rlAll = itemView.findViewById(R.id.rl_all);

        }
    }
}
