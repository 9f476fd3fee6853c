package com.lorlevia.wesee.sdk.base;

import android.app.Application;

import com.lorlevia.wesee.utils.ToastUtils;

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // ToastUtils.showCenter takes no context, so it keeps this one.
        ToastUtils.init(this);
    }
}
