/*
 * Shows one home-feed item in detail and the three comment lists under it, and lets the user like,
 * unlike, delete or add comments, share the item, or open its source page. initView reads the item
 * id from the launching Intent and wires the three RecyclerViews to adapters over lists this
 * activity owns. initData asks the presenter for the detail, and the presenter answers through the
 * HomeDetailView callbacks. success rebuilds every list, and the like callbacks patch one row in
 * place. Comment, delete and HomeRefreshEvent all re-run initData, so after any change the whole
 * screen reloads from the server.
 */
package com.lorlevia.wesee.mvp.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorlevia.wesee.R;
import com.lorlevia.wesee.adapter.AdapterPro;
import com.lorlevia.wesee.mvp.Constants;
import com.lorlevia.wesee.mvp.common.CommentDialog;
import com.lorlevia.wesee.mvp.common.WebViewActivity;
import com.lorlevia.wesee.mvp.presenter.main.HomeDetailPresenter;
import com.lorlevia.wesee.mvp.view.main.HomeDetailView;
import com.lorlevia.wesee.sdk.base.MvpActivity;
import com.lorlevia.wesee.sdk.event.HomeRefreshEvent;
import com.lorlevia.wesee.sdk.listener.OnNoteItemClickListener;
import com.lorlevia.wesee.sdk.response.HomeDetailResponse;
import com.lorlevia.wesee.sdk.response.LikeResponse;
import com.lorlevia.wesee.utils.ButtonUtils;
import com.lorlevia.wesee.utils.DateFormatUtils;
import com.lorlevia.wesee.utils.GlideUtils;
import com.lorlevia.wesee.utils.IntentUtils;
import com.lorlevia.wesee.utils.SharePreManger;
import com.lorlevia.wesee.utils.ToastUtils;
import com.lorlevia.wesee.widget.window.WindowPhoto;
import com.lorlevia.wesee.widget.window.WindowShareCommon;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is the presenter's view. Every network result comes back through success,
 * LikeSuccess, unLikeSuccess, CommentSuccess or deleSuccess, and these update the fields and lists
 * below.
 */
public class HomeDetailActivity extends MvpActivity<HomeDetailView, HomeDetailPresenter> implements HomeDetailView {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.iv_content)
    ImageView mIvContent;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_origin)
    TextView mTvOrigin;
    @BindView(R.id.tv_detail)
    TextView mTvDetail;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_share_name)
    TextView mTvShareName;
    @BindView(R.id.et_content)
    TextView mEtContent;
    @BindView(R.id.ll_share)
    LinearLayout mLlShare;
    @BindView(R.id.ll_comment)
    LinearLayout llcomment;
    @BindView(R.id.lv_other_pro)
    RecyclerView mLvOtherPro;
    @BindView(R.id.lv_user)
    RecyclerView mLvUser;
    @BindView(R.id.lv_my_pro)
    RecyclerView mLvMyPro;
    @BindView(R.id.ll_my_pro_share)
    RelativeLayout mLlMyProShare;
    @BindView(R.id.ll_other_pro_share)
    RelativeLayout mLlOtherProShare;
    @BindView(R.id.ll_user_comment)
    RelativeLayout mLlUserComment;
    @BindView(R.id.iv_send)
    ImageView mIvSend;
    /**
     * Item id taken from the Intent extra Constants.ID in initView and sent to the presenter by
     * every initData call.
     */
    private String id;
    /**
     * Message uuid of the item's link, set in setMainView and handed to CommentDialog. It is not
     * the signed-in user's uuid, which initView keeps in accountUuid.
     */
    private String uuid;
    /**
     * Share link built in setMainView from the message uuid; it stays null until the first success
     * arrives.
     */
    private String url;
    private AdapterPro adapterMyPro;
    /**
     * Source page URL opened by the tv_detail click. When it is empty, a toast is shown instead.
     */
    private String detailUrl;
    /**
     * Link summary and image URL, kept for the share window and the web page launch.
     */
    private String imgUrl, text;
    /**
     * This starts as the message content, and setMainView then overwrites it with the decorated
     * share title. So the share window and the web page receive the decorated text, not the plain
     * title shown in mTvTitle.
     */
    private String title;
    private long lastClickTime;
    /**
     * Row index of the most recent like or unlike tap. LikeSuccess and unLikeSuccess use it to
     * find the row to patch.
     */
    private int likePosition;
    /**
     * Backing list of adapterMyPro, filled from getMy_dv_follow_messages. The adapters keep these
     * same instances, so they are cleared and refilled, never replaced.
     */
    List<HomeDetailResponse.DataBean.DvFollowMessagesBean> myProList = new ArrayList<>();
    /**
     * Backing list of adapterPro, filled from getDv_follow_messages.
     */
    List<HomeDetailResponse.DataBean.DvFollowMessagesBean> proList = new ArrayList<>();
    /**
     * Backing list of adapterUser, filled from getFollow_messages.
     */
    List<HomeDetailResponse.DataBean.DvFollowMessagesBean> userList = new ArrayList<>();
    private AdapterPro adapterPro;
    private AdapterPro adapterUser;
    /**
     * Touch-down (x1, y1) and touch-up (x2, y2) points that dispatchTouchEvent uses to spot a
     * swipe-back gesture.
     */
    float x1 = 0, x2 = 0, y1 = 0, y2 = 0;

    /**
     * Tells which list the last like tap came from: 1 for myProList, 2 for userList, 3 for
     * proList. It is set together with likePosition before each like request, and the result
     * callbacks switch on it.
     */
    private int clickTag = 0;

    @Override
    public int setLayoutResurse() {
        return R.layout.activity_home_detail;
    }

    private final int MIN_CLICK_DELAY_TIME = 1000;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check keeps a second register call from throwing if onCreate runs while the activity
        // is already subscribed. The subscription is dropped in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread whenever a HomeRefreshEvent is posted, and reloads the detail so the
     * lists and counts match the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRefresh(HomeRefreshEvent event) {
        initData();
    }

    @Override
    public void initView() {
        // accountUuid is the signed-in user's account uuid from shared preferences. The
        // row listeners capture it to decide whether a comment belongs to the user.
        Intent intent = getIntent();
        id = intent.getStringExtra(Constants.ID);
        final String accountUuid = SharePreManger.getInstants(this).getString(Constants.UUID);
        mLvMyPro.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mLvUser.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mLvOtherPro.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Turning off change animations lets the notifyItemChanged calls in the like callbacks
        // redraw a row in place, without a cross-fade.
        RecyclerView.ItemAnimator animator = mLvMyPro.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        ((DefaultItemAnimator) mLvUser.getItemAnimator()).setSupportsChangeAnimations(false);

        animator = mLvUser.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        ((DefaultItemAnimator) mLvUser.getItemAnimator()).setSupportsChangeAnimations(false);

        animator = mLvOtherPro.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        ((DefaultItemAnimator) mLvOtherPro.getItemAnimator()).setSupportsChangeAnimations(false);

        adapterMyPro = new AdapterPro(myProList, this);
        mLvMyPro.setAdapter(adapterMyPro);

        adapterPro = new AdapterPro(proList, this);
        mLvOtherPro.setAdapter(adapterPro);

        adapterUser = new AdapterPro(userList, this);
        mLvUser.setAdapter(adapterUser);

        // Row events for the "my" list. Status 1 offers deletion of the user's own comment, and
        // status 2 toggles its like. Position is the adapter index into myProList at the time of
        // the tap.
        adapterMyPro.setItemClick(new OnNoteItemClickListener() {
            @Override
            public void onNoteItemClickListener(View v, int status, final int position) {
                switch (status) {
                    case 1:
                        // The delete popup opens only when the comment's author uuid equals the
                        // signed-in user's uuid. Taps on other users' comments do nothing.
                        if (accountUuid.equals(myProList.get(position).getAccount().getUuid())) {
                            new WindowPhoto(HomeDetailActivity.this).setContentTitle("删除").setCallbackResult(new WindowPhoto.CallbackResult() {
                                @Override
                                public void returnResult(int tag) {
                                    switch (tag) {
                                        case 1:
                                            // Both popup results, tag 1 and tag 2, request
                                            // deletion of the same message uuid. deleSuccess then
                                            // reloads the whole detail.
                                            getPerenter().commentDel(myProList.get(position).getMessage().getUuid());
                                            break;
                                        case 2:

                                            getPerenter().commentDel(myProList.get(position).getMessage().getUuid());
                                            break;
                                    }
                                }
                            }).show();
                        }
                        break;
                    case 2://点赞
                        likePosition = position;
                        clickTag = 1;
                        // isExist "0" means the user has not liked the row yet, so a like is sent;
                        // any other value sends an unlike. The request goes out only when
                        // ButtonUtils.isFastClick returns true. likePosition and clickTag are
                        // recorded first so the callback can find the row.
                        if (myProList.get(position).getLike().getIsExist().equals("0")) {
                            if (ButtonUtils.isFastClick())
                                getPerenter().likes(myProList.get(position).getLike().getMessage_uuid());
                        } else {
                            if (ButtonUtils.isFastClick())
                                getPerenter().cancellikes(myProList.get(position).getLike().getMessage_uuid());
                        }
                        break;
                }

            }
        });
        // Same handling as the "my" list, applied to userList, with clickTag 2 marking the like
        // source.
        adapterUser.setItemClick(new OnNoteItemClickListener() {
            @Override
            public void onNoteItemClickListener(View v, int status, final int position) {
                switch (status) {
                    case 1:
                        if (accountUuid.equals(userList.get(position).getAccount().getUuid())) {
                            new WindowPhoto(HomeDetailActivity.this).setContentTitle("删除").setCallbackResult(new WindowPhoto.CallbackResult() {
                                @Override
                                public void returnResult(int tag) {
                                    switch (tag) {
                                        case 1:
                                            getPerenter().commentDel(userList.get(position).getMessage().getUuid());
                                            break;
                                        case 2:
                                            getPerenter().commentDel(userList.get(position).getMessage().getUuid());
                                            break;
                                    }
                                }
                            }).show();
                        }
                        break;
                    case 2://点赞
                        likePosition = position;
                        clickTag = 2;
                        if (userList.get(position).getLike().getIsExist().equals("0")) {
                            if (ButtonUtils.isFastClick())
                                getPerenter().likes(userList.get(position).getLike().getMessage_uuid());
                        } else {
                            if (ButtonUtils.isFastClick())
                                getPerenter().cancellikes(userList.get(position).getLike().getMessage_uuid());
                        }
                        break;
                }

            }
        });
        // Same handling applied to proList, with clickTag 3.
        adapterPro.setItemClick(new OnNoteItemClickListener() {
            @Override
            public void onNoteItemClickListener(View v, int status, final int position) {
                switch (status) {
                    case 1:
                        if (accountUuid.equals(proList.get(position).getAccount().getUuid())) {
                            new WindowPhoto(HomeDetailActivity.this).setContentTitle("删除").setCallbackResult(new WindowPhoto.CallbackResult() {
                                @Override
                                public void returnResult(int tag) {
                                    switch (tag) {
                                        case 1:
                                            getPerenter().commentDel(proList.get(position).getMessage().getUuid());
                                            break;
                                        case 2:
                                            getPerenter().commentDel(proList.get(position).getMessage().getUuid());
                                            break;
                                    }
                                }
                            }).show();
                        }
                        break;
                    case 2://点赞
                        likePosition = position;
                        clickTag = 3;
                        if (proList.get(position).getLike().getIsExist().equals("0")) {
                            if (ButtonUtils.isFastClick())
                                getPerenter().likes(proList.get(position).getLike().getMessage_uuid());
                        } else {
                            if (ButtonUtils.isFastClick())
                                getPerenter().cancellikes(proList.get(position).getLike().getMessage_uuid());
                        }
                        break;
                }

            }
        });
    }


    @Override
    public void initData() {
        // Fetches the detail for the id read in initView. Every refresh path comes back here, and
        // the result arrives in success.
        getPerenter().getDetail(id);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Records where the gesture starts. Child views still get every event through the super
        // call at the end.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            x1 = event.getX();
            y1 = event.getY();
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            x2 = event.getX();
            y2 = event.getY();
            // A rightward swipe of more than 200 pixels closes the screen. For example, down at
            // (100, 500) and up at (350, 480) gives dx = 250 and y1 - y2 = 20, so finish runs. Any
            // downward movement makes y1 - y2 negative, so it also passes the vertical test.
            if (x2 - x1 > 200 && y1 - y2 < 100) {
                finish();
            }
        }
        return super.dispatchTouchEvent(event);
    }


    @Override
    public HomeDetailPresenter createPersenter() {
        return new HomeDetailPresenter();
    }

    @Override
    public void success(HomeDetailResponse bean) {
        // The header is filled before the lists so that title, url and the other share fields are
        // set by the time the lists show.
        setMainView(bean.getData().getMessage());
        // All three lists are emptied first, so a reload replaces rows and never appends
        // duplicates. A section whose server list is null or empty is hidden.
        proList.clear();
        myProList.clear();
        userList.clear();
        if (bean.getData().getDv_follow_messages() != null && bean.getData().getDv_follow_messages().size() > 0) {
            mLlOtherProShare.setVisibility(View.VISIBLE);
            proList.addAll(bean.getData().getDv_follow_messages());
        } else {
            mLlOtherProShare.setVisibility(View.GONE);
        }
        adapterPro.notifyDataSetChanged();
        if (bean.getData().getFollow_messages() != null && bean.getData().getFollow_messages().size() > 0) {
            mLlUserComment.setVisibility(View.VISIBLE);
            userList.addAll(bean.getData().getFollow_messages());
        } else {
            mLlUserComment.setVisibility(View.GONE);

        }
        adapterUser.notifyDataSetChanged();
        if (bean.getData().getMy_dv_follow_messages() != null && bean.getData().getMy_dv_follow_messages().size() > 0) {
            mLlMyProShare.setVisibility(View.VISIBLE);
            myProList.addAll(bean.getData().getMy_dv_follow_messages());
        } else {
            mLlMyProShare.setVisibility(View.GONE);
        }
        adapterMyPro.notifyDataSetChanged();
        // Builds the forwarders line by joining the account names with "、". For three names A, B
        // and C the loop appends "A、", then "B、", then "C" with no separator, giving "A、B、C".
        if (bean.getData().getDvZfAccounts() != null && bean.getData().getDvZfAccounts().size() > 0) {
            mLlShare.setVisibility(View.VISIBLE);
            StringBuilder s = new StringBuilder();
            for (int i = 0; i < bean.getData().getDvZfAccounts().size(); i++) {
                if (i + 1 == bean.getData().getDvZfAccounts().size()) {
                    s.append(bean.getData().getDvZfAccounts().get(i).getName());
                } else {
                    s.append(bean.getData().getDvZfAccounts().get(i).getName() + "、");
                }
            }

            mTvShareName.setText(s.toString());
        } else {
            mLlShare.setVisibility(View.GONE);
        }
    }

    /**
     * Applies a confirmed like to the row chosen by clickTag and likePosition. The row's count
     * goes up by one, its isExist flag flips, and only that row redraws.
     */
    @Override
    public void LikeSuccess(LikeResponse data) {
        switch (clickTag) {
            case 1:
                // The size check skips the update when a reload has shrunk the list since the tap,
                // which keeps get from running past the end.
                if (myProList != null && myProList.size() > likePosition) {
                    String likeString = myProList.get(likePosition).getLike().getCounts();
                    try {
                        // A count that does not parse as an int is logged and left as it is, but
                        // the isExist flag below still flips.
                        int likeCount = Integer.parseInt(likeString);
                        likeCount += 1;
                        myProList.get(likePosition).getLike().setCounts(String.valueOf(likeCount));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The flag flips, "1" to "0" and anything else to "1". For a row that was "0"
                    // it becomes "1", which matches the liked state after this call.
                    myProList.get(likePosition).getLike().setIsExist(("1".equals(myProList.get(likePosition).getLike().getIsExist()) ? "0" : "1"));
                    adapterMyPro.notifyItemChanged(likePosition);
                }
                break;
            case 2:
                if (userList != null && userList.size() > likePosition) {
                    String likeString = userList.get(likePosition).getLike().getCounts();
                    try {
                        int likeCount = Integer.parseInt(likeString);
                        likeCount += 1;
                        userList.get(likePosition).getLike().setCounts(String.valueOf(likeCount));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    userList.get(likePosition).getLike().setIsExist(("1".equals(userList.get(likePosition).getLike().getIsExist()) ? "0" : "1"));
                    adapterUser.notifyItemChanged(likePosition);
                }
                break;
            case 3:
                if (proList != null && proList.size() > likePosition) {
                    String likeString = proList.get(likePosition).getLike().getCounts();
                    try {
                        int likeCount = Integer.parseInt(likeString);
                        likeCount += 1;
                        proList.get(likePosition).getLike().setCounts(String.valueOf(likeCount));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    proList.get(likePosition).getLike().setIsExist(("1".equals(proList.get(likePosition).getLike().getIsExist()) ? "0" : "1"));
                    adapterPro.notifyItemChanged(likePosition);
                }
                break;
        }
    }

    /**
     * Mirror of LikeSuccess for a confirmed unlike. The count goes down by one, the flag flips,
     * and the same row redraws.
     */
    @Override
    public void unLikeSuccess(LikeResponse data) {
        switch (clickTag) {
            case 1:
                if (myProList != null && myProList.size() > likePosition) {
                    String likeString = myProList.get(likePosition).getLike().getCounts();
                    try {
                        int likeCount = Integer.parseInt(likeString);
                        // The decrement stops at zero. A stored count of "0" stays "0", while "5"
                        // becomes "4".
                        if (likeCount > 0) {
                            likeCount -= 1;
                        }
                        myProList.get(likePosition).getLike().setCounts(String.valueOf(likeCount));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    myProList.get(likePosition).getLike().setIsExist(("1".equals(myProList.get(likePosition).getLike().getIsExist()) ? "0" : "1"));
                    adapterMyPro.notifyItemChanged(likePosition);
                }
                break;
            case 2:
                if (userList != null && userList.size() > likePosition) {
                    String likeString = userList.get(likePosition).getLike().getCounts();
                    try {
                        int likeCount = Integer.parseInt(likeString);
                        if (likeCount > 0) {
                            likeCount -= 1;
                        }
                        userList.get(likePosition).getLike().setCounts(String.valueOf(likeCount));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    userList.get(likePosition).getLike().setIsExist(("1".equals(userList.get(likePosition).getLike().getIsExist()) ? "0" : "1"));
                    adapterUser.notifyItemChanged(likePosition);
                }
                break;
            case 3:
                if (proList != null && proList.size() > likePosition) {
                    String likeString = proList.get(likePosition).getLike().getCounts();
                    try {
                        int likeCount = Integer.parseInt(likeString);
                        if (likeCount > 0) {
                            likeCount -= 1;
                        }
                        proList.get(likePosition).getLike().setCounts(String.valueOf(likeCount));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    proList.get(likePosition).getLike().setIsExist(("1".equals(proList.get(likePosition).getLike().getIsExist()) ? "0" : "1"));
                    adapterPro.notifyItemChanged(likePosition);
                }
                break;
        }

    }

    @Override
    public void CommentSuccess() {
        // After a new comment, the whole detail is fetched again, so the new entry appears in
        // whichever list the server places it in.
        ToastUtils.showCenter("评论成功");
        initData();
    }

    @Override
    public void deleSuccess() {
        // A deleted comment disappears only after this reload; the lists are not edited locally.
        initData();
    }

    /**
     * Fills the header from the message and its link, and also sets url, detailUrl, uuid, title,
     * text and imgUrl, which the click handlers and the comment dialog read later.
     */
    private void setMainView(HomeDetailResponse.DataBean.MessageBeanX data) {
        url="https://www.article-site.example/mine/article?uuid="+data.getMessage().getUuid();
        detailUrl = data.getLink().getUrl();
        uuid = data.getLink().getMessage_uuid();
        title = data.getMessage().getContent();
        mTvTitle.setText(title);
        // mTvTitle already shows the full content. For the share title, content longer than 12
        // characters is cut to its first 12, so a 20-character title keeps 12. Both branches then
        // wrap the text in 《...》 and add the user's name from shared preferences.
        if(title.length()>12){
            title = title.substring(0, 12);
            title = "《" + title + "...》" + "成功引起" + SharePreManger.getInstants(this).getString(Constants.NAME) + "的注意";
        }else{
            title = "《" + title  + "...》" + "成功引起" + SharePreManger.getInstants(this).getString(Constants.NAME) + "的注意";
        }

        text = data.getLink().getSummary();
        imgUrl = data.getLink().getImg_url();
        mTvContent.setText(text);
        // The original-content marker shows only when the link's original_flag is exactly "1".
        mTvOrigin.setVisibility("1".equals(data.getLink().getOriginal_flag()) ? View.VISIBLE : View.GONE);
        // The time line shows the message's add_time formatted by DateFormatUtils.getYMD, then a
        // space, then the link's source.
        String date = DateFormatUtils.getYMD(data.getMessage().getAdd_time());
        mTvTime.setText(date + " " + data.getLink().getUrlSource());
        GlideUtils.setImageResourceNoScale(imgUrl, mIvContent);
    }



    /**
     * Single handler for the back, share, comment and detail views. Both comment entry points open
     * the same dialog.
     */
    @OnClick({R.id.iv_back, R.id.iv_share, R.id.ll_comment, R.id.et_content, R.id.tv_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // The share window takes the decorated title, the built url, the summary and the
                // image. Before the first success these fields are still null.
                WindowShareCommon windowShareCommon = new WindowShareCommon(this);
                windowShareCommon.setData(title, url, text, imgUrl);
                windowShareCommon.setVisible(false, false, true, false);
                windowShareCommon.show();
                break;
            case R.id.ll_comment:
                // The dialog gets status 1 and the link's message uuid through its arguments
                // bundle. CommentSuccess runs once the comment is posted.
                CommentDialog dialog = new CommentDialog();
                bundle.putInt("status", 1);
                bundle.putString(Constants.UUID, uuid);
                dialog.setArguments(bundle);
                dialog.show(getSupportFragmentManager(), "tag");
                break;
            case R.id.et_content:
                CommentDialog dialogd = new CommentDialog();
                bundle.putInt("status", 1);
                bundle.putString(Constants.UUID, uuid);
                dialogd.setArguments(bundle);
                dialogd.show(getSupportFragmentManager(), "tag");
                break;
            case R.id.tv_detail:
                // The source page opens in WebViewActivity with the same title, summary and image
                // used for sharing. When no link came back, a toast is shown and nothing is
                // launched.
                if (!TextUtils.isEmpty(detailUrl)) {
                    Bundle bundle= new Bundle();
                    bundle.putString(Constants.URL, detailUrl);
                    bundle.putString(Constants.TITLE, title);
                    bundle.putString(Constants.TEXT, text);
                    bundle.putString(Constants.IMGURL, imgUrl);
                    IntentUtils.startIntent(this, WebViewActivity.class, bundle);
                } else {
                    ToastUtils.showCenter("未找到详情链接");
                }
                break;
        }

    }
}
