package com.lorlevia.wesee.sdk.listener;

/**
 * 网络回调结果函数
 */

public interface MvpListener<T> {
    /**
     * 成功的回调接口
     */
    void onSucceed(T t);

    /**
     * 错误的回调接口
     */
    void onFailed(String msg);
}
