/*
 * Shows a web page inside the app with back and share buttons. The URL, title, text and image URL
 * come from the intent extras. initView loads the URL, while initData turns on JavaScript, DOM
 * storage, database and app cache, turns off file access and keeps all navigation inside this
 * WebView. The title, text and image URL are used only when the share button builds the share
 * window.
 */
package com.lorlevia.wesee.mvp.common;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorlevia.wesee.R;
import com.lorlevia.wesee.mvp.Constants;
import com.lorlevia.wesee.sdk.base.MvpActivity;
import com.lorlevia.wesee.sdk.base.MvpPresenter;
import com.lorlevia.wesee.widget.window.WindowShareCommon;

public class WebViewActivity extends MvpActivity {

    private WebSettings webSettings;
    private String url;
    private String title;
    private String text;
    private String imgUrl;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_share)
    ImageView mIvShare;

    @BindView(R.id.web_view)
    WebView mWebView;

    @Override
    public int setLayoutResurse() {
        return R.layout.activity_webview;
    }

    @Override
    public MvpPresenter createPersenter() {
        return null;
    }

    @Override
    public void initView() {
        Bundle bundle = this.getIntent().getExtras();
        // Without extras every field stays null, and that null URL is what gets loaded.
        if (bundle != null) {
            url = bundle.getString(Constants.URL);
            title = bundle.getString(Constants.TITLE);
            text = bundle.getString(Constants.TEXT);
            imgUrl = bundle.getString(Constants.IMGURL);
        }

        mWebView.getSettings().setAllowFileAccess(false);
        mWebView.loadUrl(url);

    }

    @Override
    public void initData() {
        webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        String dir = this.getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(dir);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setBlockNetworkImage(false);
        // LOAD_NO_CACHE fetches every resource from the network even though an app cache path is
        // set above.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        mWebView.setWebViewClient(new WebViewClient() {
            // Every link followed in the page is loaded in this same WebView instead of being
            // handed to another app; returning true marks the load as handled here.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                view.loadUrl(url);
                return true;
            }

        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the page has history, the back key steps back one page; only when no history is
        // left does the default handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.iv_back, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
            //分享
                WindowShareCommon windowShareCommon=new WindowShareCommon(this);
                windowShareCommon.setData(title, url, text, imgUrl);
                windowShareCommon.setVisible(false, false, true, false);
                windowShareCommon.show();
                break;
        }
    }
}
