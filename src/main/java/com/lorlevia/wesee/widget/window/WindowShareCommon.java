/*
 * Offers webpage sharing from a bottom sheet with four entries: Wechat friends, Moments, copy link
 * and poster. setData must supply the title, url, text and image url first. A tap closes the popup
 * and then either calls share with codes 0 to 2 or, for the poster entry, forwards the click to
 * the listener set by setListener. share trims the title and text, fills the ShareSDK webpage
 * params, and then sends to a platform or copies the url to the clipboard. setVisible can hide
 * entries before show is called.
 */
package com.lorlevia.wesee.widget.window;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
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
import com.lorlevia.wesee.utils.ToastUtils;
import com.lorlevia.wesee.utils.WindowUtils;

import java.util.HashMap;

public class WindowShareCommon extends BasePopupWindow implements View.OnClickListener {
    private LinearLayout shareWx,shareWxP,sharePoster,shareCopy,llEmpty;
    private ImageView iCancel;
    private View.OnClickListener listener;
    private Activity context;
    /**
     * Share payload stored by setData. share trims title and text in place, so later shares reuse
     * the trimmed values.
     */
    private String title,text,url,imageurl;
    public WindowShareCommon(Activity context) {
        super(context);
        this.context=context;
        init();
    }

    private void init() {
        View view = View.inflate(context, R.layout.window_share_common,null);
        setContentView(view);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);// 弹出窗体的高
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);// 弹出窗体的宽
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 透明背景
        setAnimationStyle(R.style.window_anim);// 弹出窗体动画效果
        setOutsideTouchable(true);
        setFocusable(true);
        iCancel= view.findViewById(R.id.iv_cancel);
        shareWx= view.findViewById(R.id.share_wx);
        shareWxP= view.findViewById(R.id.share_wx_p);
        sharePoster= view.findViewById(R.id.share_poster);
        shareCopy= view.findViewById(R.id.share_copy);
        llEmpty= view.findViewById(R.id.ll_empty);
        iCancel.setOnClickListener(this);
        shareWx.setOnClickListener(this);
        shareWxP.setOnClickListener(this);
        shareCopy.setOnClickListener(this);
        sharePoster.setOnClickListener(this);
    }

    /**
     * Must be called with a non-null title and text before any share, because share calls length()
     * on both.
     */
    public void setData(String title,String url,String text,String imageurl) {
        this.title = title;
        this.url = url;
        this.text = text;
        this.imageurl = imageurl;
    }
    /**
     * A true argument hides that entry, and false leaves it unchanged. The poster uses GONE, so it
     * frees its space, while the others use INVISIBLE and keep their slot. Nothing here makes a
     * hidden entry visible again.
     */
    public void setVisible(boolean wx,boolean wxP,boolean poster,boolean copy) {
        if (wx){shareWx.setVisibility(View.INVISIBLE);}
        if (wxP){shareWxP.setVisibility(View.INVISIBLE);}
        if (poster){sharePoster.setVisibility(View.GONE);}
        if (copy){shareCopy.setVisibility(View.INVISIBLE);}
    }
    @Override
    public void onClick(View v) {
        // Share entries close the popup and map to codes 0, 1 and 2. The poster entry instead
        // passes the clicked view to the setListener listener, if one is set.
        switch (v.getId()){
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
            case R.id.share_copy://复制
                closePop();
                share(2);
                break;
            case R.id.share_poster://海报
                closePop();
                if (listener!=null){
                    listener.onClick(v);
                }
                break;
        }
    }

    public void setListener( View.OnClickListener listener) {
      this.listener=listener;
    }

    public void closePop(){
        if (isShowing()) {
            dismiss();
        }
    }
    public void share(int type) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        // The title is capped at 30 characters, so a 45-character title keeps its first 30. The
        // text is capped at 100 characters the same way.
        if (title.length() > 30) {
            title = title.substring(0, 30);
        }
        sp.setTitle(title);//标题
        if (text.length() > 100) {
            text = text.substring(0, 100);
        }
        sp.setText(text);//内容
        sp.setUrl(url);//链接
        sp.setImageUrl(imageurl);
        switch (type){
            case 0://微信
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                // All Wechat friends outcomes are ignored, so the activity stays open. The Moments
                // branch below finishes it on any outcome.
                wechat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    }
                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {

                    }
                    @Override
                    public void onCancel(Platform platform, int i) {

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
            case 2://复制
                // Copy only puts the url on the clipboard and shows a centred toast. Title and
                // text are still trimmed above but are not used here.
                ClipboardManager cm1 = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cm1.setText(url);
                ToastUtils.showCenter("已复制至粘贴板");
                break;

        }
    }
    /**
     * Shown once at the bottom centre of the content view; a call while it is already showing only
     * returns this.
     */
    public WindowShareCommon show() {
        if (!isShowing()){
            showAtLocation((View) context.findViewById(android.R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, Dptool.dip2px(context,0));
            WindowUtils.setAlpha(context,this);
        }
        return  this;
    }
}
