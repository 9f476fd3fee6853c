/*
 * Renders a shared post as a poster and lets the user save it or share it. The ShareBean passed in
 * the launching intent under Constants.DATA drives everything. initView reads it, sets the footer
 * text and starts an asynchronous request for a QR image by content id. initData fills in the
 * author header, the link card, the first picture and the text, and draws a local QR code from the
 * share URL. A one-shot layout listener cuts long text after it is measured, and save and share
 * both snapshot the whole mLlPost container, so every view inside it ends up in the image.
 */
package com.lorlevia.wesee.mvp.activity.subs;

import android.Manifest;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.lorlevia.wesee.R;
import com.lorlevia.wesee.mvp.Constants;
import com.lorlevia.wesee.sdk.base.MvpActivity;
import com.lorlevia.wesee.sdk.base.MvpPresenter;
import com.lorlevia.wesee.sdk.bean.ShareBean;
import com.lorlevia.wesee.sdk.response.FrameCallBack;
import com.lorlevia.wesee.sdk.response.LoginResponse;
import com.lorlevia.wesee.utils.BitmapUtils;
import com.lorlevia.wesee.utils.Dptool;
import com.lorlevia.wesee.utils.GlideUtils;
import com.lorlevia.wesee.utils.PermissionUtil;
import com.lorlevia.wesee.utils.SharePreManger;
import com.lorlevia.wesee.utils.ToastUtils;
import com.lorlevia.wesee.widget.window.WindowPostCommon;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class PosterActivity extends MvpActivity {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_intro)
    TextView mTvIntro;
    @BindView(R.id.iv_single_pic)
    ImageView mIvSinglePic;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.rl_pic)
    RelativeLayout mRlPic;
    @BindView(R.id.iv_link_pic)
    ImageView mIvLinkPic;
    @BindView(R.id.tv_link_title)
    TextView mTvLinkTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_from)
    TextView mTvFrom;
    @BindView(R.id.ll_itm_link)
    LinearLayout mLlItmLink;
    @BindView(R.id.iv_code)
    ImageView mIvCode;
    @BindView(R.id.ll_save)
    LinearLayout mLlSave;
    @BindView(R.id.ll_share)
    LinearLayout mLlShare;
    @BindView(R.id.ll_post)
    LinearLayout mLlPost;
    @BindView(R.id.v_blank)
    View mVBlank;
    /**
     * Post data from the launching intent, set in initView and read by initData, by getCode's
     * callback and by the click handler, so it must be set before any of them run.
     */
    private ShareBean mShareBean;


    @Override
    public int setLayoutResurse() {
        return R.layout.activity_post;
    }

    @Override
    public MvpPresenter createPersenter() {
        // No presenter is used; the screen's only request is made directly in getCode.
        return null;
    }

    @Override
    public void initView() {
        // The cast fails if the extra is some other type, and a missing extra gives null, so the
        // next line throws NullPointerException.
        mShareBean = (ShareBean) getIntent().getSerializableExtra(Constants.DATA);
        mTvFrom.setText("扫码查看" + mShareBean.getUserName() + "的朋友圈");
        // Started here so the request runs while the poster is filled in; its callback writes
        // mIvCode, which initData also writes, so whichever is applied last is what shows.
        getCode(mShareBean.getContentId());
    }

    @Override
    public void initData() {
        GlideUtils.setUserHead(mShareBean.getUserHead(), mIvHead);
        mTvName.setText(mShareBean.getUserName());
        mTvIntro.setText(mShareBean.getUserIntro());
        // The link card appears only when a link title exists, and its picture is loaded from
        // getLinkUrl.
        if (!TextUtils.isEmpty(mShareBean.getLinkTitle())) {
            mLlItmLink.setVisibility(View.VISIBLE);
            GlideUtils.setImageResourceNoScale(mShareBean.getLinkUrl(), mIvLinkPic);
            mTvLinkTitle.setText(mShareBean.getLinkTitle());
        } else {
            mLlItmLink.setVisibility(View.GONE);
        }
        String allPicUrl = mShareBean.getAllPicUrl();
        if (!TextUtils.isEmpty(allPicUrl)) {
            mRlPic.setVisibility(View.VISIBLE);
            // Pictures arrive as one comma-separated string and only the first is drawn; for
            // example "a,b,c" gives a count of 3 in mTvCount, and because split drops trailing
            // empty entries "a," counts as one picture.
            String[] picUrls = allPicUrl.split(",");
            if (picUrls.length == 1) {
                mTvCount.setVisibility(View.GONE);
                setPicLayout(picUrls[0]);
            } else {
                mTvCount.setVisibility(View.VISIBLE);
                mTvCount.setText(String.valueOf(picUrls.length));
                setPicLayout(picUrls[0]);
            }
        } else {
            mRlPic.setVisibility(View.GONE);
        }

        // A 400x400 QR code of the share URL is drawn locally, so the poster carries a code even
        // if the network request fails.
        Bitmap bitmap = CodeUtils.createImage(mShareBean.getShareUrl(), 400, 400, null);
        mIvCode.setImageBitmap(bitmap);
        mTvContent.setText(mShareBean.getContent());
        // The line count is known only after layout, so the check waits for the first global
        // layout and removes itself at once so that it runs just one time.
        mTvContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mTvContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int lineCount = mTvContent.getLineCount();
                // Text of up to 20 lines is shown in full. At 21 or more lines it is cut to 20,
                // the blank view appears and the footer is changed to point to the full post.
                if (lineCount <= 20) {
                    mTvContent.setMaxLines(Integer.MAX_VALUE);
                    mVBlank.setVisibility(View.GONE);
                } else {
                    mVBlank.setVisibility(View.VISIBLE);
                    mTvFrom.setText("扫码在" + mShareBean.getUserName() + "的朋友圈里查看全部");
                    mTvContent.setMaxLines(20);
                }
            }
        });

    }

    public void getCode(String contentId) {
        showProgress();
        // The stored token is sent unchanged as the Authorization header.
        String token = SharePreManger.getInstants(getActivity()).getString(Constants.WXCODE);
        String getCodeUrl = "https://www.app.example/api/v1/callback/weixin/createCodeForIOSMessage?message_uuid=" + contentId;
        OkHttpUtils.get()
                .url(getCodeUrl)
                .addHeader("Authorization", token)
                .build()
                .execute(new FrameCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        closeProgress();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Progress is closed before parsing, so a malformed body cannot leave the
                        // indicator showing.
                        closeProgress();
                        Gson gson = new Gson();
                        try {
                            // Any parse exception lands in the catch and shows the generic data
                            // error; an empty body makes fromJson return null, and the isSuccess
                            // call then throws into the same catch.
                            LoginResponse loginResponse = gson.fromJson(response, new TypeToken<LoginResponse>() {
                            }.getType());
                            if (loginResponse.isSuccess()) {
                                // On success the data field is taken as an image URL and loaded
                                // into mIvCode over the locally drawn code.
                                String qrUrl = loginResponse.getData();
                                GlideUtils.setImageResourceNoScale(qrUrl, mIvCode);
                            } else {
                                ToastUtils.showCenter(loginResponse.getMessage());
                            }
                        } catch (Exception e) {
                            ToastUtils.showCenter(getActivity().getString(R.string.data_err));
                        }

                    }
                });
    }

    /**
     * Sizes mIvSinglePic from the width and height the util reads out of the url, measured against
     * a box width equal to the screen width minus 20dp, then loads the image. The value of pro
     * picks the case: 1 gives a square, 2 fixes the height and 3 fixes the width.
     */
    private void setPicLayout(String url) {
        ViewGroup.LayoutParams lp = mIvSinglePic.getLayoutParams();
        int pro = com.lorlevia.wesee.utils.TextUtils.getPro(url);
        float h = com.lorlevia.wesee.utils.TextUtils.getHeight(url);
        float w = com.lorlevia.wesee.utils.TextUtils.getWidth(url);
        int width = getResources().getDisplayMetrics().widthPixels - Dptool.dip2px(this, 20.0F);
        switch (pro) {
            case 0:
                break;
            case 1:
                lp.width = width;
                lp.height = width;
                break;
            case 2:
                // A height-to-width ratio above 2 falls back to a width-by-width square; otherwise
                // the height is the box width and the width scales to keep the aspect ratio. With
                // w=400, h=800 and width=1000 the ratio is exactly 2, so the height is 1000 and
                // the width is 400*(1000/800)=500; a zero w makes the ratio infinite and takes the
                // square branch.
                float whScale = h / w;
                if (whScale > 2) {
                    lp.width = width;
                    lp.height = width;
                } else {
                    lp.height = width;
                    lp.width = (int) (w * (width / h));
                }
                break;
            case 3:
                // With w=900, h=600 and width=1000 the ratio is 1.5, so the width is 1000 and the
                // height is 600*(1000/900), truncated to 666; above a ratio of 2 the height is set
                // to width/2 using integer division.
                float wdScale = w / h;
                if (wdScale > 2) {
                    lp.width = width;
                    lp.height = width / 2;
                } else {
                    lp.width = width;
                    lp.height = (int) (h * (width / w));
                }
                break;
        }
        mIvSinglePic.setLayoutParams(lp);
        GlideUtils.setImageResourceNoScale(url, mIvSinglePic);
    }

    @OnClick({R.id.iv_back, R.id.ll_save, R.id.ll_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_save:
                // The save path shows a toast and stops when checkPermission returns true for the
                // listed permissions; otherwise it snapshots the poster.
                if (PermissionUtil.checkPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.CAMERA,
                        Manifest.permission.SYSTEM_ALERT_WINDOW)){
                    ToastUtils.showCenter("您已选择拒绝读写权限，请先开启读写权限后再尝试");
                    return;
                }
                // The content id is passed to saveBitmap as the name for the saved image.
                Bitmap bitmap = BitmapUtils.getViewBitmap(mLlPost);
                BitmapUtils.saveBitmap(bitmap, mShareBean.getContentId());
                break;
            case R.id.ll_share:
                // A null snapshot shows a failure toast instead of opening the share window.
                Bitmap bmp = BitmapUtils.getViewBitmap(mLlPost);
                if (bmp != null) {
                    WindowPostCommon windowPostCommon = new WindowPostCommon(this, bmp);
                    windowPostCommon.show();
                } else {
                    ToastUtils.showCenter("生成分享失败");
                }

                break;
        }
    }


}
