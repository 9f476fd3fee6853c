/*
 * A RecyclerView version of the same comment rows, bound from the same response type and layout.
 * It adds a like count next to the like icon and skips reloading an avatar when the holder still
 * shows the same account. It also treats a null list as empty. Presses on the like view and on the
 * top area reach the listener with codes 2 and 1 and the position.
 */
package com.lorlevia.wesee.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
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
import com.lorlevia.wesee.sdk.response.HomeDetailResponse;
import com.lorlevia.wesee.utils.DateFormatUtils;
import com.lorlevia.wesee.utils.GlideUtils;
import com.lorlevia.wesee.widget.ExpanTextView.FoldTextView;

import java.util.List;

public class AdapterPro extends RecyclerView.Adapter<AdapterPro.ViewHolder> {

    List<HomeDetailResponse.DataBean.DvFollowMessagesBean> myProList;
    private OnNoteItemClickListener listener;
    private Context mContext;


    public AdapterPro(List<HomeDetailResponse.DataBean.DvFollowMessagesBean> list, Context context) {
        myProList = list;
        mContext = context;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.list_item_my_pro_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The account uuid stored as the avatar's tag records which account the view shows. The
        // comparison is by reference, so the reload is skipped only when the tag holds the very
        // same uuid object.
        Object tag = holder.ivHead.getTag();
        if (tag == null || tag != myProList.get(position).getAccount().getUuid()) {
                GlideUtils.setUserHead(myProList.get(position).getAccount().getHead_image_url(), holder.ivHead);
            holder.ivHead.setTag(myProList.get(position).getAccount().getUuid());
        }
        // Calling equals on the literal keeps a null activity type from throwing and leaves the
        // badge hidden.
        holder.ivPro.setVisibility("1".equals(myProList.get(position).getAccount().getActivity_type()) ? View.VISIBLE : View.GONE);
        String intro = "暂无介绍";
        if (!TextUtils.isEmpty(myProList.get(position).getAccount().getDescription())) {
            intro = myProList.get(position).getAccount().getDescription();
        }
        holder.tvIntro.setText(intro);
        holder.tvName.setText(myProList.get(position).getAccount().getName());
        holder.etvComment.setText(myProList.get(position).getMessage().getContent());

        String time = myProList.get(position).getMessage().getAdd_time();
        String nowTime = DateFormatUtils.GetLocalTime();
        String formTime = DateFormatUtils.getTimeDifference(mContext, nowTime, time);
        // An empty relative time falls back to a fixed text, so the time view is never blank.
        if (TextUtils.isEmpty(formTime)) {
            formTime = "刚刚";
        }
        holder.tvTime.setText(formTime);
        int rid;
        // A null isExist here picks the plain icon instead of throwing.
        if ("1".equals(myProList.get(position).getLike().getIsExist())) {
            rid = R.mipmap.btn_like_pre;
        } else {
            rid = R.mipmap.btn_like;
        }
        // A count of "0" shows no number. Any other count string is shown as it is.
        if ("0".equals(myProList.get(position).getLike().getCounts())) {
            holder.ivLike.setText("");
        } else {
            holder.ivLike.setText(myProList.get(position).getLike().getCounts());
        }
        // This is the project's TextUtils, not the android one imported above. It draws the chosen
        // icon as the left drawable of the like text view.
        com.lorlevia.wesee.utils.TextUtils.setLeftDrawable(holder.ivLike, rid);
        // Code 2 marks a like press and code 1, below, a press on the top area. Both pass this
        // binding's position.
        holder.ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNoteItemClickListener(v, 2, position);
                }
            }
        });
        holder.rlTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNoteItemClickListener(v, 1, position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as no rows.
        return myProList == null ? 0 : myProList.size();
    }


    public void setItemClick(OnNoteItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Here the like view is a TextView, so it can hold both the icon and the count.
     */
    class ViewHolder extends BaseViewHolder {
        private FoldTextView etvComment;
        private TextView tvName, tvIntro, tvTime, ivLike;
        private ImageView ivHead, ivPro;
        private RelativeLayout rlTop;

        public ViewHolder(View view) {
            super(view);
            ivHead = view.findViewById(R.id.iv_chead);
            ivPro = view.findViewById(R.id.iv_cpro);
            etvComment = view.findViewById(R.id.etv_comment);
            tvName = view.findViewById(R.id.tv_cname);
            tvIntro = view.findViewById(R.id.tv_cintro);
            tvTime = view.findViewById(R.id.tv_ctime);
            ivLike = view.findViewById(R.id.iv_like);
            rlTop = view.findViewById(R.id.rl_top);
        }
    }
}
