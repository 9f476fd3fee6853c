/*
 * Loading-dialog contract that MvpActivity and MvpFragment implement, so presenters can show and
 * close progress on either host.
 */
package com.lorlevia.wesee.sdk.base;

public interface MvpView {

    /**
     * 展示loading
     */
    void showProgress();

    /**
     * 关闭loading
     */
    void closeProgress();
}
