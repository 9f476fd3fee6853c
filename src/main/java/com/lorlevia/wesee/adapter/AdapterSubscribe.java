/*
 * Feeds a RecyclerView with subscription messages and draws each one as one of three card layouts:
 * a single picture, a grid of up to nine pictures, or a text card with an optional link preview.
 * getItemViewType picks the layout from the message's image URL string and its ref object,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder sends it to the bind
 * method for that holder. Each bind method fills the shared header (avatar, name, description,
 * badge, relative time, like count) the same way and then fills its own media. Image views keep
 * the message uuid in their tag, so rebinding the same message skips reloading. Like and comment
 * taps go out through the listener given to setListener, while picture, link and card taps start
 * activities directly.
 */
package com.lorlevia.wesee.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlevia.wesee.R;
import com.lorlevia.wesee.mvp.Constants;
import com.lorlevia.wesee.mvp.activity.subs.SubsDetailActivity;
import com.lorlevia.wesee.mvp.common.ImageViewActivity;
import com.lorlevia.wesee.mvp.common.WebViewActivity;
import com.lorlevia.wesee.sdk.base.BaseViewHolder;
import com.lorlevia.wesee.sdk.listener.OnNoteItemClickListener;
import com.lorlevia.wesee.sdk.response.SubContentResponse;
import com.lorlevia.wesee.utils.DateFormatUtils;
import com.lorlevia.wesee.utils.Dptool;
import com.lorlevia.wesee.utils.GlideUtils;
import com.lorlevia.wesee.utils.IntentUtils;
import com.lorlevia.wesee.widget.ExpanTextView.FoldTextView;

import java.util.List;

/**
 * The list is held by reference, so a caller that changes datas must notify the adapter itself.
 * The one exception is the fold toggle in setText, which calls notifyDataSetChanged on its own.
 */
public class AdapterSubscribe extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Receives like and comment taps. It stays null until setListener is called, and every click
     * handler checks for null, so until then those taps do nothing.
     */
    private OnNoteItemClickListener listener;
    /**
     * The messages being shown, shared with the caller. getItemCount treats null as empty, but
     * every bind and type lookup calls datas.get, so a list must be present once rows exist.
     */
    private List<SubContentResponse.DataBean.MessagesBean> datas;
    /**
     * Used to inflate layouts, read colours and the screen width, and start the detail, web and
     * image activities.
     */
    private Context mContext;

    /**
     * Stores both arguments as given. The click listener is attached separately through
     * setListener.
     */
    public AdapterSubscribe(List<SubContentResponse.DataBean.MessagesBean> datas, Context mContext) {
        this.datas = datas;
        this.mContext = mContext;
    }

    /**
     * Picks the layout code. Images present with one URL gives 1, images with several gives 2, no
     * images but a ref gives 3, and neither gives 4. Example: "a.jpg,b.jpg,c.jpg" splits into
     * three parts, so the code is 2. String.split drops trailing empty parts, so "a.jpg," counts
     * as one URL and gives 1.
     */
    @Override
    public int getItemViewType(int position) {
        if (datas.get(position).getImages() != null) {
            if (datas.get(position).getImages().getUrl().split(",").length == 1) {
                return 1;
            } else {
                return 2;
            }
        } else {
            if (datas.get(position).getRef() != null) {
                return 3;
            } else {
                return 4;
            }
        }
    }

    /**
     * Derives the row id from the hash of the message uuid. RecyclerView consults it only when
     * stable ids are turned on, and two different uuids can share a hash.
     */
    @Override
    public long getItemId(int position) {
        return datas.get(position).getMessageX().getUuid().hashCode();
    }

    /**
     * Codes 3 and 4 both inflate item_link with a LinkHodler. onLinkHodler then hides the link box
     * when ref is null, and a null ref is what code 4 means. These codes must match
     * getItemViewType, because onBindViewHolder casts the holder by the same code.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new SinglePicHodler(LayoutInflater.from(mContext).inflate(R.layout.item_single_pic, parent, false));
            case 2:
                return new UndefinedPicHodler(LayoutInflater.from(mContext).inflate(R.layout.item_undefine_pic, parent, false));
            case 3:
                return new LinkHodler(LayoutInflater.from(mContext).inflate(R.layout.item_link, parent, false));
            default:
                return new LinkHodler(LayoutInflater.from(mContext).inflate(R.layout.item_link, parent, false));
        }
    }

    /**
     * Calls getItemViewType again for the position instead of reading the holder's type. The cast
     * holds only while the message at that position still yields the code the holder was created
     * for.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 1:
                onSingleHolder((SinglePicHodler) holder, position);
                break;
            case 2:
                onUndefinedHolder((UndefinedPicHodler) holder, position);
                break;
            case 3:
                onLinkHodler((LinkHodler) holder, position);
                break;
            default:
                onLinkHodler((LinkHodler) holder, position);
                break;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {


    }

    /**
     * Binds a text card. It fills the header and like state as the other bind methods do, then the
     * link preview, which is shown only for a non-null ref. It also sets click handlers that
     * capture the position passed in at bind time.
     */
    private void onLinkHodler(final LinkHodler hodler, final int position) {

        // The avatar is reloaded only when the view's tag differs from this message's uuid.
        // Rebinding the same row, for example after a like, therefore does not restart the Glide
        // request, while a holder recycled from another message has a different tag and reloads.
        Object tag = hodler.ivHead.getTag();
        if (tag == null || !tag.equals(datas.get(position).getMessageX().getUuid())) {
            hodler.ivHead.setTag(datas.get(position).getMessageX().getUuid());
            GlideUtils.setUserHead(datas.get(position).getAccount().getHead_image_url(), hodler.ivHead);
        }
        //文本内容
        if (TextUtils.isEmpty(datas.get(position).getMessageX().getContent())) {
            // Empty or null content hides the folding text view completely instead of leaving a
            // blank gap. Any other content makes it visible and sets the text.
            hodler.etvContent.setVisibility(View.GONE);
        } else {
            hodler.etvContent.setVisibility(View.VISIBLE);
            hodler.etvContent.setText(datas.get(position).getMessageX().getContent());
        }
        hodler.tvName.setText(datas.get(position).getAccount().getName());
        hodler.tvIntro.setText(datas.get(position).getAccount().getDescription());
        // The badge shows only when activity_type is exactly "1". Putting the literal first means
        // a null type simply hides the badge instead of throwing.
        hodler.ivCpro.setVisibility("1".equals(datas.get(position).getAccount().getActivity_type()) ? View.VISIBLE : View.GONE);
        // add_time and the current local time are both handed to
        // DateFormatUtils.getTimeDifference, which builds the relative label. The format of both
        // strings is set there.
        String add_time = datas.get(position).getMessageX().getAdd_time();
        String nowTime = DateFormatUtils.GetLocalTime();
        String time = DateFormatUtils.getTimeDifference(mContext, nowTime, add_time);
        String source = datas.get(position).getMessageX().getSource();
        // Only source "2" changes the label, by appending '·来自朋友圈'; any other value keeps the
        // plain time. A switch on a String requires source to be non-null.
        switch (source) {
            case "2":
                time = time + "·来自朋友圈";
                break;
        }
        hodler.tvTime.setText(time);

        //点赞控件
        if (datas.get(position).getLike().getCounts() != 0) {
            // A count of zero shows empty text, so only the like icon appears instead of "0".
            hodler.tvLike.setText(String.valueOf(datas.get(position).getLike().getCounts()));
        } else {
            hodler.tvLike.setText("");
        }
        //点赞
        if (datas.get(position).getLike().getIsExist() == 1) {
            // An isExist of 1 marks the current user's like and gives red text with the filled
            // icon. Any other value gives grey text with the outline icon. Both branches set
            // colour and drawable because a recycled view keeps whatever it showed last.
            hodler.tvLike.setTextColor(mContext.getResources().getColor(R.color.C_F56767));
            com.lorlevia.wesee.utils.TextUtils.setLeftDrawable(hodler.tvLike, R.mipmap.btn_like_pre);
        } else {
            hodler.tvLike.setTextColor(mContext.getResources().getColor(R.color.C_999999));
            com.lorlevia.wesee.utils.TextUtils.setLeftDrawable(hodler.tvLike, R.mipmap.btn_like);

        }
        // The link box shows only for messages with a ref. Its click handler below reads getRef(),
        // so that handler can be reached only while ref is set, because a GONE view takes no taps.
        if (datas.get(position).getRef() != null) {
            hodler.itemLink.setVisibility(View.VISIBLE);
            // The preview picture loads on every bind, with no uuid tag check as the avatar has.
            GlideUtils.setImageResource(datas.get(position).getRef().getPic(), hodler.ivLinkPic);
            hodler.tvLinkText.setText(datas.get(position).getRef().getTitle());
        } else {
            hodler.itemLink.setVisibility(View.GONE);
        }

        // Sends code 1 when the message is already liked and 2 when it is not, reading isExist at
        // tap time. The listener is responsible for the actual like change and for any refresh.
        hodler.tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    if (datas.get(position).getLike().getIsExist() == 1) {
                        listener.onNoteItemClickListener(view, 1, position);
                    } else {
                        listener.onNoteItemClickListener(view, 2, position);
                    }
                }
            }
        });
        // Comment taps always send code 3 with the bind-time position.
        hodler.ivComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onNoteItemClickListener(view, 3, position);
                }
            }
        });
        // Opens the link in WebViewActivity through IntentUtils, with a Bundle built from the
        // ref's fields.
        hodler.itemLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString(Constants.URL, datas.get(position).getRef().getUrl());
                // The web page shares the card's own title and picture with its URL.
                bundle.putString(Constants.TITLE, datas.get(position).getRef().getTitle());
                bundle.putString(Constants.TEXT, datas.get(position).getRef().getTitle());
                bundle.putString(Constants.IMGURL, datas.get(position).getRef().getPic());
                IntentUtils.startIntent(mContext, WebViewActivity.class, bundle);
            }
        });
        // Tapping the card body opens SubsDetailActivity keyed by the message uuid, the same value
        // the image tags hold.
        hodler.llLingkItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString(Constants.ID, datas.get(position).getMessageX().getUuid());
                IntentUtils.startIntent(mContext, SubsDetailActivity.class, bundle);
            }
        });


    }

    /**
     * Binds a one-picture card. It fills the header as the other bind methods do, sizes
     * ivSinglePic from dimensions TextUtils reads out of the URL, loads the picture, and wires the
     * picture, like, comment and card taps.
     */
    private void onSingleHolder(final SinglePicHodler hodler, final int position) {
        Object tag = hodler.ivHead.getTag();
        if (tag == null || !tag.equals(datas.get(position).getMessageX().getUuid())) {
            hodler.ivHead.setTag(datas.get(position).getMessageX().getUuid());
            GlideUtils.setUserHead(datas.get(position).getAccount().getHead_image_url(), hodler.ivHead);
        }
        //文本内容

        hodler.etvContent.setText(datas.get(position).getMessageX().getContent());
        // Unlike the other bind methods, the text is set before the emptiness check. A hidden view
        // therefore still holds this message's text, or null.
        if (TextUtils.isEmpty(datas.get(position).getMessageX().getContent())) {

            hodler.etvContent.setVisibility(View.GONE);
        } else {

            hodler.etvContent.setVisibility(View.VISIBLE);

        }

        hodler.tvName.setText(datas.get(position).getAccount().getName());
        hodler.tvIntro.setText(datas.get(position).getAccount().getDescription());
        hodler.ivCpro.setVisibility("1".equals(datas.get(position).getAccount().getActivity_type()) ? View.VISIBLE : View.GONE);
        String add_time = datas.get(position).getMessageX().getAdd_time();
        String nowTime = DateFormatUtils.GetLocalTime();
        String time = DateFormatUtils.getTimeDifference(mContext, nowTime, add_time);
        String source = datas.get(position).getMessageX().getSource();
        switch (source) {
            case "2":
                time = time + "·来自朋友圈";
                break;
        }
        hodler.tvTime.setText(time);

        //点赞控件
        if (datas.get(position).getLike().getCounts() != 0) {
            hodler.tvLike.setText(String.valueOf(datas.get(position).getLike().getCounts()));
        } else {
            hodler.tvLike.setText("");
        }
        //点赞
        if (datas.get(position).getLike().getIsExist() == 1) {
            hodler.tvLike.setTextColor(mContext.getResources().getColor(R.color.C_F56767));
            com.lorlevia.wesee.utils.TextUtils.setLeftDrawable(hodler.tvLike, R.mipmap.btn_like_pre);
        } else {
            hodler.tvLike.setTextColor(mContext.getResources().getColor(R.color.C_999999));
            com.lorlevia.wesee.utils.TextUtils.setLeftDrawable(hodler.tvLike, R.mipmap.btn_like);
        }
        //图片
        final String url = datas.get(position).getImages().getUrl();
        // The size is written into the view's existing LayoutParams object and handed back through
        // setLayoutParams, so it takes effect on the next layout.
        ViewGroup.LayoutParams layoutParams = hodler.ivSinglePic.getLayoutParams();
        // getPro, getHeight and getWidth all derive their values from the URL string. pro picks
        // one of four sizing rules below. Any other value leaves the params as they were, which
        // may be from an earlier bind of a recycled view.
        int pro = com.lorlevia.wesee.utils.TextUtils.getPro(url);
        float height = com.lorlevia.wesee.utils.TextUtils.getHeight(url);
        float width = com.lorlevia.wesee.utils.TextUtils.getWidth(url);
        // The available width is the screen width in pixels minus Dptool.dip2px(mContext, 20).
        // Example: if that call returns 40, a 1080-pixel screen gives screenWidth 1040.
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels - Dptool.dip2px(mContext, 20);
        switch (pro) {
            case 0:
                // pro 0 makes a square half the available width, and pro 1 makes a square the full
                // width. Integer division halves down, so 1040 gives 520 and 1041 gives 520.
                layoutParams.height = layoutParams.width = screenWidth / 2;
                break;
            case 1:
                layoutParams.height = layoutParams.width = screenWidth;
                break;
            case 2:
                // pro 2: a picture more than twice as tall as it is wide becomes full height and
                // half width. Otherwise the height is the full width and the width scales by the
                // same factor, using float division because height is a float. Example:
                // screenWidth 1040 and an image 600 wide by 900 tall give 900/600 = 1.5, so width
                // = 600 * (1040 / 900) = 693 after truncation.
                if (height / width > 2) {
                    layoutParams.height = screenWidth;
                    layoutParams.width = screenWidth / 2;

                } else {
                    layoutParams.height = screenWidth;
                    layoutParams.width = (int) (width * (screenWidth / height));
                }
                break;
            case 3:
                // pro 3 mirrors that rule. A picture more than twice as wide as it is tall becomes
                // full width and half height. Otherwise the width is full and the height scales.
                // Example: screenWidth 1040 and an image 1200 by 800 give 1200/800 = 1.5, so
                // height = 800 * (1040 / 1200) = 693.
                if (width / height > 2) {
                    layoutParams.height = screenWidth / 2;
                    layoutParams.width = screenWidth;
                } else {
                    layoutParams.height = (int) (height * (screenWidth / width));
                    layoutParams.width = screenWidth;
                }
                break;
        }
        hodler.ivSinglePic.setLayoutParams(layoutParams);
        // Uses the same uuid tag check as the avatar, so the picture reloads only when the holder
        // shows a different message. The size above is reapplied on every bind either way.
        Object tag1 = hodler.ivSinglePic.getTag();
        if (tag1 == null || !tag1.equals(datas.get(position).getMessageX().getUuid())) {
            hodler.ivSinglePic.setTag(datas.get(position).getMessageX().getUuid());
            GlideUtils.setImageResource(url, hodler.ivSinglePic);
        }

        // Opens ImageViewActivity on the single URL at index 0.
        hodler.ivSinglePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString(Constants.URL, url);
                bundle.putInt(Constants.POSITION, 0);
                IntentUtils.startIntent(mContext, ImageViewActivity.class, bundle);
            }
        });

        // Like taps send 1 if already liked and 2 if not; comment taps below send 3. This matches
        // the other layouts.
        hodler.tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    if (datas.get(position).getLike().getIsExist() == 1) {
                        listener.onNoteItemClickListener(view, 1, position);
                    } else {
                        listener.onNoteItemClickListener(view, 2, position);
                    }

                }
            }
        });

        hodler.ivComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onNoteItemClickListener(view, 3, position);
                }
            }
        });

        // llSingle is the card container, and its tap opens the detail page as in the other
        // layouts.
        hodler.llSingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString(Constants.ID, datas.get(position).getMessageX().getUuid());
                IntentUtils.startIntent(mContext, SubsDetailActivity.class, bundle);

            }
        });
    }

    /**
     * Holds a grid card. It has the header views and nine cells, iv1 to iv9, three per row in ll1,
     * ll2 and ll3. llUndefine is the container whose tap opens the detail page.
     */
    class UndefinedPicHodler extends BaseViewHolder {
        private ImageView ivHead;
        private ImageView ivCpro;
        private ImageView ivComment;
        private TextView tvName;
        private TextView tvIntro;
        private TextView tvTime;
        private TextView tvLike;
        private FoldTextView etvContent;
        private ImageView iv1;
        private ImageView iv2;
        private ImageView iv3;
        private ImageView iv4;
        private ImageView iv5;
        private ImageView iv6;
        private ImageView iv7;
        private ImageView iv8;
        private ImageView iv9;
        private TextView tvContent;
        private TextView tvFolder;
        private LinearLayout ll1, ll2, ll3, llUndefine;


        public UndefinedPicHodler(View view) {
            super(view);
            ivHead = view.findViewById(R.id.iv_head);
            ivCpro = view.findViewById(R.id.iv_cpro);
            ivComment = view.findViewById(R.id.iv_comment);
            tvName = view.findViewById(R.id.tv_name);
            tvIntro = view.findViewById(R.id.tv_intro);
            tvTime = view.findViewById(R.id.tv_time);
            tvLike = view.findViewById(R.id.tv_like);
            // In every holder the folding text view is looked up under etv_comment.
            etvContent = view.findViewById(R.id.etv_comment);
            iv1 = view.findViewById(R.id.iv1);
            iv2 = view.findViewById(R.id.iv2);
            iv3 = view.findViewById(R.id.iv3);
            iv4 = view.findViewById(R.id.iv4);
            iv5 = view.findViewById(R.id.iv5);
            iv6 = view.findViewById(R.id.iv6);
            iv7 = view.findViewById(R.id.iv7);
            iv8 = view.findViewById(R.id.iv8);
            iv9 = view.findViewById(R.id.iv9);
            ll1 = view.findViewById(R.id.ll1);
            ll2 = view.findViewById(R.id.ll2);
            ll3 = view.findViewById(R.id.ll3);
            llUndefine = view.findViewById(R.id.ll_undefine);
        }
    }

    /**
     * Holds a text card. It has the header views, the link preview box itemLink with its picture
     * and title, and llLingkItem, whose tap opens the detail page.
     */
    class LinkHodler extends BaseViewHolder {
        private ImageView ivHead;
        private ImageView ivCpro;
        private ImageView ivComment;
        private TextView tvName;
        private TextView tvIntro;
        private TextView tvTime;
        private TextView tvLike;
        private FoldTextView etvContent;
        private View itemLink;
        private ImageView ivLinkPic;
        private TextView tvLinkText;
        private TextView tvContent;
        private TextView tvFolder;
        private LinearLayout llLingkItem;

        public LinkHodler(View view) {
            super(view);
            ivHead = view.findViewById(R.id.iv_head);
            ivCpro = view.findViewById(R.id.iv_cpro);
            ivComment = view.findViewById(R.id.iv_comment);
            tvName = view.findViewById(R.id.tv_name);
            tvIntro = view.findViewById(R.id.tv_intro);
            tvTime = view.findViewById(R.id.tv_time);
            tvLike = view.findViewById(R.id.tv_like);
            etvContent = view.findViewById(R.id.etv_comment);
            itemLink = view.findViewById(R.id.link);
            ivLinkPic = view.findViewById(R.id.iv_link_pic);
            tvLinkText = view.findViewById(R.id.tv_link_title);
            llLingkItem = view.findViewById(R.id.ll_link_item);
        }
    }


    /**
     * Holds a one-picture card. It has the header views, ivSinglePic, whose size is set on each
     * bind, and the llSingle container.
     */
    class SinglePicHodler extends BaseViewHolder {
        private ImageView ivHead;
        private ImageView ivCpro;
        private ImageView ivComment;
        private TextView tvName;
        private TextView tvIntro;
        private TextView tvTime;
        private TextView tvLike;
        private FoldTextView etvContent;
        private ImageView ivSinglePic;
        private TextView tvContent;
        private TextView tvFolder;
        private LinearLayout llSingle;

        public SinglePicHodler(View view) {
            super(view);
            ivHead = view.findViewById(R.id.iv_head);
            ivCpro = view.findViewById(R.id.iv_cpro);
            ivComment = view.findViewById(R.id.iv_comment);
            tvName = view.findViewById(R.id.tv_name);
            tvIntro = view.findViewById(R.id.tv_intro);
            tvTime = view.findViewById(R.id.tv_time);
            tvLike = view.findViewById(R.id.tv_like);
            etvContent = view.findViewById(R.id.etv_comment);
            ivSinglePic = view.findViewById(R.id.iv_single_pic);
            llSingle = view.findViewById(R.id.ll_single);
        }
    }

    /**
     * Binds a multi-picture card. It fills the header, queues square-cell sizing, shows and loads
     * cells according to the number of comma-separated URLs, and then sets tap handlers. It is
     * reached only for view type 2, so the URL string holds at least two parts.
     */
    private void onUndefinedHolder(final UndefinedPicHodler hodler, final int position) {
        Object tag = hodler.ivHead.getTag();
        if (tag == null || !tag.equals(datas.get(position).getMessageX().getUuid())) {
            hodler.ivHead.setTag(datas.get(position).getMessageX().getUuid());
            GlideUtils.setUserHead(datas.get(position).getAccount().getHead_image_url(), hodler.ivHead);
        }
        //文本内容
        if (TextUtils.isEmpty(datas.get(position).getMessageX().getContent())) {
            hodler.etvContent.setVisibility(View.GONE);
        } else {
            hodler.etvContent.setVisibility(View.VISIBLE);
            hodler.etvContent.setText(datas.get(position).getMessageX().getContent());
        }

        hodler.tvName.setText(datas.get(position).getAccount().getName());
        hodler.tvIntro.setText(datas.get(position).getAccount().getDescription());
        hodler.ivCpro.setVisibility("1".equals(datas.get(position).getAccount().getActivity_type()) ? View.VISIBLE : View.GONE);
        String add_time = datas.get(position).getMessageX().getAdd_time();
        String nowTime = DateFormatUtils.GetLocalTime();
        String time = DateFormatUtils.getTimeDifference(mContext, nowTime, add_time);
        String source = datas.get(position).getMessageX().getSource();
        switch (source) {
            case "2":
                time = time + "·来自朋友圈";
                break;
        }
        hodler.tvTime.setText(time);

        //点赞控件
        if (datas.get(position).getLike().getCounts() != 0) {
            hodler.tvLike.setText(String.valueOf(datas.get(position).getLike().getCounts()));
        } else {
            hodler.tvLike.setText("");
        }
        //点赞
        if (datas.get(position).getLike().getIsExist() == 1) {
            hodler.tvLike.setTextColor(mContext.getResources().getColor(R.color.C_F56767));
            com.lorlevia.wesee.utils.TextUtils.setLeftDrawable(hodler.tvLike, R.mipmap.btn_like_pre);
        } else {
            hodler.tvLike.setTextColor(mContext.getResources().getColor(R.color.C_999999));
            com.lorlevia.wesee.utils.TextUtils.setLeftDrawable(hodler.tvLike, R.mipmap.btn_like);

        }

        // Queued before any picture loads. The squaring happens on the next layout pass, and every
        // bind queues a fresh set of one-shot listeners.
        setPicHeight(hodler);

        //图片
        final String url = datas.get(position).getImages().getUrl();

        // length and split come from splitting the same string, so they are always equal.
        int length = url.split(",").length;
        //加载图片

        Object tag1 = hodler.iv1.getTag();
        // Each cell's tag is read once here. The blocks below compare it with this message's uuid
        // and load a cell only when they differ. All nine cells of a holder receive the same uuid
        // as their tag.
        Object tag2 = hodler.iv2.getTag();
        Object tag3 = hodler.iv3.getTag();
        Object tag4 = hodler.iv4.getTag();
        Object tag5 = hodler.iv5.getTag();
        Object tag6 = hodler.iv6.getTag();
        Object tag7 = hodler.iv7.getTag();
        Object tag8 = hodler.iv8.getTag();
        Object tag9 = hodler.iv9.getTag();

        String[] split = url.split(",");
        // More than nine URLs shows all three rows and every cell, and loads the first nine URLs
        // in order. Example: twelve URLs fill iv1 to iv9 with parts 0 to 8, and the image viewer
        // still receives the whole string.
        if (length > 9) {
            hodler.ll1.setVisibility(View.VISIBLE);
            hodler.ll2.setVisibility(View.VISIBLE);
            hodler.ll3.setVisibility(View.VISIBLE);
            hodler.iv1.setVisibility(View.VISIBLE);
            hodler.iv2.setVisibility(View.VISIBLE);
            hodler.iv3.setVisibility(View.VISIBLE);
            hodler.iv4.setVisibility(View.VISIBLE);
            hodler.iv5.setVisibility(View.VISIBLE);
            hodler.iv6.setVisibility(View.VISIBLE);
            hodler.iv7.setVisibility(View.VISIBLE);
            hodler.iv8.setVisibility(View.VISIBLE);
            hodler.iv9.setVisibility(View.VISIBLE);
            if (tag1 == null || !tag1.equals(datas.get(position).getMessageX().getUuid())) {
                hodler.iv1.setTag(datas.get(position).getMessageX().getUuid());
                GlideUtils.setImageResource(split[0], hodler.iv1);

            }
            if (tag2 == null || !tag2.equals(datas.get(position).getMessageX().getUuid())) {
                hodler.iv2.setTag(datas.get(position).getMessageX().getUuid());
                GlideUtils.setImageResource(split[1], hodler.iv2);

            }
            if (tag3 == null || !tag3.equals(datas.get(position).getMessageX().getUuid())) {
                hodler.iv3.setTag(datas.get(position).getMessageX().getUuid());
                GlideUtils.setImageResource(split[2], hodler.iv3);

            }
            if (tag4 == null || !tag4.equals(datas.get(position).getMessageX().getUuid())) {
                hodler.iv4.setTag(datas.get(position).getMessageX().getUuid());
                GlideUtils.setImageResource(split[3], hodler.iv4);

            }
            if (tag5 == null || !tag5.equals(datas.get(position).getMessageX().getUuid())) {
                hodler.iv5.setTag(datas.get(position).getMessageX().getUuid());
                GlideUtils.setImageResource(split[4], hodler.iv5);

            }
            if (tag6 == null || !tag6.equals(datas.get(position).getMessageX().getUuid())) {
                hodler.iv6.setTag(datas.get(position).getMessageX().getUuid());
                GlideUtils.setImageResource(split[5], hodler.iv6);

            }
            if (tag7 == null || !tag7.equals(datas.get(position).getMessageX().getUuid())) {
                hodler.iv7.setTag(datas.get(position).getMessageX().getUuid());
                GlideUtils.setImageResource(split[6], hodler.iv7);

            }
            if (tag8 == null || !tag8.equals(datas.get(position).getMessageX().getUuid())) {
                hodler.iv8.setTag(datas.get(position).getMessageX().getUuid());
                GlideUtils.setImageResource(split[7], hodler.iv8);

            }
            if (tag9 == null || !tag9.equals(datas.get(position).getMessageX().getUuid())) {
                hodler.iv9.setTag(datas.get(position).getMessageX().getUuid());
                GlideUtils.setImageResource(split[8], hodler.iv9);

            }
        } else {
            // Handles exact counts from 2 to 9. A cell with no picture is set INVISIBLE, which
            // keeps its space in the row, and unused rows are set GONE. Cells inside a GONE row
            // keep whatever visibility they had before.
            switch (split.length) {

                // Two: only the first row shows, with iv1 and iv2 filled and iv3 kept as a blank
                // slot.
                case 2:
                    hodler.ll1.setVisibility(View.VISIBLE);
                    hodler.ll2.setVisibility(View.GONE);
                    hodler.ll3.setVisibility(View.GONE);
                    hodler.iv1.setVisibility(View.VISIBLE);
                    hodler.iv2.setVisibility(View.VISIBLE);
                    hodler.iv3.setVisibility(View.INVISIBLE);
                    if (tag1 == null || !tag1.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv1.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResource(split[0], hodler.iv1);
                    }
                    if (tag2 == null || !tag2.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv2.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResource(split[1], hodler.iv2);
                    }

                    break;
                // Three: one full first row.
                case 3:
                    hodler.ll1.setVisibility(View.VISIBLE);
                    hodler.ll2.setVisibility(View.GONE);
                    hodler.ll3.setVisibility(View.GONE);
                    hodler.iv1.setVisibility(View.VISIBLE);
                    hodler.iv2.setVisibility(View.VISIBLE);
                    hodler.iv3.setVisibility(View.VISIBLE);
                    if (tag1 == null || !tag1.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv1.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResource(split[0], hodler.iv1);

                    }
                    if (tag2 == null || !tag2.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv2.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResource(split[1], hodler.iv2);

                    }
                    if (tag3 == null || !tag3.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv3.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResource(split[2], hodler.iv3);

                    }

                    break;
                // Four are arranged 2 x 2. iv1 and iv2 sit on the first row and iv4 and iv5 on the
                // second, so split[2] lands in iv4 and split[3] in iv5. myListener maps those two
                // cells back to indexes 2 and 3 by checking the same count.
                case 4:
                    hodler.ll1.setVisibility(View.VISIBLE);
                    hodler.ll2.setVisibility(View.VISIBLE);
                    hodler.ll3.setVisibility(View.GONE);
                    hodler.iv1.setVisibility(View.VISIBLE);
                    hodler.iv2.setVisibility(View.VISIBLE);
                    hodler.iv3.setVisibility(View.INVISIBLE);
                    hodler.iv4.setVisibility(View.VISIBLE);
                    hodler.iv5.setVisibility(View.VISIBLE);
                    hodler.iv6.setVisibility(View.INVISIBLE);
                    if (tag1 == null || !tag1.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv1.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResource(split[0], hodler.iv1);

                    }
                    if (tag2 == null || !tag2.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv2.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResource(split[1], hodler.iv2);

                    }
                    if (tag4 == null || !tag4.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv4.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResource(split[2], hodler.iv4);

                    }
                    if (tag5 == null || !tag5.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv5.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResource(split[3], hodler.iv5);

                    }
                    break;
                // Five: three on the first row and two on the second, with iv6 left blank.
                case 5:
                    hodler.ll1.setVisibility(View.VISIBLE);
                    hodler.ll2.setVisibility(View.VISIBLE);
                    hodler.ll3.setVisibility(View.GONE);
                    hodler.iv1.setVisibility(View.VISIBLE);
                    hodler.iv2.setVisibility(View.VISIBLE);
                    hodler.iv3.setVisibility(View.VISIBLE);
                    hodler.iv4.setVisibility(View.VISIBLE);
                    hodler.iv5.setVisibility(View.VISIBLE);
                    hodler.iv6.setVisibility(View.INVISIBLE);
                    if (tag1 == null || !tag1.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv1.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResource(split[0], hodler.iv1);

                    }
                    if (tag2 == null || !tag2.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv2.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResource(split[1], hodler.iv2);

                    }
                    if (tag3 == null || !tag3.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv3.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResource(split[2], hodler.iv3);

                    }
                    if (tag4 == null || !tag4.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv4.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResource(split[3], hodler.iv4);

                    }
                    if (tag5 == null || !tag5.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv5.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResource(split[4], hodler.iv5);

                    }
                    break;
                // Six: two full rows, with the third hidden.
                case 6:
                    hodler.ll1.setVisibility(View.VISIBLE);
                    hodler.ll2.setVisibility(View.VISIBLE);
                    hodler.ll3.setVisibility(View.GONE);
                    hodler.iv1.setVisibility(View.VISIBLE);
                    hodler.iv2.setVisibility(View.VISIBLE);
                    hodler.iv3.setVisibility(View.VISIBLE);
                    hodler.iv4.setVisibility(View.VISIBLE);
                    hodler.iv5.setVisibility(View.VISIBLE);
                    hodler.iv6.setVisibility(View.VISIBLE);
                    if (tag1 == null || !tag1.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv1.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResource(split[0], hodler.iv1);

                    }
                    if (tag2 == null || !tag2.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv2.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResource(split[1], hodler.iv2);

                    }
                    if (tag3 == null || !tag3.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv3.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResource(split[2], hodler.iv3);

                    }
                    if (tag4 == null || !tag4.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv4.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResource(split[3], hodler.iv4);

                    }
                    if (tag5 == null || !tag5.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv5.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResource(split[4], hodler.iv5);

                    }
                    if (tag6 == null || !tag6.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv6.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResource(split[5], hodler.iv6);

                    }
                    break;
                // Seven: two full rows plus iv7 alone on the third, with iv8 and iv9 left blank.
                case 7:
                    hodler.ll1.setVisibility(View.VISIBLE);
                    hodler.ll2.setVisibility(View.VISIBLE);
                    hodler.ll3.setVisibility(View.VISIBLE);
                    hodler.iv1.setVisibility(View.VISIBLE);
                    hodler.iv2.setVisibility(View.VISIBLE);
                    hodler.iv3.setVisibility(View.VISIBLE);
                    hodler.iv4.setVisibility(View.VISIBLE);
                    hodler.iv5.setVisibility(View.VISIBLE);
                    hodler.iv6.setVisibility(View.VISIBLE);
                    hodler.iv7.setVisibility(View.VISIBLE);
                    hodler.iv8.setVisibility(View.INVISIBLE);
                    hodler.iv9.setVisibility(View.INVISIBLE);
                    if (tag1 == null || !tag1.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv1.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResource(split[0], hodler.iv1);

                    }
                    if (tag2 == null || !tag2.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv2.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResource(split[1], hodler.iv2);

                    }
                    if (tag3 == null || !tag3.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv3.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResource(split[2], hodler.iv3);

                    }
                    if (tag4 == null || !tag4.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv4.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResource(split[3], hodler.iv4);

                    }
                    if (tag5 == null || !tag5.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv5.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResource(split[4], hodler.iv5);

                    }
                    if (tag6 == null || !tag6.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv6.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResource(split[5], hodler.iv6);

                    }
                    if (tag7 == null || !tag7.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv7.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResource(split[6], hodler.iv7);

                    }
                    break;
                // Eight: all three rows show, and iv9 is the only blank slot.
                case 8:
                    hodler.ll1.setVisibility(View.VISIBLE);
                    hodler.ll2.setVisibility(View.VISIBLE);
                    hodler.ll3.setVisibility(View.VISIBLE);
                    hodler.iv1.setVisibility(View.VISIBLE);
                    hodler.iv2.setVisibility(View.VISIBLE);
                    hodler.iv3.setVisibility(View.VISIBLE);
                    hodler.iv4.setVisibility(View.VISIBLE);
                    hodler.iv5.setVisibility(View.VISIBLE);
                    hodler.iv6.setVisibility(View.VISIBLE);
                    hodler.iv7.setVisibility(View.VISIBLE);
                    hodler.iv8.setVisibility(View.VISIBLE);
                    hodler.iv9.setVisibility(View.INVISIBLE);
                    if (tag1 == null || !tag1.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv1.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResource(split[0], hodler.iv1);

                    }
                    if (tag2 == null || !tag2.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv2.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResource(split[1], hodler.iv2);

                    }
                    if (tag3 == null || !tag3.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv3.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResource(split[2], hodler.iv3);

                    }
                    if (tag4 == null || !tag4.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv4.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResource(split[3], hodler.iv4);

                    }
                    if (tag5 == null || !tag5.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv5.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResource(split[4], hodler.iv5);

                    }
                    if (tag6 == null || !tag6.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv6.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResource(split[5], hodler.iv6);

                    }
                    if (tag7 == null || !tag7.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv7.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResource(split[6], hodler.iv7);

                    }
                    if (tag8 == null || !tag8.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv8.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResource(split[7], hodler.iv8);

                    }
                    break;
                // Nine: every cell is filled, split[0] to split[8] in order.
                case 9:
                    hodler.ll1.setVisibility(View.VISIBLE);
                    hodler.ll2.setVisibility(View.VISIBLE);
                    hodler.ll3.setVisibility(View.VISIBLE);
                    hodler.iv1.setVisibility(View.VISIBLE);
                    hodler.iv2.setVisibility(View.VISIBLE);
                    hodler.iv3.setVisibility(View.VISIBLE);
                    hodler.iv4.setVisibility(View.VISIBLE);
                    hodler.iv5.setVisibility(View.VISIBLE);
                    hodler.iv6.setVisibility(View.VISIBLE);
                    hodler.iv7.setVisibility(View.VISIBLE);
                    hodler.iv8.setVisibility(View.VISIBLE);
                    hodler.iv9.setVisibility(View.VISIBLE);
                    if (tag1 == null || !tag1.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv1.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResource(split[0], hodler.iv1);

                    }
                    if (tag2 == null || !tag2.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv2.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResource(split[1], hodler.iv2);

                    }
                    if (tag3 == null || !tag3.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv3.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResource(split[2], hodler.iv3);

                    }
                    if (tag4 == null || !tag4.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv4.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResource(split[3], hodler.iv4);

                    }
                    if (tag5 == null || !tag5.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv5.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResource(split[4], hodler.iv5);

                    }
                    if (tag6 == null || !tag6.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv6.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResource(split[5], hodler.iv6);

                    }
                    if (tag7 == null || !tag7.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv7.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResource(split[6], hodler.iv7);

                    }
                    if (tag8 == null || !tag8.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv8.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResource(split[7], hodler.iv8);

                    }
                    if (tag9 == null || !tag9.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv9.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResource(split[8], hodler.iv9);
                    }
                    break;
                // Any count not listed hides all three rows. View type 2 guarantees at least two
                // URLs, so onBindViewHolder does not reach this branch.
                default:
                    hodler.ll1.setVisibility(View.GONE);
                    hodler.ll2.setVisibility(View.GONE);
                    hodler.ll3.setVisibility(View.GONE);
                    break;
            }


        }

        // Every cell gets its own listener built from the whole URL string, including cells hidden
        // for this count. An INVISIBLE or GONE cell takes no taps, so those listeners stay idle.
        hodler.iv1.setOnClickListener(myListener(url));
        hodler.iv2.setOnClickListener(myListener(url));
        hodler.iv3.setOnClickListener(myListener(url));
        hodler.iv4.setOnClickListener(myListener(url));
        hodler.iv5.setOnClickListener(myListener(url));
        hodler.iv6.setOnClickListener(myListener(url));
        hodler.iv7.setOnClickListener(myListener(url));
        hodler.iv8.setOnClickListener(myListener(url));
        hodler.iv9.setOnClickListener(myListener(url));

        hodler.tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    if (datas.get(position).getLike().getIsExist() == 1) {
                        listener.onNoteItemClickListener(view, 1, position);
                    } else {
                        listener.onNoteItemClickListener(view, 2, position);
                    }
                }
            }
        });
        hodler.ivComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onNoteItemClickListener(view, 3, position);
                }
            }
        });

        // Tapping the card outside a picture opens SubsDetailActivity with the message uuid. The
        // picture cells handle their own taps.
        hodler.llUndefine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString(Constants.ID, datas.get(position).getMessageX().getUuid());
                IntentUtils.startIntent(mContext, SubsDetailActivity.class, bundle);

            }
        });

    }

    /**
     * Works out whether a message text needs folding. It first lifts the line limit and sets the
     * full content so that the next layout measures every line, then reads the line count in a
     * one-shot layout listener. Its fold state lives on the message bean, not on the view.
     */
    private void setText(final TextView tvContent, final TextView tvFolder, final int position) {
        tvContent.setMaxLines(Integer.MAX_VALUE);
        tvContent.setText(datas.get(position).getMessageX().getContent());
        tvContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself first so it runs once for this call instead of after every later
                // layout.
                tvContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int lineCount = tvContent.getLineCount();
                // Ten lines or fewer means no toggle and no limit. More than ten shows the toggle,
                // and the message's fold flag decides the state: true shows the full text with the
                // 收起 label, false cuts it to ten lines with the 展开全部 label.
                if (lineCount <= 10) {
                    tvFolder.setVisibility(View.GONE);
                    tvContent.setMaxLines(Integer.MAX_VALUE);
                } else {
                    tvFolder.setVisibility(View.VISIBLE);
                    if (datas.get(position).isFold()) {
                        com.lorlevia.wesee.utils.TextUtils.setRightDrawable(tvFolder, R.mipmap.btn_list_more);
                        tvContent.setMaxLines(Integer.MAX_VALUE);
                        tvFolder.setText("收起");
                    } else {
                        tvContent.setMaxLines(10);
                        com.lorlevia.wesee.utils.TextUtils.setRightDrawable(tvFolder, R.mipmap.btn_list_fold);
                        tvFolder.setText("展开全部");
                    }
                }
            }
        });

        tvFolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the flag stored on the message, so the state follows the data rather than
                // the recycled view. notifyDataSetChanged then rebinds every row to apply it.
                datas.get(position).setFold(!datas.get(position).isFold());
                notifyDataSetChanged();

            }
        });
    }

    /**
     * Opens the image viewer with the full comma-separated URL string and the tapped cell's index,
     * 0 to 8 for iv1 to iv9, but 2 and 3 for iv4 and iv5 of a 2 x 2 block of four. Any other
     * view id adds no index.
     */
    private View.OnClickListener myListener(final String url) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString(Constants.URL, url);
                switch (view.getId()) {
                    case R.id.iv1:
                        bundle.putInt(Constants.POSITION, 0);
                        break;
                    case R.id.iv2:
                        bundle.putInt(Constants.POSITION, 1);
                        break;
                    case R.id.iv3:
                        bundle.putInt(Constants.POSITION, 2);
                        break;
                    case R.id.iv4:
                        // Four pictures sit 2 x 2, so iv4 and iv5 then hold the third and fourth.
                        bundle.putInt(Constants.POSITION, url.split(",").length == 4 ? 2 : 3);
                        break;
                    case R.id.iv5:
                        bundle.putInt(Constants.POSITION, url.split(",").length == 4 ? 3 : 4);
                        break;
                    case R.id.iv6:
                        bundle.putInt(Constants.POSITION, 5);
                        break;
                    case R.id.iv7:
                        bundle.putInt(Constants.POSITION, 6);
                        break;
                    case R.id.iv8:
                        bundle.putInt(Constants.POSITION, 7);
                        break;
                    case R.id.iv9:
                        bundle.putInt(Constants.POSITION, 8);
                        break;
                }
                IntentUtils.startIntent(mContext, ImageViewActivity.class, bundle);

            }
        };
    }

    /**
     * 设置九宫图的高度，调整比例
     *
     * @param holder
     */
    private void setPicHeight(final UndefinedPicHodler holder) {
        // Each first-row cell waits for a layout, reads its measured width and sets its height to
        // the same value, which makes it square. That same LayoutParams object is then given to
        // the two cells below it, so each column shares one instance. Example: iv1 measured at 330
        // px wide becomes 330 px tall, and iv4 and iv7 receive that params object.
        holder.iv1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so that this listener runs only once.
                holder.iv1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int width = holder.iv1.getMeasuredWidth();
                ViewGroup.LayoutParams layoutParams = holder.iv1.getLayoutParams();
                layoutParams.height = width;
                holder.iv1.setLayoutParams(layoutParams);
                holder.iv4.setLayoutParams(layoutParams);
                holder.iv7.setLayoutParams(layoutParams);
            }
        });
        // Does the same for the middle column: iv2's width sets the size of iv2, iv5 and iv8.
        holder.iv2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                holder.iv2.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int width = holder.iv2.getMeasuredWidth();
                ViewGroup.LayoutParams layoutParams = holder.iv2.getLayoutParams();
                layoutParams.height = width;
                holder.iv2.setLayoutParams(layoutParams);
                holder.iv5.setLayoutParams(layoutParams);
                holder.iv8.setLayoutParams(layoutParams);
            }
        });
        // Does the same for the last column: iv3 sizes iv6 and iv9. An INVISIBLE iv3 still keeps
        // its space and is measured, so its column is squared as well.
        holder.iv3.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                holder.iv3.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int width = holder.iv3.getMeasuredWidth();
                ViewGroup.LayoutParams layoutParams = holder.iv3.getLayoutParams();
                layoutParams.height = width;
                holder.iv3.setLayoutParams(layoutParams);
                holder.iv6.setLayoutParams(layoutParams);
                holder.iv9.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Can be called at any time. Click handlers read the field when tapped, so rows already bound
     * pick up a new listener without rebinding.
     */
    public void setListener(OnNoteItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows. This is the only place in the adapter that guards
        // against a null datas.
        return datas == null ? 0 : datas.size();
    }
}
