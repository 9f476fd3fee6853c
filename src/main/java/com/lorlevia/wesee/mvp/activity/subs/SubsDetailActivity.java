/*
 * Shows one post's detail screen and its comment thread, and handles the likes, comments,
 * deletions, image viewing and sharing that the screen offers. initView reads the post id from the
 * intent and sets up the comment list and its click handling. initData asks SubsDetailPresenter
 * for the detail, and getSuccess, the SubsDetailView callback, renders it. The header is built
 * only on the first response; later responses refresh only the comments and likes. Like, unlike
 * and delete requests re-run initData when they succeed, as does any SubRefreshEvent posted on the
 * EventBus, so every change is redrawn from fresh server data rather than patched locally.
 */
package com.lorlevia.wesee.mvp.activity.subs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlevia.wesee.R;
import com.lorlevia.wesee.adapter.AdapterSub;
import com.lorlevia.wesee.mvp.Constants;
import com.lorlevia.wesee.mvp.common.CommentDialog;
import com.lorlevia.wesee.mvp.common.ImageViewActivity;
import com.lorlevia.wesee.mvp.common.WebViewActivity;
import com.lorlevia.wesee.mvp.presenter.common.CommonRequest;
import com.lorlevia.wesee.mvp.presenter.subs.SubsDetailPresenter;
import com.lorlevia.wesee.mvp.view.subs.SubsDetailView;
import com.lorlevia.wesee.sdk.base.MvpActivity;
import com.lorlevia.wesee.sdk.bean.ShareBean;
import com.lorlevia.wesee.sdk.event.SubRefreshEvent;
import com.lorlevia.wesee.sdk.listener.OnNoteItemClickListener;
import com.lorlevia.wesee.sdk.response.BaseResponse;
import com.lorlevia.wesee.sdk.response.FrameCallBack;
import com.lorlevia.wesee.sdk.response.LikeResponse;
import com.lorlevia.wesee.sdk.response.SubDetailResponse;
import com.lorlevia.wesee.utils.ButtonUtils;
import com.lorlevia.wesee.utils.DateFormatUtils;
import com.lorlevia.wesee.utils.Dptool;
import com.lorlevia.wesee.utils.GlideUtils;
import com.lorlevia.wesee.utils.IntentUtils;
import com.lorlevia.wesee.utils.SharePreManger;
import com.lorlevia.wesee.utils.TextUtils;
import com.lorlevia.wesee.utils.ToastUtils;
import com.lorlevia.wesee.widget.window.WindowPhoto;
import com.lorlevia.wesee.widget.window.WindowShareCommon;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubsDetailActivity extends MvpActivity<SubsDetailView, SubsDetailPresenter> implements SubsDetailView {

    /**
     * Post id read from the intent extra Constants.ID; every detail fetch and reply refresh sends
     * it to the presenter.
     */
    private String mainId;

    @BindView(R.id.lv_comment)
    RecyclerView lvComment;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_all_comment)
    TextView tvAllComment;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_likers)
    TextView tvLikers;
    @BindView(R.id.ll_like)
    LinearLayout llLike;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.ll_comments)
    RelativeLayout llComments;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_single_pic)
    ImageView ivSinglePic;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.ll3)
    LinearLayout ll3;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.iv5)
    ImageView iv5;
    @BindView(R.id.iv6)
    ImageView iv6;
    @BindView(R.id.iv7)
    ImageView iv7;
    @BindView(R.id.iv8)
    ImageView iv8;
    @BindView(R.id.iv9)
    ImageView iv9;
    @BindView(R.id.ll_itm_link)
    LinearLayout llItmLink;
    @BindView(R.id.iv_link_pic)
    ImageView ivLinkPic;
    @BindView(R.id.tv_link_title)
    TextView tvLinkTitle;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    /**
     * Adapter over followList; it reports row taps back through the OnNoteItemClickListener set in
     * initView.
     */
    private AdapterSub adapterSub;
    @BindView(R.id.iv_cpro)
    ImageView ivCpro;
    @BindView(R.id.rl_title)
    RelativeLayout llTitle;
    /**
     * Backing list shared with adapterSub; getSuccess clears and refills it in place, so the
     * adapter keeps the same list instance.
     */
    private List<SubDetailResponse.DataBeanX.FollowMessagesBean> followList = new ArrayList<>();

    /**
     * False until the first getSuccess completes, so setView builds the header, the pictures and
     * the link card only once per screen instance.
     */
    private boolean refreshTag;

    PopupWindow popWindow = null;
    /**
     * Latest detail payload; the click handlers and the share poster read it, so they rely on
     * getSuccess having run at least once.
     */
    private SubDetailResponse.DataBeanX data;

    EditText editText;
    /**
     * Row index of the last like tap from the list; like() resets it to -1 after a successful
     * like.
     */
    private int iPosition = -1;
    /**
     * Share image: set to the author's head image, then replaced by the first post picture when
     * the post has images.
     */
    private String sImageUrl;
    private String sHeadUrl;
    private String sName;
    private String sIntro;
    private String sLinkPic;
    private String sLinkTitle;
    private String sTitle;
    private String sUrl;
    private String sText;
    /**
     * Comma-joined picture URLs exactly as received; this whole string goes to the poster bean.
     */
    private String allPicUrl;

    /**
     * Sets up the list; initData reads mainId, so this must run before any fetch is made.
     */
    @Override
    public void initView() {
        mainId = getIntent().getStringExtra(Constants.ID);
        lvComment.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Turning off change animations stops rows from cross-fading on every notifyDataSetChanged
        // after a refresh.
        RecyclerView.ItemAnimator itemAnimator = lvComment.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        ((DefaultItemAnimator)lvComment.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter wraps followList directly, so clearing and refilling that list plus a notify
        // call is enough to redraw.
        adapterSub = new AdapterSub(followList, this);
        adapterSub.setListener(new OnNoteItemClickListener() {
            @Override
            public void onNoteItemClickListener(View view, int flag, final int position) {

                // flag says which part of a row was tapped: 1 toggles the like, 2 opens a reply
                // dialog, 3 offers deletion.
                switch (flag) {
                    case 1://点赞
                        iPosition = position;
                        // An existence flag of "1" means the current user already liked this row,
                        // so the tap cancels the like; any other value sends a new like. Either
                        // request runs only when ButtonUtils.isFastClick() returns true.
                        if ("1".equals(followList.get(position).getLike().getIsExist())) {
                            if (ButtonUtils.isFastClick()) {
                                cancelLike(followList.get(position).getMessageX().getUuid());
                            }

                        } else {

                            if (ButtonUtils.isFastClick()) {
                                like(followList.get(position).getMessageX().getUuid());
                            }

                        }
                        break;
                    // Opens CommentDialog preloaded with the comment's activity, account and
                    // master ids, so the reply attaches under that comment.
                    case 2://评论
                        SubDetailResponse.DataBeanX.FollowMessagesBean.MessageBeanXX comment = followList.get(position).getMessageX();
                        CommentDialog dialog = new CommentDialog();
                        Bundle bundle = new Bundle();
                        bundle.putString(Constants.AVUUID, comment.getActivity_uuid());
                        bundle.putString(Constants.ACUUID, comment.getAccount_uuid());
                        bundle.putString(Constants.MUUID, comment.getMaster_uuid());
                        bundle.putInt("status", 2);
                        // The hint is the reply prefix plus the commenter's name, shown in the
                        // input box.
                        bundle.putString(Constants.HINT, "回复" + followList.get(position).getAccount().getName());
                        dialog.setArguments(bundle);
                        dialog.show(getSupportFragmentManager(), "tag");
                        break;
                    case 3:
                        // The delete popup opens only when the stored Constants.UUID of the
                        // logged-in account equals the commenter's uuid; rows by other users
                        // ignore this tap.
                        if (SharePreManger.getInstants(SubsDetailActivity.this).getString(Constants.UUID).equals(followList.get(position).getAccount().getUuid())) {
                            new WindowPhoto(SubsDetailActivity.this)
                                    .setContentTitle("删除")
                                    .setCallbackResult(new WindowPhoto.CallbackResult() {
                                        @Override
                                        public void returnResult(int flag) {
                                            // Both popup results send the same delete request for
                                            // this row's message uuid.
                                            switch (flag) {
                                                case 1:
                                                    commentDel(followList.get(position).getMessageX().getUuid());
                                                    break;
                                                case 2:
                                                    commentDel(followList.get(position).getMessageX().getUuid());
                                                    break;
                                            }
                                        }
                                    }).show();
                        }
                        break;

                }
            }
        });
        lvComment.setAdapter(adapterSub);


    }

    /**
     * Registers for EventBus before the screen is used; the isRegistered check prevents the
     * exception a second registration would throw.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the bus holds no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any SubRefreshEvent, from wherever it is posted, re-fetches the detail on the main thread,
     * because getSuccess touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRefresh(SubRefreshEvent event){
        initData();
    }

    @Override
    public void initData() {
        getPerenter().getDetail(mainId);
    }

    @Override
    public SubsDetailPresenter createPersenter() {
        return new SubsDetailPresenter();
    }

    /**
     * Renders a detail response, and runs again after every refresh.
     */
    @Override
    public void getSuccess(SubDetailResponse mSubDetailResponse) {
        data = mSubDetailResponse.getData();
        // Header fields come from setView only on the first response; later refreshes skip it, so
        // changes to the post body or pictures are not redrawn.
        if (!refreshTag)
            setView();
        // The list is cleared before the null or empty check, so a refresh that returns no
        // comments also empties the adapter's data.
        followList.clear();
        if (data.getFollowMessages() != null && data.getFollowMessages().size() > 0) {
            llComments.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            lvComment.setVisibility(View.VISIBLE);
            // The header count is the number of follow messages returned; for example, 3 messages
            // give the label with (3).
            tvAllComment.setText("全部评论(" + data.getFollowMessages().size() + ")");
            followList.addAll(data.getFollowMessages());
            adapterSub.notifyDataSetChanged();
        } else {
            // With no comments the comment block is hidden and a prompt built from the post
            // author's name plus R.string.wait_your_comment is shown instead.
            llComments.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setText(data.getMessageX().getAccount().getName() + getString(R.string.wait_your_comment));
        }
        // A missing like object or a count of 0 leaves the like text blank, so only a positive
        // count shows a number.
        if (null != data.getMessageX().getLike() && 0 != data.getMessageX().getLike().getCounts()) {
            tvLike.setText(String.valueOf(data.getMessageX().getLike().getCounts()));
        } else {
            tvLike.setText("");
        }

        // A missing like object or an existence flag of 0 shows the unliked icon in grey; any other
        // value shows the liked icon in red.
        if (null == data.getMessageX().getLike() || 0 == data.getMessageX().getLike().getIsExist()) {
            TextUtils.setLeftDrawable(tvLike, R.mipmap.btn_like);
            tvLike.setTextColor(getResources().getColor(R.color.C_999999));
        } else {
            TextUtils.setLeftDrawable(tvLike, R.mipmap.btn_like_pre);
            tvLike.setTextColor(getResources().getColor(R.color.C_F56767));
        }

        // Builds the likers line by joining names with "、"; for example, A, B and C give "A、B、C".
        // The line is hidden when there are no likers.
        SubDetailResponse.DataBeanX.MessageBeanX.LikeBean likeBean = data.getMessageX().getLike();
        StringBuilder b = new StringBuilder();
        if (null != likeBean && null != likeBean.getLikeAccounts() && likeBean.getLikeAccounts().size() > 0) {
            tvLikers.setVisibility(View.VISIBLE);
            for (int i = 0; i < likeBean.getLikeAccounts().size(); i++) {
                if (i == 0) {
                    b.append(likeBean.getLikeAccounts().get(i).getName());
                } else {
                    b.append("、").append(likeBean.getLikeAccounts().get(i).getName());
                }
            }
            tvLikers.setText(b.toString());
        } else {
            tvLikers.setVisibility(View.GONE);
        }
        // Set after the first full render so setView is not run again on later refreshes.
        refreshTag = true;
    }

    /**
     * Fills the header once: author, body text, time, delete button, link card and pictures, and
     * caches the strings used by the share window and poster.
     */
    private void setView() {
        // Share URL is a fixed prefix plus the inner message uuid.
        sUrl = "https://app.example/v/ask?uuid=" + data.getMessageX().getMessageX().getUuid();
        // Head image is cached twice: sHeadUrl stays the avatar, and sImageUrl may be replaced by
        // the first post picture below.
        sImageUrl = data.getMessageX().getAccount().getHead_image_url();
        sHeadUrl = data.getMessageX().getAccount().getHead_image_url();
        GlideUtils.setUserHead(sHeadUrl, ivHead);
        // The badge next to the name shows only when the author's activity_type is "1".
        ivCpro.setVisibility("1".equals(data.getMessageX().getAccount().getActivity_type()) ? View.VISIBLE : View.GONE);
        sName = data.getMessageX().getAccount().getName();
        tvName.setText(sName);
        // Share text built from a fixed prefix, the author's name and a fixed suffix.
        sText = "来自" + data.getMessageX().getAccount().getName() + "的刷屏";
        sIntro = data.getMessageX().getAccount().getDescription();
        tvIntro.setText(sIntro);
        sTitle = data.getMessageX().getMessageX().getContent();
        // An empty or null content string hides the body text instead of leaving a blank line.
        if (!android.text.TextUtils.isEmpty(sTitle)) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(sTitle);
        } else {
            tvContent.setVisibility(View.GONE);
        }
        // Relative time comes from DateFormatUtils comparing the current local time with the
        // post's add_time.
        String addTime = data.getMessageX().getMessageX().getAdd_time();
        String t = DateFormatUtils.GetLocalTime();

        String timeDifference = DateFormatUtils.getTimeDifference(this, t, addTime);
        tvTime.setText(timeDifference);
        // The delete button shows only when the logged-in uuid matches the post author's uuid.
        if (SharePreManger.getInstants(this).getString(Constants.UUID).equals(data.getMessageX().getAccount().getUuid())) {
            tvDelete.setVisibility(View.VISIBLE);
        } else {
            tvDelete.setVisibility(View.GONE);
        }
        // The link card is filled and shown only when the post carries a ref object.
        if (data.getMessageX().getRef() != null) {
            llItmLink.setVisibility(View.VISIBLE);
            sLinkPic = data.getMessageX().getRef().getPic();
            sLinkTitle = data.getMessageX().getRef().getTitle();
            GlideUtils.setImageResourceNoScale(sLinkPic, ivLinkPic);
            tvLinkTitle.setText(sLinkTitle);
        }
        if (data.getMessageX().getImages() != null) {
            allPicUrl = data.getMessageX().getImages().getUrl();
            // Picture URLs arrive as one comma-separated string. A single URL goes to the sized
            // single-picture view; two or more go to the grid.
            String[] imgs = allPicUrl.split(",");
            if (imgs.length == 1) {
                sImageUrl = imgs[0];
                ivSinglePic.setVisibility(View.VISIBLE);
                setPicLayout(imgs[0]);

            } else {
                // The first picture becomes the share image in both branches.
                sImageUrl = imgs[0];
                setUndefine(imgs);
            }

        }

        if (state == 1) {
            SubDetailResponse.DataBeanX.MessageBeanX.MessageBean comment = data.getMessageX().getMessageX();
            CommentDialog dialog = new CommentDialog();
            bundle.putString(Constants.AVUUID, comment.getActivity_uuid());
            bundle.putString(Constants.ACUUID, "");
            bundle.putString(Constants.MUUID, comment.getUuid());
            bundle.putString(Constants.HINT, "");
            bundle.putInt("status", 2);
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), "tag");
        }


    }

    /**
     * Lays out 2 to 9 pictures in a 3x3 grid of rows ll1–ll3 and views iv1–iv9, filled row by row.
     * Counts above 9 fall to the default branch and hide the grid.
     */
    private void setUndefine(final String[] imgs) {
        // Each column makes its cells square once measured. The width of the top cell becomes the
        // height, and that same LayoutParams instance is then given to the two cells below it.
        iv1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the resize run once. Without this,
                // setLayoutParams would trigger another layout pass and call it again.
                iv1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int width = iv1.getMeasuredWidth();
                ViewGroup.LayoutParams param = iv1.getLayoutParams();
                param.height = width;
                iv1.setLayoutParams(param);
                iv4.setLayoutParams(param);
                iv7.setLayoutParams(param);
            }
        });
        iv2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                iv2.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int width = iv2.getMeasuredWidth();
                ViewGroup.LayoutParams param = iv2.getLayoutParams();
                param.height = width;
                iv2.setLayoutParams(param);
                iv5.setLayoutParams(param);
                iv8.setLayoutParams(param);
            }
        });
        iv3.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                iv3.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int width = iv3.getMeasuredWidth();
                ViewGroup.LayoutParams param = iv3.getLayoutParams();
                param.height = width;
                iv3.setLayoutParams(param);
                iv6.setLayoutParams(param);
                iv9.setLayoutParams(param);
            }
        });
        // INVISIBLE cells keep their space so the visible ones stay at a third of the width. GONE
        // rows remove unused rows entirely.
        switch (imgs.length) {
            case 9:
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.VISIBLE);
                iv4.setVisibility(View.VISIBLE);
                iv5.setVisibility(View.VISIBLE);
                iv6.setVisibility(View.VISIBLE);
                iv7.setVisibility(View.VISIBLE);
                iv8.setVisibility(View.VISIBLE);
                iv9.setVisibility(View.VISIBLE);
                GlideUtils.setImageResource(imgs[0], iv1);
                GlideUtils.setImageResource(imgs[1], iv2);
                GlideUtils.setImageResource(imgs[2], iv3);
                GlideUtils.setImageResource(imgs[3], iv4);
                GlideUtils.setImageResource(imgs[4], iv5);
                GlideUtils.setImageResource(imgs[5], iv6);
                GlideUtils.setImageResource(imgs[6], iv7);
                GlideUtils.setImageResource(imgs[7], iv8);
                GlideUtils.setImageResource(imgs[8], iv9);
                break;
            // 8 pictures fill cells 1–8 and leave the last cell as an invisible placeholder; 7
            // leaves two.
            case 8:
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.VISIBLE);
                iv4.setVisibility(View.VISIBLE);
                iv5.setVisibility(View.VISIBLE);
                iv6.setVisibility(View.VISIBLE);
                iv7.setVisibility(View.VISIBLE);
                iv8.setVisibility(View.VISIBLE);
                iv9.setVisibility(View.INVISIBLE);
                GlideUtils.setImageResource(imgs[0], iv1);
                GlideUtils.setImageResource(imgs[1], iv2);
                GlideUtils.setImageResource(imgs[2], iv3);
                GlideUtils.setImageResource(imgs[3], iv4);
                GlideUtils.setImageResource(imgs[4], iv5);
                GlideUtils.setImageResource(imgs[5], iv6);
                GlideUtils.setImageResource(imgs[6], iv7);
                GlideUtils.setImageResource(imgs[7], iv8);
                break;
            case 7:
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.VISIBLE);
                iv4.setVisibility(View.VISIBLE);
                iv5.setVisibility(View.VISIBLE);
                iv6.setVisibility(View.VISIBLE);
                iv7.setVisibility(View.VISIBLE);
                iv8.setVisibility(View.INVISIBLE);
                iv9.setVisibility(View.INVISIBLE);
                GlideUtils.setImageResource(imgs[0], iv1);
                GlideUtils.setImageResource(imgs[1], iv2);
                GlideUtils.setImageResource(imgs[2], iv3);
                GlideUtils.setImageResource(imgs[3], iv4);
                GlideUtils.setImageResource(imgs[4], iv5);
                GlideUtils.setImageResource(imgs[5], iv6);
                GlideUtils.setImageResource(imgs[6], iv7);
                break;
            case 6:
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.GONE);
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.VISIBLE);
                iv4.setVisibility(View.VISIBLE);
                iv5.setVisibility(View.VISIBLE);
                iv6.setVisibility(View.VISIBLE);
                GlideUtils.setImageResource(imgs[0], iv1);
                GlideUtils.setImageResource(imgs[1], iv2);
                GlideUtils.setImageResource(imgs[2], iv3);
                GlideUtils.setImageResource(imgs[3], iv4);
                GlideUtils.setImageResource(imgs[4], iv5);
                GlideUtils.setImageResource(imgs[5], iv6);
                break;
            case 5:
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.GONE);
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.VISIBLE);
                iv4.setVisibility(View.VISIBLE);
                iv5.setVisibility(View.VISIBLE);
                iv6.setVisibility(View.INVISIBLE);
                GlideUtils.setImageResource(imgs[0], iv1);
                GlideUtils.setImageResource(imgs[1], iv2);
                GlideUtils.setImageResource(imgs[2], iv3);
                GlideUtils.setImageResource(imgs[3], iv4);
                GlideUtils.setImageResource(imgs[4], iv5);
                break;
            // Four pictures form a 2x2 block: the third column is left invisible and pictures 3
            // and 4 go to iv4 and iv5 in the second row.
            case 4:
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.GONE);
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.INVISIBLE);
                iv4.setVisibility(View.VISIBLE);
                iv5.setVisibility(View.VISIBLE);
                iv6.setVisibility(View.INVISIBLE);
                GlideUtils.setImageResource(imgs[0], iv1);
                GlideUtils.setImageResource(imgs[1], iv2);
                GlideUtils.setImageResource(imgs[2], iv4);
                GlideUtils.setImageResource(imgs[3], iv5);
                break;
            case 3:
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.GONE);
                ll3.setVisibility(View.GONE);
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.VISIBLE);
                GlideUtils.setImageResource(imgs[0], iv1);
                GlideUtils.setImageResource(imgs[1], iv2);
                GlideUtils.setImageResource(imgs[2], iv3);
                break;
            // Two pictures sit side by side in the first row, with the third cell kept invisible
            // so both stay a third wide.
            case 2:
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.GONE);
                ll3.setVisibility(View.GONE);
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.INVISIBLE);
                GlideUtils.setImageResource(imgs[0], iv1);
                GlideUtils.setImageResource(imgs[1], iv2);
                break;
            // Reached only for more than nine pictures, since the caller handles a single picture;
            // the whole grid is hidden.
            default:
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.GONE);
                ll3.setVisibility(View.GONE);
        }
    }

    /**
     * Sizes the single-picture view from the shape and dimensions TextUtils reads out of the URL
     * string, then loads the picture.
     */
    private void setPicLayout(String s) {
        ViewGroup.LayoutParams linearParams = ivSinglePic.getLayoutParams();
        int flag = TextUtils.getPro(s);
        float h = TextUtils.getHeight(s);
        float w = TextUtils.getWidth(s);
        // The available width is the screen width minus 20dp; for example, 1080px at density 3
        // gives 1080 - 60 = 1020.
        int width = this.getResources().getDisplayMetrics().widthPixels - Dptool.dip2px(this, 20);
        // Any flag other than 0–3 leaves the layout params as they were.
        switch (flag) {
            case 0:
                // Case 0 gives a square half the available width; with 1020 that is 510x510.
                linearParams.height = linearParams.width = width / 2;
                break;
            case 1:
                linearParams.height = width;
                linearParams.width = width;
                break;
            // Case 2 fixes the height at the full width. If the height is more than twice the
            // width, the width is clamped to half. For example, 800x2000 has a ratio of 2.5,
            // giving 510 wide and 1020 high.
            case 2:
                float i = h / w;
                if (i > 2) {
                    linearParams.width = width / 2;
                    linearParams.height = width;
                } else {
                    linearParams.height = width;
                    // Otherwise the width keeps the aspect ratio: 800x1200 gives 800*(1020/1200) =
                    // 680. The int/float division is float, so no precision is lost before the
                    // cast.
                    linearParams.width = (int) (w * (width / h));
                }
                break;
            // Case 3 mirrors case 2: full width, and the height is halved when the width is more
            // than twice the height. For example, 1600x1000 gives 1000*(1020/1600) = 637 after
            // truncation.
            case 3:
                float ii = w / h;
                if (ii > 2) {
                    linearParams.width = width;
                    linearParams.height = width / 2;
                } else {
                    linearParams.width = width;
                    linearParams.height = (int) (h * (width / w));
                }
                break;
        }
        // The params are applied before loading, so the image is fitted into the final box.
        ivSinglePic.setLayoutParams(linearParams);
        GlideUtils.setImageResource(s, ivSinglePic);
    }

    /**
     * One handler for all header, picture and action clicks, routed by view id. Every branch
     * except back reads data, so it assumes a detail has already been rendered.
     */
    @OnClick({R.id.iv_back, R.id.iv_share, R.id.iv_single_pic, R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4, R.id.iv5, R.id.iv6, R.id.iv7, R.id.iv8, R.id.iv9, R.id.ll_like, R.id.ll_itm_link, R.id.ll_comment, R.id.tv_delete})
    public void onViewClicked(View view) {
        // A fresh bundle per click carries the extras for whichever screen or dialog this click
        // opens.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            // Opens a top-level reply to the post: an empty account id and hint, with the post
            // uuid as master.
            case R.id.ll_comment:
                SubDetailResponse.DataBeanX.MessageBeanX.MessageBean comment = data.getMessageX().getMessageX();
                CommentDialog dialog = new CommentDialog();
                bundle.putString(Constants.AVUUID, comment.getActivity_uuid());
                bundle.putString(Constants.ACUUID, "");
                bundle.putString(Constants.MUUID, comment.getUuid());
                bundle.putString(Constants.HINT, "");
                bundle.putInt("status", 2);
                dialog.setArguments(bundle);
                dialog.show(getSupportFragmentManager(), "tag");
                break;
            // Each grid cell opens the image viewer with the full comma-joined URL string and the
            // start index of the picture that cell shows.
            case R.id.iv1:
                bundle.putString(Constants.URL, data.getMessageX().getImages().getUrl());
                bundle.putInt(Constants.POSITION, 0);
                IntentUtils.startIntent(SubsDetailActivity.this, ImageViewActivity.class, bundle);
                break;
            case R.id.iv2:
                bundle.putString(Constants.URL, data.getMessageX().getImages().getUrl());
                bundle.putInt(Constants.POSITION, 1);
                IntentUtils.startIntent(SubsDetailActivity.this, ImageViewActivity.class, bundle);
                break;
            case R.id.iv3:
                bundle.putString(Constants.URL, data.getMessageX().getImages().getUrl());
                bundle.putInt(Constants.POSITION, 2);
                IntentUtils.startIntent(SubsDetailActivity.this, ImageViewActivity.class, bundle);
                break;
            case R.id.iv4:
                bundle.putString(Constants.URL, data.getMessageX().getImages().getUrl());
                // Four pictures sit 2 x 2, so iv4 and iv5 then hold the third and fourth.
                bundle.putInt(Constants.POSITION, allPicUrl.split(",").length == 4 ? 2 : 3);
                IntentUtils.startIntent(SubsDetailActivity.this, ImageViewActivity.class, bundle);
                break;
            case R.id.iv5:
                bundle.putString(Constants.URL, data.getMessageX().getImages().getUrl());
                bundle.putInt(Constants.POSITION, allPicUrl.split(",").length == 4 ? 3 : 4);
                IntentUtils.startIntent(SubsDetailActivity.this, ImageViewActivity.class, bundle);
                break;
            case R.id.iv6:
                bundle.putString(Constants.URL, data.getMessageX().getImages().getUrl());
                bundle.putInt(Constants.POSITION, 5);
                IntentUtils.startIntent(SubsDetailActivity.this, ImageViewActivity.class, bundle);
                break;
            case R.id.iv7:
                bundle.putString(Constants.URL, data.getMessageX().getImages().getUrl());
                bundle.putInt(Constants.POSITION, 6);
                IntentUtils.startIntent(SubsDetailActivity.this, ImageViewActivity.class, bundle);
                break;
            case R.id.iv8:
                bundle.putString(Constants.URL, data.getMessageX().getImages().getUrl());
                bundle.putInt(Constants.POSITION, 7);
                IntentUtils.startIntent(SubsDetailActivity.this, ImageViewActivity.class, bundle);
                break;
            case R.id.iv9:
                bundle.putString(Constants.URL, data.getMessageX().getImages().getUrl());
                bundle.putInt(Constants.POSITION, 8);
                IntentUtils.startIntent(SubsDetailActivity.this, ImageViewActivity.class, bundle);
                break;
            // Back simply finishes the activity.
            case R.id.iv_back:
                finish();
                break;
            // The header like toggles on the existence flag: 0 or no like object sends a like, any
            // other value cancels it.
            case R.id.ll_like:
                if (null == data.getMessageX().getLike() || 0 == data.getMessageX().getLike().getIsExist()) {
                    like(data.getMessageX().getMessageX().getUuid());
                } else {
                    cancelLike(data.getMessageX().getMessageX().getUuid());
                }

                break;
            // Opens the share window with the strings cached in setView; its extra action builds a
            // poster instead.
            case R.id.iv_share:

                WindowShareCommon share = new WindowShareCommon(this);
                share.setData(sTitle, sUrl, sText, sImageUrl);
                // The poster path packs the cached header fields and the post uuid into a
                // ShareBean and passes it to PosterActivity as a serializable extra.
                share.setListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ShareBean bean = new ShareBean();
                        bean.setUserHead(sHeadUrl);
                        bean.setShareUrl(sUrl);
                        bean.setContent(sTitle);
                        bean.setUserName(sName);
                        bean.setUserIntro(sIntro);
                        bean.setLinkTitle(sLinkTitle);
                        bean.setLinkUrl(sLinkPic);
                        bean.setAllPicUrl(allPicUrl);
                        bean.setContentId(data.getMessageX().getMessageX().getUuid());
                        bundle.putSerializable(Constants.DATA, bean);
                        IntentUtils.startIntent(SubsDetailActivity.this, PosterActivity.class, bundle);

                    }
                });

                share.show();
                break;
            // Opens the link card's target URL in the in-app WebViewActivity, which shares it with
            // the card's own title and picture.
            case R.id.ll_itm_link:
                bundle.putString(Constants.URL, data.getMessageX().getRef().getUrl());
                bundle.putString(Constants.TITLE, sLinkTitle);
                bundle.putString(Constants.TEXT, sLinkTitle);
                bundle.putString(Constants.IMGURL, sLinkPic);
                IntentUtils.startIntent(SubsDetailActivity.this, WebViewActivity.class, bundle);
                break;
            // The single picture opens the viewer at index 0.
            case R.id.iv_single_pic:
                bundle.putString(Constants.URL, data.getMessageX().getImages().getUrl());
                bundle.putInt(Constants.POSITION, 0);
                IntentUtils.startIntent(SubsDetailActivity.this, ImageViewActivity.class, bundle);
                break;
            case R.id.tv_delete:
                commentDel(data.getMessageX().getMessageX().getUuid());
                break;
        }
    }


    /**
     * Sends an unlike for the given message id, and on success re-fetches the whole detail so
     * counts and icons come from the server.
     */
    private void cancelLike(String messageId) {
        CommonRequest.cancellikes(getActivity(), messageId, new FrameCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                closeProgress();
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                closeProgress();
                // Parsing is inside try so a malformed body shows the generic data-error toast
                // instead of crashing.
                Gson gson = new Gson();
                try {
                    LikeResponse entity = gson.fromJson(response,new TypeToken<LikeResponse>(){}.getType());
                    // Only a successful response triggers a refresh. data values -3, -2 and -1
                    // each show a status toast; any other value refreshes silently.
                    if (entity.isSuccess()) {

                        initData();
                        switch (entity.getData()) {
                            case -3:
                                ToastUtils.showCenter("您还未点赞过哦");
                                break;
                            case -2:
                                ToastUtils.showCenter("已取消点赞");
                                break;
                            case -1:
                                ToastUtils.showCenter("已取消点赞");
                                break;
                        }
                    }
                } catch (Exception e) {
                    ToastUtils.showCenter(getActivity().getString(R.string.data_err));
                }
            }
        });
    }

    /**
     * Sends a like for the given message id. It shares the success handling of cancelLike and also
     * clears iPosition.
     */
    private void like(String master_uuid) {
        CommonRequest.likes(getActivity(), master_uuid, new FrameCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                closeProgress();
            }

            @Override
            public void onResponse(String response, int id) {
                closeProgress();
                super.onResponse(response, id);
                Gson gson = new Gson();
                try {
                    LikeResponse entity = gson.fromJson(response,new TypeToken<LikeResponse>(){}.getType());
                    if (entity.isSuccess()) {
                        initData();
                        iPosition = -1;
                        switch (entity.getData()) {
                            case -3:
                                ToastUtils.showCenter("您还未点赞过哦");
                                break;
                            // -2 and -1 answer a like the server already had.
                            case -2:
                                ToastUtils.showCenter("您已点赞过哦");
                                break;
                            case -1:
                                ToastUtils.showCenter("您已点赞过哦");
                                break;
                        }
                    }
                } catch (Exception e) {
                    ToastUtils.showCenter(getActivity().getString(R.string.data_err));
                }
            }
        });
    }

    /**
     * Posts a reply comment to the comment endpoint with the stored auth token as the
     * Authorization header and sync_type 0. On success it clears the input, closes the popup and
     * re-fetches the detail; otherwise it toasts the server message.
     */
    private void reply(String activity_uuid, String parent_uuid, String master_uuid, String content) {
        showProgress();
        // The Authorization header value is the token saved under Constants.WXCODE in shared
        // preferences.
        String auth = SharePreManger.getInstants(getActivity()).getString(Constants.WXCODE);
        OkHttpUtils.post()
                .url("https://app.example/api/v1/message/messages/comment")
                .addHeader("Authorization", auth)
                .addParams("activity_uuid", activity_uuid)
                .addParams("parent_uuid", parent_uuid)
                .addParams("master_uuid", master_uuid)
                .addParams("content", content)
                .addParams("sync_type", String.valueOf(0))
                .build()
                .execute(new FrameCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        closeProgress();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        closeProgress();

                        Gson gson = new Gson();
                        try {
                            BaseResponse entity = gson.fromJson(response,new TypeToken<BaseResponse>(){}.getType());
                            if (entity.isSuccess()) {
                                if (editText != null) {
                                    editText.setText("");
                                }
                                popWindow.dismiss();
                                getPerenter().getDetail(mainId);

                            } else {
                                ToastUtils.showCenter(entity.getMessage());
                            }
                        } catch (Exception e) {
                            ToastUtils.showCenter(getActivity().getString(R.string.data_err));
                        }
                    }
                });
    }

    /**
     * Deletes one message by uuid through an HTTP DELETE, with the id in the query and the same
     * stored auth header. A successful response re-fetches the detail.
     */
    public void commentDel(String master_uuid) {
        showProgress();
        String url = "https://app.example/api/v1/message/messages?message_uuid=" + master_uuid;
        String auth = SharePreManger.getInstants(getActivity()).getString(Constants.WXCODE);
        OkHttpUtils.delete()
                .url(url)
                .addHeader("Authorization", auth)
                .build()
                .execute(new FrameCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        closeProgress();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        closeProgress();
                        Gson gson = new Gson();
                        try {
                            LikeResponse entity = gson.fromJson(response,new TypeToken<LikeResponse>(){}.getType());
                            if (entity.isSuccess()) {
                                initData();
                            }
                            // The server message is toasted whether or not the delete succeeded,
                            // so the user always sees the outcome.
                            ToastUtils.showCenter(entity.getMessage());
                        } catch (Exception e) {
                            ToastUtils.showCenter(getActivity().getString(R.string.data_err));
                        }
                    }
                });
    }

    @Override
    public int setLayoutResurse() {
        return R.layout.activity_subdetail;
    }
}
