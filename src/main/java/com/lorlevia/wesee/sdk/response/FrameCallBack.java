package com.lorlevia.wesee.sdk.response;

import android.util.Log;

import com.lorlevia.wesee.utils.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Shared string callback for HTTP requests: shows errors as a centered toast and logs the raw
 * body.
 */
public class FrameCallBack extends StringCallback {
    @Override
    public void onError(Call call, Exception e, int id) {
        // A failed host lookup gets an extra short connection failure toast.
        if (e.getMessage() != null && e.getMessage().startsWith("Unable to resolve host")) {
            ToastUtils.showCenter("连接失败");
        }
        // Runs for every error, so the raw exception message is shown as well; ToastUtils shows
        // nothing for an exception without a message.
        ToastUtils.showCenter(e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        // Only logs the body under the hige tag; subclasses override this to use it.
        Log.i("hige", response);
    }

    @Override
    public void inProgress(float progress, long total, int id) {
        super.inProgress(progress, total, id);
    }
}
