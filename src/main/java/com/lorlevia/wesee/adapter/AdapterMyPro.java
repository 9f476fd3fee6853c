/*
 * Fills a ListView with comment rows. Each row shows the commenter's avatar, badge, name and
 * intro, the comment text, a relative time and a like icon. Rows are recycled through convertView,
 * with a ViewHolder stored as the view's tag. Presses on the like icon and on the top area go to
 * one listener with codes 2 and 1 and the row position.
 */
package com.lorlevia.wesee.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlevia.wesee.R;
import com.lorlevia.wesee.sdk.listener.OnNoteItemClickListener;
import com.lorlevia.wesee.sdk.response.HomeDetailResponse;
import com.lorlevia.wesee.utils.DateFormatUtils;
import com.lorlevia.wesee.utils.GlideUtils;
import com.lorlevia.wesee.widget.ExpanTextView.FoldTextView;

import java.util.List;

public class AdapterMyPro extends BaseAdapter {

    /**
     * Held by reference and must be non-null, since getCount reads its size without a check.
     */
    List<HomeDetailResponse.DataBean.DvFollowMessagesBean> myProList;
    private OnNoteItemClickListener listener;
    private Context mContext;

    public AdapterMyPro(List<HomeDetailResponse.DataBean.DvFollowMessagesBean> list, Context context) {
        myProList = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        return myProList.size();
    }

    @Override
    public HomeDetailResponse.DataBean.DvFollowMessagesBean getItem(int position) {
        return myProList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an entry when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolde;
        // Views are looked up only when a new row is inflated. A recycled convertView brings its
        // holder back through its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_my_pro_comment, null);
            viewHolde = new ViewHolder();
            viewHolde.ivHead = convertView.findViewById(R.id.iv_chead);
            viewHolde.ivPro = convertView.findViewById(R.id.iv_cpro);
            viewHolde.etvComment = convertView.findViewById(R.id.etv_comment);
            viewHolde.tvName = convertView.findViewById(R.id.tv_cname);
            viewHolde.tvIntro = convertView.findViewById(R.id.tv_cintro);
            viewHolde.tvTime = convertView.findViewById(R.id.tv_ctime);
            viewHolde.ivLike = convertView.findViewById(R.id.iv_like);
            viewHolde.rlTop = convertView.findViewById(R.id.rl_top);

            convertView.setTag(viewHolde);
        } else {
            viewHolde = (ViewHolder) convertView.getTag();
        }
        // The account, message and like objects of each entry are dereferenced without checks, so
        // all must be non-null.
        GlideUtils.setUserHead(myProList.get(position).getAccount().getHead_image_url(), viewHolde.ivHead);
        viewHolde.ivPro.setVisibility("1".equals(myProList.get(position).getAccount().getActivity_type())?View.VISIBLE:View.GONE);
        // This placeholder is kept when the description is null or empty.
        String intro = "暂无介绍";
        if (!TextUtils.isEmpty(myProList.get(position).getAccount().getDescription())) {
            intro = myProList.get(position).getAccount().getDescription();
        }
        viewHolde.tvIntro.setText(intro);
        viewHolde.tvName.setText(myProList.get(position).getAccount().getName());
        viewHolde.etvComment.setText(myProList.get(position).getMessage().getContent());

        String time = myProList.get(position).getMessage().getAdd_time();
        String nowTime = DateFormatUtils.GetLocalTime();
        String formTime = DateFormatUtils.getTimeDifference(mContext, nowTime, time);
        // An empty relative time is replaced by a fixed text, so the time view is never blank.
        if (TextUtils.isEmpty(formTime)) {
            formTime = "刚刚";
        }
        viewHolde.tvTime.setText(formTime);
        Drawable drawable;
        // isExist must be non-null because equals is called on it. "1" selects the pressed like
        // image, and any other value selects the plain one.
        if (myProList.get(position).getLike().getIsExist().equals("1")) {
            drawable = mContext.getResources().getDrawable(R.mipmap.btn_like_pre);
        } else {
            drawable = mContext.getResources().getDrawable(R.mipmap.btn_like);
        }
        viewHolde.ivLike.setImageDrawable(drawable);

        // Listeners are set again on every call so they capture the current position. Code 2 marks
        // a press on the like icon.
        viewHolde.ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNoteItemClickListener(v, 2, position);
                }
            }
        });

        // Code 1 marks a press on the top area.
        viewHolde.rlTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNoteItemClickListener(v, 1, position);
                }
            }
        });

        return convertView;
    }

    /**
     * The listener is read at click time, so it can be set after rows are shown.
     */
    public void setItemClick(OnNoteItemClickListener listener) {
        this.listener = listener;
    }

    class ViewHolder {
        private FoldTextView etvComment;
        private TextView tvName, tvIntro, tvTime;
        private ImageView ivHead, ivPro, ivLike;
        private RelativeLayout rlTop;
    }
}
