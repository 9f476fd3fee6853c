/*
 * Binds home feed entries to rows inflated from item_home in a RecyclerView. Only entries whose
 * type is "0" are filled in. For any other type, the holder keeps whatever its inflated or
 * recycled views already show. A bound row picks a big or small image from the spam type and shows
 * a day header only when the day differs from the previous entry. It then fills in the text and
 * the top comment with its author, and draws up to five overlapping avatars. Row clicks go, with
 * their position, to the listener given to setListener, which may be unset.
 */
package com.lorlevia.wesee.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlevia.wesee.R;
import com.lorlevia.wesee.sdk.base.BaseViewHolder;
import com.lorlevia.wesee.sdk.listener.OnItemClickListener;
import com.lorlevia.wesee.sdk.response.HomeResponse;
import com.lorlevia.wesee.utils.DateFormatUtils;
import com.lorlevia.wesee.utils.Dptool;
import com.lorlevia.wesee.utils.GlideUtils;

import java.util.List;

public class AdapterHome extends RecyclerView.Adapter<AdapterHome.viewHold> {

    /**
     * Used both to inflate rows and to create the avatar ImageViews that are built during binding.
     */
    private Context mContext;
    /**
     * Held by reference and read on every call, so any change to this list must be followed by a
     * notify call on the adapter.
     */
    private List<HomeResponse.DataBeanXXX.DataBeanXX> mList;
    /**
     * May stay null, and clicks are then ignored. It is read at click time, so a listener set
     * after rows are bound still receives their clicks.
     */
    private OnItemClickListener listener;

    public AdapterHome(Context context, List<HomeResponse.DataBeanXXX.DataBeanXX> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public viewHold onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params from the list
        // while leaving the adding of the row to the RecyclerView.
        return new viewHold(LayoutInflater.from(mContext).inflate(R.layout.item_home, parent, false));
    }

    @Override
    public void onBindViewHolder(viewHold holder, int position) {
        // Every step below reads this object's spam and its link, so both must be non-null for
        // type "0" entries.
        HomeResponse.DataBeanXXX.DataBeanXX.DataBeanX dataBeanX = mList.get(position).getData();
        // Stays -1 when the spam type is neither "0" nor "1", and then both image views are hidden.
        int whitchValue = -1;
        // only items of type "0" are bound
        switch (mList.get(position).getType()) {
            case "0":
            switch (dataBeanX.getSpam().getType()) {
                case "0":
                    whitchValue = 0;
                    break;
                case "1":
                    whitchValue = 1;
                    break;
                default:
                    break;
            }
            // Type 0 shows only the big image and type 1 only the small one. The other view is
            // hidden each time, so a recycled row never shows both.
            switch (whitchValue) {
                case 0:
                    holder.ivSmall.setVisibility(View.GONE);
                    holder.ivBig.setVisibility(View.VISIBLE);
                    GlideUtils.setImageResourceNoScale(dataBeanX.getSpam().getLink().getImg_url(),holder.ivBig);
                    break;
                case 1:
                    holder.ivSmall.setVisibility(View.VISIBLE);
                    holder.ivBig.setVisibility(View.GONE);
                    GlideUtils.setImageResourceNoScale(dataBeanX.getSpam().getLink().getImg_url(),holder.ivSmall);
                    break;
                default:
                    holder.ivSmall.setVisibility(View.GONE);
                    holder.ivBig.setVisibility(View.GONE);
                    break;
            }
            // An empty image URL overrides the choice above and hides both image views, whichever
            // one was just given the URL.
            if (TextUtils.isEmpty(dataBeanX.getSpam().getLink().getImg_url())) {
                holder.ivSmall.setVisibility(View.GONE);
                holder.ivBig.setVisibility(View.GONE);
            }

            // Header visible and spacer gone are set first, because a recycled holder may still
            // carry the opposite state from another row.
            String time1 = DateFormatUtils.getForMatTime(dataBeanX.getSpam().getSpam_add_time());
            holder.tvDate.setVisibility(View.VISIBLE);
            holder.empty.setVisibility(View.GONE);
            // The formatted time of this entry is compared with the previous entry's. Equal
            // strings mean the same group, so the spacer replaces the header. For example, two
            // consecutive entries that format to the same string show the header only above the
            // first. Position 0 has no previous entry and keeps the header.
            if (position > 0) {
                String time2 = DateFormatUtils.getForMatTime(mList.get(position - 1).getData().getSpam().getSpam_add_time());
                if (time1.equals(time2)) {
                    holder.tvDate.setVisibility(View.GONE);
                    holder.empty.setVisibility(View.VISIBLE);
                } else {
                    holder.tvDate.setVisibility(View.VISIBLE);
                    holder.empty.setVisibility(View.GONE);
                }
            }

            // Today's rows show no header; an older day keeps the comparison above and only
            // names the day.
            String dateTxt = DateFormatUtils.getTitleTime(dataBeanX.getSpam().getSpam_add_time(), DateFormatUtils.GetLocalTime());
            if (dateTxt.equals("最新刷屏")) {
                holder.tvDate.setVisibility(View.GONE);
                holder.empty.setVisibility(View.VISIBLE);
            } else {
                holder.tvDate.setText(dateTxt);
            }
            // The first row never shows the spacer, even when the title check above turned it on.
            if (position == 0) {
                holder.empty.setVisibility(View.GONE);
            }

            // The source label is followed by a separator glyph. The count is shown with a fixed
            // suffix.
            holder.tvPart.setText(dataBeanX.getSpam().getLink().getUrlSource() + "▪ ");
            holder.tvTitle.setText(dataBeanX.getSpam().getContent());
            holder.tvCount.setText(dataBeanX.getSpam().getComment_count() + "朋友圈分享");
            String time = dataBeanX.getSpam().getSpam_add_time();
            String nowTime = DateFormatUtils.GetLocalTime();
            // The add time becomes relative text measured against the current local time. Unlike
            // the comment adapters, an empty result is shown as it is.
            String formatTime = DateFormatUtils.getTimeDifference(mContext, nowTime, time);
            holder.tvCTime.setText(formatTime);

            // This default is kept when the top message has no content. The top message itself
            // must be non-null here.
            String content = "关注了此内容";
            if (!TextUtils.isEmpty(dataBeanX.getSpam().getTopMessage().getContent())) {
                content = dataBeanX.getSpam().getTopMessage().getContent();
            }
            holder.tvComment.setText(content);

            // With no account, the head, name, intro and badge are cleared, so a recycled row
            // names no commenter.
            if(dataBeanX.getSpam().getTopMessage().getAccount() == null){
                GlideUtils.setUserHead(null, holder.ivhead);
                holder.tvCintro.setText("");
                holder.tvCname.setText("");
                holder.ivCpro.setVisibility(View.GONE);
            } else {
                GlideUtils.setUserHead(dataBeanX.getSpam().getTopMessage().getAccount().getHead_image_url(), holder.ivhead);
                String intro = "暂无介绍";
                if (!TextUtils.isEmpty(dataBeanX.getSpam().getTopMessage().getAccount().getDescription())) {
                    intro = dataBeanX.getSpam().getTopMessage().getAccount().getDescription();
                }
                holder.tvCintro.setText(intro);
                holder.tvCname.setText(dataBeanX.getSpam().getTopMessage().getAccount().getName());
                // The badge shows only for activity type "1". Calling equals on the literal keeps
                // a null type hidden instead of throwing.
                holder.ivCpro.setVisibility("1".equals(dataBeanX.getSpam().getTopMessage().getAccount().getActivity_type())?View.VISIBLE:View.GONE);
            }

            // Holders are reused, so avatars added by an earlier binding are removed first.
            // Without this they would pile up on every rebind.
            holder.rlHead.removeAllViews();
            List<HomeResponse.DataBeanXXX.DataBeanXX.DataBeanX.SpamBean.HeadsBean> headsBeans = dataBeanX.getSpam().getHeads();
            if (headsBeans != null && headsBeans.size() > 0) {
                // At most five avatars are drawn, each 16 dp square and shifted 12 dp further
                // right than the one before, so neighbours overlap by 4 dp. With eight heads, five
                // are drawn at left margins 0, 12, 24, 36 and 48 dp, converted to pixels by
                // dip2px.
                int max = headsBeans.size() > 5 ? 5 : headsBeans.size();
                for (int i = 0; i < max; i++) {
                    ImageView imageView = new ImageView(mContext);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            Dptool.dip2px(mContext, 16), Dptool.dip2px(mContext, 16));
                    if (i > 0) {
                        params.setMargins(Dptool.dip2px(mContext, 12) * i, 0, 0, 0);
                    }
                    imageView.setLayoutParams(params);
                    GlideUtils.setUserHead(headsBeans.get(i).getHead_image_url(), imageView);
                    holder.rlHead.addView(imageView);
                }

            }

            // A new click listener is set on every bind so that it carries this binding's
            // position.
            holder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onItemClickListener(v, position);
                    }
                }
            });
            break;
            default:
                break;
        }

    }

    @Override
    public int getItemCount() {
        // There is no null check here, so the list passed to the constructor must be non-null.
        return mList.size();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up each child view once per inflated row, so binding does no view lookups.
     */
    public class viewHold extends BaseViewHolder {
        private TextView tvDate, tvTitle, tvPart, tvCount, tvCname, tvCintro, tvCTime, tvComment;
        private ImageView ivBig, ivSmall, ivhead,ivCpro;
        private RelativeLayout rlHead;
        private LinearLayout llItem;
        private View empty;

        public viewHold(View itemView) {
            super(itemView);
            ivBig = itemView.findViewById(R.id.iv_big);
            ivSmall = itemView.findViewById(R.id.iv_small);
            ivhead = itemView.findViewById(R.id.iv_chead);
            ivCpro = itemView.findViewById(R.id.iv_cpro);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvPart = itemView.findViewById(R.id.tv_part);
            tvCount = itemView.findViewById(R.id.tv_comment_count);
            tvCname = itemView.findViewById(R.id.tv_cname);
            tvCintro = itemView.findViewById(R.id.tv_cintro);
            tvCTime = itemView.findViewById(R.id.tv_ctime);
            tvComment = itemView.findViewById(R.id.tv_comment);
            rlHead = itemView.findViewById(R.id.rl_headers);
            llItem = itemView.findViewById(R.id.ll_item);
            empty = itemView.findViewById(R.id.empty_view);

        }
    }

}
