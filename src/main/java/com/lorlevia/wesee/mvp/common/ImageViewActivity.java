/*
 * Full-screen image pager opened with a comma-separated list of image URLs and a start index.
 * initView builds the adapter over mList and hooks up a click listener that closes the screen.
 * initData splits the URL string into mList, refreshes the adapter and then jumps to the start
 * page, so it needs initView to have run first. onCreate hides the action bar and sets a
 * translucent status bar with the light modes turned off.
 */
package com.lorlevia.wesee.mvp.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.lorlevia.wesee.R;
import com.lorlevia.wesee.adapter.AdapterImageView;
import com.lorlevia.wesee.mvp.Constants;
import com.lorlevia.wesee.sdk.base.MvpActivity;
import com.lorlevia.wesee.sdk.base.MvpPresenter;
import com.lorlevia.wesee.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class ImageViewActivity extends MvpActivity {

    private String url;
    private int position;

    @BindView(R.id.vp)
    ViewPager mVp;
    private List<String> mList = new ArrayList<>();
    private AdapterImageView adapterImageView;

    @Override
    public int setLayoutResurse() {
        return R.layout.activity_imageview;
    }

    @Override
    public MvpPresenter createPersenter() {
        return null;
    }

    @Override
    public void initView() {
        url = getIntent().getStringExtra(Constants.URL);
        // Defaults to 0 when absent; the index is applied only after the list is filled.
        position = getIntent().getIntExtra(Constants.POSITION, 0);
        adapterImageView = new AdapterImageView(mList, this);

        adapterImageView.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mVp.setAdapter(adapterImageView);
    }

    @Override
    public void initData() {
        // With no URL string the pager stays empty and no page is selected.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // For example "a.jpg,b.jpg" with position 1 gives two pages and opens on b.jpg;
        // String.split drops trailing empty entries but keeps empty ones in the middle.
        String[] urlStr = url.split(",");
        for (String u : urlStr) {
            mList.add(u);
        }
        adapterImageView.notifyDataSetChanged();
        mVp.setCurrentItem(position);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        //透明状态栏
        statusTranslucent();
        //修改状态栏颜色
        StatusBarUtil.setStatusBarMode(this, false);
        StatusBarUtil.FlymeSetStatusBarLightMode(getWindow(), false);
        StatusBarUtil.MIUISetStatusBarLightMode(this, false);
    }
}
