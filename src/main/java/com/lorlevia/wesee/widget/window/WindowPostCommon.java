/*
 * Shares a given bitmap as an image to Wechat friends or Moments from a bottom sheet. A tap on one
 * of the two share entries closes the popup and calls share with 0 or 1. share builds image share
 * params and hands them to the matching ShareSDK platform. Every share outcome, whether complete,
 * error or cancel, finishes the host activity, so the screen closes whatever happens in the share
 * flow. The copy and poster entries are hidden at setup and take no taps.
 */
package com.lorlevia.wesee.widget.window;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.lorlevia.wesee.R;
import com.lorlevia.wesee.sdk.base.BasePopupWindow;
import com.lorlevia.wesee.utils.Dptool;
import com.lorlevia.wesee.utils.WindowUtils;

import java.util.HashMap;

public class WindowPostCommon extends BasePopupWindow implements View.OnClickListener {
    private LinearLayout shareWx, shareWxP, sharePoster, shareCopy;
    private ImageView iCancel;
    private View.OnClickListener listener;
    private Activity context;
    /**
     * The image sent by both share targets. It is set in the constructor and is not replaced
     * anywhere here.
     */
    private Bitmap bitmap;

    public WindowPostCommon(Activity context, Bitmap bitmap) {
        super(context);
        this.context = context;
        init();
        // Assigned after init, which does not read it; only share does.
        this.bitmap = bitmap;
    }

    private void init() {
        View view = View.inflate(context, R.layout.window_share_common, null);
        setContentView(view);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);// 弹出窗体的高
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);// 弹出窗体的宽
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 透明背景
        setAnimationStyle(R.style.window_anim);// 弹出窗体动画效果
        setOutsideTouchable(true);
        setFocusable(true);
        iCancel = view.findViewById(R.id.iv_cancel);
        shareWx = view.findViewById(R.id.share_wx);
        shareWxP = view.findViewById(R.id.share_wx_p);
        sharePoster = view.findViewById(R.id.share_poster);
        shareCopy = view.findViewById(R.id.share_copy);
        iCancel.setOnClickListener(this);
        shareWx.setOnClickListener(this);
        shareWxP.setOnClickListener(this);
        // Copy and poster are hidden with INVISIBLE, so they keep their space in the row, and they
        // get no click listener.
        shareCopy.setVisibility(View.INVISIBLE);

        sharePoster.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Both share entries close the popup before starting the share. Code 0 selects Wechat
        // friends and code 1 selects Moments.
        switch (v.getId()) {
            case R.id.iv_cancel:
                closePop();
                break;
            case R.id.share_wx://微信
                closePop();
                share(0);
                break;
            case R.id.share_wx_p://朋友圈
                closePop();
                share(1);
                break;
        }
    }

    public void closePop() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Builds an image share from the bitmap. Any type other than 0 or 1 builds the params and then
     * sends nothing.
     */
    public void share(int type) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setImageData(bitmap);
        switch (type) {
            case 0://微信
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                // All three callbacks finish the activity, so the host screen closes on success,
                // error and cancel alike.
                wechat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        context.finish();
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        context.finish();
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        context.finish();
                    }
                });
                wechat.share(sp);
                break;
            case 1://朋友圈
                Platform pengyou = ShareSDK.getPlatform(WechatMoments.NAME);
                pengyou.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        context.finish();
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        context.finish();
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        context.finish();
                    }
                });
                pengyou.share(sp);


                break;

        }
    }

    /**
     * Shown at the bottom centre of the content view. Repeated calls while it is showing do
     * nothing, and WindowUtils.setAlpha is applied only on the first show.
     */
    public WindowPostCommon show() {
        if (!isShowing()) {
            showAtLocation((View) context.findViewById(android.R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, Dptool.dip2px(context,0));
            WindowUtils.setAlpha(context, this);
        }
        return this;
    }
}
