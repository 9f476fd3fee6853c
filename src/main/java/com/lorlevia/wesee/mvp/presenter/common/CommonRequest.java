/*
 * Static helpers that like or unlike a message from places without a presenter, and they leave all
 * handling of the reply to the caller's FrameCallBack. Both read the stored token on every call
 * and send it as the Authorization header, and they differ only in the HTTP method used on the
 * same URL.
 */
package com.lorlevia.wesee.mvp.presenter.common;

import android.content.Context;

import com.lorlevia.wesee.mvp.Constants;
import com.lorlevia.wesee.sdk.response.FrameCallBack;
import com.lorlevia.wesee.utils.SharePreManger;
import com.zhy.http.okhttp.OkHttpUtils;

public class CommonRequest {


    /*
    点赞
     */
    public static void likes(Context context, String uuid, FrameCallBack callback) {
        String token = SharePreManger.getInstants(context).getString(Constants.WXCODE);
        // The uuid is appended to the query string as given, with no encoding here.
        String url = "https://www.backend.example/api/v1/message/likes?message_uuid=" + uuid;
        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", token)
                .build()
                .execute(callback);
    }

    /*
    取消点赞
     */
    public static void cancellikes(Context context, String uuid, FrameCallBack callback) {
        String token = SharePreManger.getInstants(context).getString(Constants.WXCODE);
                String url = "https://www.backend.example/api/v1/message/likes?message_uuid=" + uuid;
        // A DELETE on the same likes URL that likes posts to is what removes the like.
        OkHttpUtils.delete()
                .url(url)      //请求的url
                .addHeader("Authorization", token)
                .build()
                .execute(callback);
    }


}
