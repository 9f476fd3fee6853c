/*
 * Shows a feed of subscription messages in a RecyclerView, choosing one of three item layouts per
 * message: a single sized picture, a grid of up to nine pictures, or a text item that may carry a
 * link card. getItemViewType classifies each message from its images and ref fields, and
 * onCreateViewHolder inflates the matching holder. The two-argument onBindViewHolder works out the
 * type again to pick one of three fill methods. These fill methods read the shared datas list by
 * position and tag image views with the message uuid to skip repeat loads. Like and comment taps
 * go to an optional OnNoteItemClickListener, while detail, link and picture taps start activities
 * through IntentUtils.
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

import java.util.List;

/**
 * The fold state of long text is kept on each message in datas rather than in a holder, so it
 * survives view recycling and is read again on every bind.
 */
public class AdapterSubscribe2 extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Optional callback for like and comment taps. Each handler that uses it checks for null
     * first, so items still bind and their other taps still open activities when it was never set.
     */
    private OnNoteItemClickListener listener;
    /**
     * The caller's list, indexed by adapter position in every bind and click handler. The fold
     * toggle in setText writes the fold flag back into its elements.
     */
    private List<SubContentResponse.DataBean.MessagesBean> datas;
    /**
     * Used to inflate item layouts, to resolve colors and the display width, and as the starting
     * context for each activity launched from a tap.
     */
    private Context mContext;

    /**
     * Keeps the given list reference as it is, so later changes to it appear only after the caller
     * notifies the adapter. A null list gives a count of zero from getItemCount.
     */
    public AdapterSubscribe2(List<SubContentResponse.DataBean.MessagesBean> list, Context context) {
        datas = list;
        mContext = context;
    }

    // 1: single picture, 2: several pictures, 3: link, 4: text only
    @Override
    public int getItemViewType(int position) {
        // Every branch below assigns type, so the initial 0 is never returned.
        int type = 0;
        // Images are tested before ref, so a message carrying both becomes a picture item. Neither
        // picture fill method reads ref, so its link card is not shown.
        if (datas.get(position).getImages() != null) {
            String url = datas.get(position).getImages().getUrl();
            // The number of comma-separated parts picks the layout: "a.jpg" gives 1 part and type
            // 1, and "a.jpg,b.jpg" gives 2 parts and type 2. Java's split drops trailing empty
            // parts, so "," gives 0 parts and also type 2, which the grid fill later shows with
            // every row hidden.
            String[] picUrls = url.split(",");
            if (picUrls.length == 1)
                type = 1;
            else
                type = 2;
        } else if (datas.get(position).getRef() != null)
            type = 3;
        else
            type = 4;
        return type;
    }

    @Override
    public long getItemId(int position) {
        // The id is the hash of the message uuid, so it follows the message when its position
        // changes. Two distinct uuids can still share a hash.
        return datas.get(position).getMessageX().getUuid().hashCode();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 3 and any other value, including type 4 for text-only messages, share the link
        // layout. onLinkHodler hides the link card when the message has no ref.
        BaseViewHolder hodler = null;
        switch (viewType) {
            case 1:
                // Inflating against parent without attaching gives the item the RecyclerView's
                // layout params; the RecyclerView attaches the view itself.
                hodler = new SinglePicHodler(LayoutInflater.from(mContext).inflate(R.layout.item_single_pic, parent, false));
                break;
            case 2:
                hodler = new UndefinedPicHodler(LayoutInflater.from(mContext).inflate(R.layout.item_undefine_pic, parent, false));
                break;
            case 3:
                hodler = new LinkHodler(LayoutInflater.from(mContext).inflate(R.layout.item_link, parent, false));
                break;
            default:
                hodler = new LinkHodler(LayoutInflater.from(mContext).inflate(R.layout.item_link, parent, false));
                break;
        }
        return hodler;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // The type is computed again from the same message, so each cast matches the holder class
        // that onCreateViewHolder built for that type.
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
            // Type 4 and any other type take the link path, matching the holder chosen at
            // creation.
            default:
                onLinkHodler((LinkHodler) holder, position);
                break;
        }
    }

    /**
     * Fills a text item: author header, body text, time, like state and an optional link card. It
     * then attaches click handlers that read datas when tapped, so a like tap reports the like
     * state at that moment, not as it was at bind.
     */
    private void onLinkHodler(LinkHodler hodler, final int position) {
        // The avatar's tag holds the uuid of the message it was last loaded for, and the image is
        // fetched only when the tag is missing or differs. Re-binding the same message, as after
        // the fold toggle's notifyDataSetChanged, skips the load. The key is the message, not the
        // account, so two messages by one author each load the avatar.
        Object tag = hodler.ivHead.getTag();
        if (tag == null || !tag.equals(datas.get(position).getMessageX().getUuid())) {
            hodler.ivHead.setTag(datas.get(position).getMessageX().getUuid());
            GlideUtils.setUserHead(datas.get(position).getAccount().getHead_image_url(), hodler.ivHead);
        }
        // An empty or null body hides the whole text container. setText runs only when there is
        // text, so no layout listener is added for empty bodies.
        if (TextUtils.isEmpty(datas.get(position).getMessageX().getContent()))
            hodler.etvContent.setVisibility(View.GONE);
        else {
            hodler.etvContent.setVisibility(View.VISIBLE);
            setText(hodler.tvContent, hodler.tvFolder, position);
        }
        hodler.tvName.setText(datas.get(position).getAccount().getName());
        hodler.tvIntro.setText(datas.get(position).getAccount().getDescription());
        // The badge shows only when activity_type is exactly "1". Calling equals on the literal
        // means a null type simply hides it.
        hodler.ivCpro.setVisibility("1".equals(datas.get(position).getAccount().getActivity_type()) ? View.VISIBLE : View.GONE);
        // The message's add time and the current local time both go to DateFormatUtils, which
        // returns the text shown in tvTime.
        String time = datas.get(position).getMessageX().getAdd_time();
        String nowTime = DateFormatUtils.GetLocalTime();
        String show_time = DateFormatUtils.getTimeDifference(mContext, nowTime, time);
        // Source "2" gets a fixed suffix after the time text; any other source leaves it
        // unchanged. A switch on a String needs a non-null value, so a message without a source
        // throws here.
        switch (datas.get(position).getMessageX().getSource()) {
            case "2":
                show_time = show_time + "·来自朋友圈";
                break;
        }
        hodler.tvTime.setText(show_time);
        // A count of 0 shows an empty label instead of "0"; any other count is shown as a number.
        if (datas.get(position).getLike().getCounts() != 0)
            hodler.tvLike.setText(String.valueOf(datas.get(position).getLike().getCounts()));
        else
            hodler.tvLike.setText("");
        // isExist equal to 1 selects the C_F56767 color with the btn_like_pre icon, and any other
        // value selects C_999999 with btn_like. The like tap handler below uses the same test.
        if (datas.get(position).getLike().getIsExist() == 1) {
            hodler.tvLike.setTextColor(mContext.getResources().getColor(R.color.C_F56767));
            com.lorlevia.wesee.utils.TextUtils.setLeftDrawable(hodler.tvLike, R.mipmap.btn_like_pre);
        } else {
            hodler.tvLike.setTextColor(mContext.getResources().getColor(R.color.C_999999));
            com.lorlevia.wesee.utils.TextUtils.setLeftDrawable(hodler.tvLike, R.mipmap.btn_like);
        }
        // The link card is filled only when ref is present; otherwise it is set GONE. A gone view
        // takes no taps, so the link handler below is not reached for a message without a ref.
        if (datas.get(position).getRef() != null) {
            hodler.itemLink.setVisibility(View.VISIBLE);
            // The link picture is reloaded on every bind, with no uuid tag check, unlike the
            // avatar and feed pictures.
            GlideUtils.setImageResourceNoScale(datas.get(position).getRef().getPic(), hodler.ivLinkPic);
            hodler.tvLinkText.setText(datas.get(position).getRef().getTitle());

        } else {
            hodler.itemLink.setVisibility(View.GONE);
        }
        // Reports code 1 when isExist is 1 at tap time and code 2 otherwise, together with the
        // bound position; the listener decides what each code does.
        hodler.tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    int isExist = datas.get(position).getLike().getIsExist();
                    if (isExist == 1)
                        listener.onNoteItemClickListener(v, 1, position);
                    else listener.onNoteItemClickListener(v, 2, position);
                }
            }
        });
        // Comment taps report code 3 with the bound position.
        hodler.ivComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onNoteItemClickListener(v, 3, position);
            }
        });
        // Opens WebViewActivity with the ref URL under Constants.URL, read from datas at tap time.
        hodler.itemLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(Constants.URL, datas.get(position).getRef().getUrl());
                IntentUtils.startIntent(mContext, WebViewActivity.class, bundle);
            }
        });
        // Tapping the item container opens SubsDetailActivity with the message uuid under
        // Constants.ID. Each item layout's container gets this same detail launch.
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
     * Fills a single-picture item. The header, text, time and like steps match onLinkHodler; then
     * the picture view is resized from values that utils.TextUtils derives from the URL string,
     * and the image is loaded.
     */
    private void onSingleHolder(SinglePicHodler hodler, final int position) {
        Object tag = hodler.ivHead.getTag();
        if (tag == null || !tag.equals(datas.get(position).getMessageX().getUuid())) {
            hodler.ivHead.setTag(datas.get(position).getMessageX().getUuid());
            GlideUtils.setUserHead(datas.get(position).getAccount().getHead_image_url(), hodler.ivHead);
        }
        if (TextUtils.isEmpty(datas.get(position).getMessageX().getContent()))
            hodler.etvContent.setVisibility(View.GONE);
        else {
            hodler.etvContent.setVisibility(View.VISIBLE);
            setText(hodler.tvContent, hodler.tvFolder, position);
        }
        hodler.tvName.setText(datas.get(position).getAccount().getName());
        hodler.tvIntro.setText(datas.get(position).getAccount().getDescription());
        hodler.ivCpro.setVisibility("1".equals(datas.get(position).getAccount().getActivity_type()) ? View.VISIBLE : View.GONE);
        String time = datas.get(position).getMessageX().getAdd_time();
        String nowTime = DateFormatUtils.GetLocalTime();
        String show_time = DateFormatUtils.getTimeDifference(mContext, nowTime, time);
        switch (datas.get(position).getMessageX().getSource()) {
            case "2":
                show_time = show_time + "·来自朋友圈";
                break;
        }
        hodler.tvTime.setText(show_time);
        if (datas.get(position).getLike().getCounts() != 0)
            hodler.tvLike.setText(String.valueOf(datas.get(position).getLike().getCounts()));
        else
            hodler.tvLike.setText("");
        if (datas.get(position).getLike().getIsExist() == 1) {
            hodler.tvLike.setTextColor(mContext.getResources().getColor(R.color.C_F56767));
            com.lorlevia.wesee.utils.TextUtils.setLeftDrawable(hodler.tvLike, R.mipmap.btn_like_pre);
        } else {
            hodler.tvLike.setTextColor(mContext.getResources().getColor(R.color.C_999999));
            com.lorlevia.wesee.utils.TextUtils.setLeftDrawable(hodler.tvLike, R.mipmap.btn_like);
        }
        // Final so the picture's click handler can capture it. getItemViewType gives type 1 only
        // when this string splits into one part.
        final String url = datas.get(position).getImages().getUrl();
        ViewGroup.LayoutParams layoutParams = hodler.ivSinglePic.getLayoutParams();
        // pro, height and width all come from utils.TextUtils reading the URL. Only pro values 0
        // to 3 change the size; any other value leaves the layout params as the last bind of this
        // recycled view set them.
        int pro = com.lorlevia.wesee.utils.TextUtils.getPro(url);
        float height = com.lorlevia.wesee.utils.TextUtils.getHeight(url);
        float width = com.lorlevia.wesee.utils.TextUtils.getWidth(url);
        // The available width is the display width less 20 dp converted by Dptool. On a 1080-pixel
        // display where that inset comes to 60 pixels, screenWidth is 1020.
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels - Dptool.dip2px(mContext, 20);
        switch (pro) {
            case 0:
                // pro 0 gives a square half the available width, 510 by 510 when screenWidth is
                // 1020. pro 1 gives a full-width square of 1020 by 1020.
                layoutParams.width = screenWidth / 2;
                layoutParams.height = screenWidth / 2;
                break;
            case 1:
                layoutParams.width = screenWidth;
                layoutParams.height = screenWidth;
                break;
            case 2:
                // pro 2: a picture more than twice as tall as wide, say 300 by 900, is capped at
                // 510 wide by 1020 tall. Otherwise the height is 1020 and the width keeps the
                // ratio, so 400 by 600 becomes 680 by 1020. height and width are floats, so the
                // ratio test and the scale both use float division.
                if (height / width > 2) {
                    layoutParams.width = screenWidth / 2;
                    layoutParams.height = screenWidth;
                } else {
                    layoutParams.height = screenWidth;
                    layoutParams.width = (int) ((screenWidth / height) * width);
                }
                break;
            case 3:
                // pro 3 is pro 2 turned sideways. A picture wider than 2:1, say 900 by 300,
                // becomes 1020 by 510. Otherwise the width is 1020 and the height keeps the ratio,
                // so 800 by 600 becomes 1020 by 765.
                if (width / height > 2) {
                    layoutParams.width = screenWidth;
                    layoutParams.height = screenWidth / 2;
                } else {
                    layoutParams.width = screenWidth;
                    layoutParams.height = (int) ((screenWidth / width) * height);
                }
                break;
        }
        // The params object is the view's own, edited in place and set back so the view requests a
        // new layout with the new size.
        hodler.ivSinglePic.setLayoutParams(layoutParams);
        // As with the avatar, the picture loads only when its tag differs from this message's
        // uuid. The size above is applied on every bind regardless.
        Object t = hodler.ivSinglePic.getTag();
        if (t == null || !t.equals(datas.get(position).getMessageX().getUuid())) {
            hodler.ivSinglePic.setTag(datas.get(position).getMessageX().getUuid());
            GlideUtils.setImageResourceNoScale(url, hodler.ivSinglePic);
        }
        // Opens ImageViewActivity on the single URL with start index 0.
        hodler.ivSinglePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(Constants.URL, url);
                bundle.putInt(Constants.POSITION, 0);
                IntentUtils.startIntent(mContext, ImageViewActivity.class, bundle);
            }
        });
        hodler.tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    int isExist = datas.get(position).getLike().getIsExist();
                    if (isExist == 1)
                        listener.onNoteItemClickListener(v, 1, position);
                    else listener.onNoteItemClickListener(v, 2, position);
                }
            }
        });
        hodler.ivComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onNoteItemClickListener(v, 3, position);
            }
        });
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
     * Fills a picture grid of three rows of three cells, iv1 to iv9 in rows ll1 to ll3. The
     * header, text, time and like steps match the other fill methods. Then the cells are squared,
     * shown or hidden by picture count, and loaded.
     */
    private void onUndefinedHolder(UndefinedPicHodler hodler, final int position) {
        Object tag = hodler.ivHead.getTag();
        if (tag == null || !tag.equals(datas.get(position).getMessageX().getUuid())) {
            hodler.ivHead.setTag(datas.get(position).getMessageX().getUuid());
            GlideUtils.setUserHead(datas.get(position).getAccount().getHead_image_url(), hodler.ivHead);
        }
        if (TextUtils.isEmpty(datas.get(position).getMessageX().getContent()))
            hodler.etvContent.setVisibility(View.GONE);
        else {
            hodler.etvContent.setVisibility(View.VISIBLE);
            setText(hodler.tvContent, hodler.tvFolder, position);
        }
        hodler.tvName.setText(datas.get(position).getAccount().getName());
        hodler.tvIntro.setText(datas.get(position).getAccount().getDescription());
        hodler.ivCpro.setVisibility("1".equals(datas.get(position).getAccount().getActivity_type()) ? View.VISIBLE : View.GONE);
        String time = datas.get(position).getMessageX().getAdd_time();
        String nowTime = DateFormatUtils.GetLocalTime();
        String show_time = DateFormatUtils.getTimeDifference(mContext, nowTime, time);
        switch (datas.get(position).getMessageX().getSource()) {
            case "2":
                show_time = show_time + "·来自朋友圈";
                break;
        }
        hodler.tvTime.setText(show_time);
        if (datas.get(position).getLike().getCounts() != 0)
            hodler.tvLike.setText(String.valueOf(datas.get(position).getLike().getCounts()));
        else
            hodler.tvLike.setText("");
        if (datas.get(position).getLike().getIsExist() == 1) {
            hodler.tvLike.setTextColor(mContext.getResources().getColor(R.color.C_F56767));
            com.lorlevia.wesee.utils.TextUtils.setLeftDrawable(hodler.tvLike, R.mipmap.btn_like_pre);
        } else {
            hodler.tvLike.setTextColor(mContext.getResources().getColor(R.color.C_999999));
            com.lorlevia.wesee.utils.TextUtils.setLeftDrawable(hodler.tvLike, R.mipmap.btn_like);
        }
        // Squaring is only scheduled here. It takes effect on the next layout pass, through the
        // one-shot listeners in setPicHeight.
        setPicHeight(hodler);
        // Split by the same rule as in getItemViewType, so for this type the length is 0 or at
        // least 2.
        String url = datas.get(position).getImages().getUrl();
        String[] picUrls = url.split(",");
        // All nine tags are read before any is changed, so each comparison sees the uuid that cell
        // was last loaded for.
        Object tag1 = hodler.iv1.getTag();
        Object tag2 = hodler.iv2.getTag();
        Object tag3 = hodler.iv3.getTag();
        Object tag4 = hodler.iv4.getTag();
        Object tag5 = hodler.iv5.getTag();
        Object tag6 = hodler.iv6.getTag();
        Object tag7 = hodler.iv7.getTag();
        Object tag8 = hodler.iv8.getTag();
        Object tag9 = hodler.iv9.getTag();
        // More than nine URLs still fill only the nine cells, with the first nine parts. On a tap,
        // the full string, extra URLs included, still goes to the viewer.
        if (picUrls.length > 9) {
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
            // In this branch cell ivN takes part N-1 of the split. Each cell loads only when its
            // own tag differs from this message's uuid.
            if (tag1 == null || !tag1.equals(datas.get(position).getMessageX().getUuid())) {
                hodler.iv1.setTag(datas.get(position).getMessageX().getUuid());
                GlideUtils.setImageResourceNoScale(picUrls[0], hodler.iv1);
            }

            if (tag2 == null || !tag2.equals(datas.get(position).getMessageX().getUuid())) {
                hodler.iv2.setTag(datas.get(position).getMessageX().getUuid());
                GlideUtils.setImageResourceNoScale(picUrls[1], hodler.iv2);
            }

            if (tag3 == null || !tag3.equals(datas.get(position).getMessageX().getUuid())) {
                hodler.iv3.setTag(datas.get(position).getMessageX().getUuid());
                GlideUtils.setImageResourceNoScale(picUrls[2], hodler.iv3);
            }

            if (tag4 == null || !tag4.equals(datas.get(position).getMessageX().getUuid())) {
                hodler.iv4.setTag(datas.get(position).getMessageX().getUuid());
                GlideUtils.setImageResourceNoScale(picUrls[3], hodler.iv4);
            }

            if (tag5 == null || !tag5.equals(datas.get(position).getMessageX().getUuid())) {
                hodler.iv5.setTag(datas.get(position).getMessageX().getUuid());
                GlideUtils.setImageResourceNoScale(picUrls[4], hodler.iv5);
            }

            if (tag6 == null || !tag6.equals(datas.get(position).getMessageX().getUuid())) {
                hodler.iv6.setTag(datas.get(position).getMessageX().getUuid());
                GlideUtils.setImageResourceNoScale(picUrls[5], hodler.iv6);
            }

            if (tag7 == null || !tag7.equals(datas.get(position).getMessageX().getUuid())) {
                hodler.iv7.setTag(datas.get(position).getMessageX().getUuid());
                GlideUtils.setImageResourceNoScale(picUrls[6], hodler.iv7);
            }

            if (tag8 == null || !tag8.equals(datas.get(position).getMessageX().getUuid())) {
                hodler.iv8.setTag(datas.get(position).getMessageX().getUuid());
                GlideUtils.setImageResourceNoScale(picUrls[7], hodler.iv8);
            }

            if (tag9 == null || !tag9.equals(datas.get(position).getMessageX().getUuid())) {
                hodler.iv9.setTag(datas.get(position).getMessageX().getUuid());
                GlideUtils.setImageResourceNoScale(picUrls[8], hodler.iv9);
            }

        } else {
            // For two to nine URLs, rows and cells are shown to fit the count. INVISIBLE cells
            // still take their space in a row, whereas GONE rows take no space at all.
            switch (picUrls.length) {
                case 9:
                    // Nine URLs fill the grid just as the more-than-nine branch does.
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
                        GlideUtils.setImageResourceNoScale(picUrls[0], hodler.iv1);
                    }

                    if (tag2 == null || !tag2.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv2.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResourceNoScale(picUrls[1], hodler.iv2);
                    }

                    if (tag3 == null || !tag3.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv3.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResourceNoScale(picUrls[2], hodler.iv3);
                    }

                    if (tag4 == null || !tag4.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv4.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResourceNoScale(picUrls[3], hodler.iv4);
                    }

                    if (tag5 == null || !tag5.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv5.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResourceNoScale(picUrls[4], hodler.iv5);
                    }

                    if (tag6 == null || !tag6.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv6.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResourceNoScale(picUrls[5], hodler.iv6);
                    }

                    if (tag7 == null || !tag7.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv7.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResourceNoScale(picUrls[6], hodler.iv7);
                    }

                    if (tag8 == null || !tag8.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv8.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResourceNoScale(picUrls[7], hodler.iv8);
                    }

                    if (tag9 == null || !tag9.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv9.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResourceNoScale(picUrls[8], hodler.iv9);
                    }
                    break;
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
                    // Eight pictures: all three rows are shown and the last cell is blank.
                    hodler.iv9.setVisibility(View.INVISIBLE);

                    if (tag1 == null || !tag1.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv1.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResourceNoScale(picUrls[0], hodler.iv1);
                    }

                    if (tag2 == null || !tag2.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv2.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResourceNoScale(picUrls[1], hodler.iv2);
                    }

                    if (tag3 == null || !tag3.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv3.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResourceNoScale(picUrls[2], hodler.iv3);
                    }

                    if (tag4 == null || !tag4.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv4.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResourceNoScale(picUrls[3], hodler.iv4);
                    }

                    if (tag5 == null || !tag5.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv5.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResourceNoScale(picUrls[4], hodler.iv5);
                    }

                    if (tag6 == null || !tag6.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv6.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResourceNoScale(picUrls[5], hodler.iv6);
                    }

                    if (tag7 == null || !tag7.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv7.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResourceNoScale(picUrls[6], hodler.iv7);
                    }

                    if (tag8 == null || !tag8.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv8.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResourceNoScale(picUrls[7], hodler.iv8);
                    }
                    break;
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
                    // Seven pictures: the third row holds only its first picture.
                    hodler.iv8.setVisibility(View.INVISIBLE);
                    hodler.iv9.setVisibility(View.INVISIBLE);
                    if (tag1 == null || !tag1.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv1.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResourceNoScale(picUrls[0], hodler.iv1);
                    }

                    if (tag2 == null || !tag2.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv2.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResourceNoScale(picUrls[1], hodler.iv2);
                    }

                    if (tag3 == null || !tag3.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv3.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResourceNoScale(picUrls[2], hodler.iv3);
                    }

                    if (tag4 == null || !tag4.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv4.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResourceNoScale(picUrls[3], hodler.iv4);
                    }

                    if (tag5 == null || !tag5.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv5.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResourceNoScale(picUrls[4], hodler.iv5);
                    }

                    if (tag6 == null || !tag6.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv6.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResourceNoScale(picUrls[5], hodler.iv6);
                    }

                    if (tag7 == null || !tag7.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv7.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResourceNoScale(picUrls[6], hodler.iv7);
                    }

                    break;
                case 6:
                    hodler.ll1.setVisibility(View.VISIBLE);
                    hodler.ll2.setVisibility(View.VISIBLE);
                    // Six and five pictures need two rows. ll3 is GONE, which hides iv7 to iv9
                    // without setting their own visibility.
                    hodler.ll3.setVisibility(View.GONE);
                    hodler.iv1.setVisibility(View.VISIBLE);
                    hodler.iv2.setVisibility(View.VISIBLE);
                    hodler.iv3.setVisibility(View.VISIBLE);
                    hodler.iv4.setVisibility(View.VISIBLE);
                    hodler.iv5.setVisibility(View.VISIBLE);
                    hodler.iv6.setVisibility(View.VISIBLE);

                    if (tag1 == null || !tag1.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv1.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResourceNoScale(picUrls[0], hodler.iv1);
                    }

                    if (tag2 == null || !tag2.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv2.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResourceNoScale(picUrls[1], hodler.iv2);
                    }

                    if (tag3 == null || !tag3.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv3.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResourceNoScale(picUrls[2], hodler.iv3);
                    }

                    if (tag4 == null || !tag4.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv4.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResourceNoScale(picUrls[3], hodler.iv4);
                    }

                    if (tag5 == null || !tag5.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv5.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResourceNoScale(picUrls[4], hodler.iv5);
                    }

                    if (tag6 == null || !tag6.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv6.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResourceNoScale(picUrls[5], hodler.iv6);
                    }

                    break;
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
                        GlideUtils.setImageResourceNoScale(picUrls[0], hodler.iv1);
                    }

                    if (tag2 == null || !tag2.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv2.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResourceNoScale(picUrls[1], hodler.iv2);
                    }

                    if (tag3 == null || !tag3.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv3.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResourceNoScale(picUrls[2], hodler.iv3);
                    }

                    if (tag4 == null || !tag4.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv4.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResourceNoScale(picUrls[3], hodler.iv4);
                    }

                    if (tag5 == null || !tag5.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv5.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResourceNoScale(picUrls[4], hodler.iv5);
                    }

                    break;
                // Four pictures form a 2 x 2 block with iv3 and iv6 INVISIBLE. The third and
                // fourth URLs go to iv4 and iv5, which share columns with iv1 and iv2 in
                // setPicHeight.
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
                        GlideUtils.setImageResourceNoScale(picUrls[0], hodler.iv1);
                    }

                    if (tag2 == null || !tag2.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv2.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResourceNoScale(picUrls[1], hodler.iv2);
                    }

                    if (tag4 == null || !tag4.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv4.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResourceNoScale(picUrls[2], hodler.iv4);
                    }

                    if (tag5 == null || !tag5.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv5.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResourceNoScale(picUrls[3], hodler.iv5);
                    }

                    break;
                // Three pictures use only the first row, and so do two, where iv3 is left
                // INVISIBLE.
                case 3:
                    hodler.ll1.setVisibility(View.VISIBLE);
                    hodler.ll2.setVisibility(View.GONE);
                    hodler.ll3.setVisibility(View.GONE);
                    hodler.iv1.setVisibility(View.VISIBLE);
                    hodler.iv2.setVisibility(View.VISIBLE);
                    hodler.iv3.setVisibility(View.VISIBLE);
                    if (tag1 == null || !tag1.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv1.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResourceNoScale(picUrls[0], hodler.iv1);
                    }

                    if (tag2 == null || !tag2.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv2.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResourceNoScale(picUrls[1], hodler.iv2);
                    }

                    if (tag3 == null || !tag3.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv3.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResourceNoScale(picUrls[2], hodler.iv3);
                    }

                    break;
                case 2:

                    hodler.ll1.setVisibility(View.VISIBLE);
                    hodler.ll2.setVisibility(View.GONE);
                    hodler.ll3.setVisibility(View.GONE);
                    hodler.iv1.setVisibility(View.VISIBLE);
                    hodler.iv2.setVisibility(View.VISIBLE);
                    hodler.iv3.setVisibility(View.INVISIBLE);

                    if (tag1 == null || !tag1.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv1.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResourceNoScale(picUrls[0], hodler.iv1);
                    }

                    if (tag2 == null || !tag2.equals(datas.get(position).getMessageX().getUuid())) {
                        hodler.iv2.setTag(datas.get(position).getMessageX().getUuid());
                        GlideUtils.setImageResourceNoScale(picUrls[1], hodler.iv2);
                    }

                    break;
                // Reached only when the split produced no parts, for a string such as ",". Every
                // row is hidden and no image is loaded.
                default:
                    hodler.ll1.setVisibility(View.GONE);
                    hodler.ll2.setVisibility(View.GONE);
                    hodler.ll3.setVisibility(View.GONE);
                    break;
            }
        }

        // Every cell gets a handler, hidden ones included. INVISIBLE and GONE views receive no
        // taps, so only shown cells open the viewer. Each handler gets the same full URL string
        // and works out its start index from its own view id.
        hodler.iv1.setOnClickListener(myListener(url));
        hodler.iv2.setOnClickListener(myListener(url));
        hodler.iv3.setOnClickListener(myListener(url));
        hodler.iv4.setOnClickListener(myListener(url));
        hodler.iv5.setOnClickListener(myListener(url));
        hodler.iv6.setOnClickListener(myListener(url));
        hodler.iv7.setOnClickListener(myListener(url));
        hodler.iv8.setOnClickListener(myListener(url));
        hodler.iv9.setOnClickListener(myListener(url));
        // Same like codes as the other item types: 1 when already marked at tap time, otherwise 2.
        hodler.tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    int isExist = datas.get(position).getLike().getIsExist();
                    if (isExist == 1)
                        listener.onNoteItemClickListener(v, 1, position);
                    else listener.onNoteItemClickListener(v, 2, position);
                }
            }
        });
        hodler.ivComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onNoteItemClickListener(v, 3, position);
            }
        });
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
     * Shows the message body and, once it is laid out, decides whether the fold control is needed.
     * The fold state comes from the message in datas, not from the views.
     */
    private void setText(final TextView tvContent, final TextView tvFolder, final int position) {
        // Lifting the line limit before setting the text lets the layout count every line, even
        // when this recycled view was capped at 10 by an earlier bind. Without it, a long body
        // would count as 10 lines and the fold control would stay hidden.
        tvContent.setMaxLines(Integer.MAX_VALUE);
        tvContent.setText(datas.get(position).getMessageX().getContent());
        // The line count is known only after layout, so the decision waits for the next global
        // layout pass.
        tvContent.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed as its first step, so it runs once per setText call. Each bind
                        // adds a new listener, and this keeps them from piling up.
                        tvContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        // Ten lines or fewer need no fold control. A 6-line body, for example,
                        // shows in full with tvFolder GONE.
                        if (tvContent.getLineCount() <= 10) {
                            tvFolder.setVisibility(View.GONE);
                            tvContent.setMaxLines(Integer.MAX_VALUE);
                        } else {
                            tvFolder.setVisibility(View.VISIBLE);
                            // For more than ten lines, isFold true shows the whole body with the
                            // collapse label and the btn_list_more icon. isFold false caps the
                            // body at 10 lines with the expand-all label and the btn_list_fold
                            // icon, so a 14-line body then shows 10 lines.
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
                }
        );
        tvFolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag on the message itself and re-binds every item. setText then runs
                // again for this item and applies the new state after layout. The position is the
                // one captured at bind time.
                datas.get(position).setFold(!datas.get(position).isFold());
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds a click handler that opens the image viewer with the full comma-joined URL string.
     * The start index is derived from which grid cell was tapped: iv1 is 0 and iv9 is 8, while
     * iv4 and iv5 of a 2 x 2 block of four are 2 and 3.
     */
    private View.OnClickListener myListener(final String url) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(Constants.URL, url);
                // Handlers are attached only to iv1 to iv9, so one case always matches and
                // POSITION is always set.
                switch (v.getId()) {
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
                // The viewer receives both the URL string and the start index in one Bundle
                // through IntentUtils.
                IntentUtils.startIntent(mContext, ImageViewActivity.class, bundle);
            }
        };
    }

    /**
     * Makes grid cells square. For each column head there is one one-shot layout listener, which
     * sets that cell's height to its measured width and hands the same params object to the other
     * two cells of its column. For a cell measured at 320 pixels wide, it and its column mates get
     * a height of 320.
     */
    private void setPicHeight(final UndefinedPicHodler hodler) {
        hodler.iv1.getViewTreeObserver().addOnGlobalLayoutListener(new
                                                                           ViewTreeObserver.OnGlobalLayoutListener() {
                                                                               @Override
                                                                               public void onGlobalLayout() {
                                                                                   hodler.iv1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                                                                   // The measured width is valid only once layout has
                                                                                   // run, which is why this reads it inside a global
                                                                                   // layout listener.
                                                                                   int height = hodler.iv1.getMeasuredWidth();
                                                                                   ViewGroup.LayoutParams layoutParams = hodler.iv1.getLayoutParams();
                                                                                   layoutParams.height = height;
                                                                                   hodler.iv1.setLayoutParams(layoutParams);
                                                                                   // iv4 and iv7 receive iv1's params instance itself,
                                                                                   // so the three cells share one object and any later
                                                                                   // edit to it affects all three. Only the height is
                                                                                   // changed; the width and every other field come from
                                                                                   // iv1.
                                                                                   hodler.iv4.setLayoutParams(layoutParams);
                                                                                   hodler.iv7.setLayoutParams(layoutParams);
                                                                               }
                                                                           }
        );
        // Same squaring for the second column: iv2 with iv5 and iv8.
        hodler.iv2.getViewTreeObserver().addOnGlobalLayoutListener(new
                                                                           ViewTreeObserver.OnGlobalLayoutListener() {
                                                                               @Override
                                                                               public void onGlobalLayout() {
                                                                                   hodler.iv2.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                                                                   int height = hodler.iv2.getMeasuredWidth();
                                                                                   ViewGroup.LayoutParams layoutParams = hodler.iv2.getLayoutParams();
                                                                                   layoutParams.height = height;
                                                                                   hodler.iv2.setLayoutParams(layoutParams);
                                                                                   hodler.iv5.setLayoutParams(layoutParams);
                                                                                   hodler.iv8.setLayoutParams(layoutParams);
                                                                               }
                                                                           }
        );
        // And for the third column: iv3 with iv6 and iv9.
        hodler.iv3.getViewTreeObserver().addOnGlobalLayoutListener(new
                                                                           ViewTreeObserver.OnGlobalLayoutListener() {
                                                                               @Override
                                                                               public void onGlobalLayout() {
                                                                                   hodler.iv3.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                                                                   int height = hodler.iv3.getMeasuredWidth();
                                                                                   ViewGroup.LayoutParams layoutParams = hodler.iv3.getLayoutParams();
                                                                                   layoutParams.height = height;
                                                                                   hodler.iv3.setLayoutParams(layoutParams);
                                                                                   hodler.iv6.setLayoutParams(layoutParams);
                                                                                   hodler.iv9.setLayoutParams(layoutParams);
                                                                               }
                                                                           }
        );
    }

    /**
     * Can be set or replaced at any time. The handlers read the field when tapped, so a change
     * also applies to items already bound.
     */
    public void setListener(OnNoteItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Holder for type 3, type 4 and any other type. Its views are found once here, so binds need
     * no lookups.
     */
    class LinkHodler extends BaseViewHolder {
        private ImageView ivHead;
        private ImageView ivCpro;
        private ImageView ivComment;
        private TextView tvName;
        private TextView tvIntro;
        private TextView tvTime;
        private TextView tvLike, tvFolder;
        private TextView tvContent;
        private LinearLayout etvContent;
        private View itemLink;
        private ImageView ivLinkPic;
        private TextView tvLinkText;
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
            // The body text and its fold control sit inside the etv_comment container, which
            // onLinkHodler hides for an empty body.
            tvContent = view.findViewById(R.id.expandable_text);
            tvFolder = view.findViewById(R.id.expand_collapse);
            etvContent = view.findViewById(R.id.etv_comment);
            // link is the tappable card that opens the web page. ll_link_item is the item
            // container tapped for the detail page.
            itemLink = view.findViewById(R.id.link);
            ivLinkPic = view.findViewById(R.id.iv_link_pic);
            tvLinkText = view.findViewById(R.id.tv_link_title);
            llLingkItem = view.findViewById(R.id.ll_link_item);
        }
    }

    /**
     * Holder for type 1, with the resizable single picture and the container used for the detail
     * tap.
     */
    class SinglePicHodler extends BaseViewHolder {
        private ImageView ivHead;
        private ImageView ivCpro;
        private ImageView ivComment;
        private TextView tvName;
        private TextView tvIntro;
        private TextView tvTime;
        private TextView tvLike, tvFolder;
        private TextView tvContent;
        private LinearLayout etvContent;
        private ImageView ivSinglePic;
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
            tvContent = view.findViewById(R.id.expandable_text);
            tvFolder = view.findViewById(R.id.expand_collapse);
            etvContent = view.findViewById(R.id.etv_comment);
            ivSinglePic = view.findViewById(R.id.iv_single_pic);
            llSingle = view.findViewById(R.id.ll_single);
        }
    }

    /**
     * Holder for type 2, the grid: nine cells in three row layouts plus the shared header, text
     * and action views.
     */
    class UndefinedPicHodler extends BaseViewHolder {
        private ImageView ivHead;
        private ImageView ivCpro;
        private ImageView ivComment;
        private TextView tvName;
        private TextView tvIntro;
        private TextView tvTime;
        private TextView tvLike, tvFolder;
        private TextView tvContent;
        private ImageView iv1, iv2, iv3, iv4, iv5, iv6;
        private ImageView iv7, iv8, iv9;
        private LinearLayout ll1, ll2, ll3;
        private LinearLayout etvContent;
        private LinearLayout llUndefine;

        public UndefinedPicHodler(View view) {
            super(view);
            ivHead = view.findViewById(R.id.iv_head);
            ivCpro = view.findViewById(R.id.iv_cpro);
            ivComment = view.findViewById(R.id.iv_comment);
            tvName = view.findViewById(R.id.tv_name);
            tvIntro = view.findViewById(R.id.tv_intro);
            tvTime = view.findViewById(R.id.tv_time);
            tvLike = view.findViewById(R.id.tv_like);
            tvContent = view.findViewById(R.id.expandable_text);
            tvFolder = view.findViewById(R.id.expand_collapse);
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

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (datas == null)
            return 0;
        else
            return datas.size();
    }
}
