/*
 * Fetches one detail record over HTTP and passes it to the bound SubsDetailView. getDetail reads a
 * stored code from SharePreManger and sends it as the Authorization header on a GET whose URL ends
 * in the given id. On reply it closes the progress dialog, parses the body with Gson, and either
 * calls getSuccess or shows a toast. setActivity must have been called first, since getActivity()
 * is used before the request with no null check.
 */
package com.lorlevia.wesee.mvp.presenter.subs;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlevia.wesee.R;
import com.lorlevia.wesee.mvp.Constants;
import com.lorlevia.wesee.mvp.view.subs.SubsDetailView;
import com.lorlevia.wesee.sdk.base.MvpPresenter;
import com.lorlevia.wesee.sdk.response.FrameCallBack;
import com.lorlevia.wesee.sdk.response.SubDetailResponse;
import com.lorlevia.wesee.utils.SharePreManger;
import com.lorlevia.wesee.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class SubsDetailPresenter extends MvpPresenter<SubsDetailView> {

    public void getDetail(String id) {

        // As in LoginPresenter, this shows nothing: showProgress returns when isShowLoading is
        // false.
        if (!getActivity().isShowLoading) {
            getActivity().showProgress();
        }
        // The stored value is sent unchanged as the Authorization header value.
        String code = SharePreManger.getInstants(getActivity()).getString(Constants.WXCODE);

        // The id is appended as-is with no URL encoding, so it must already be a valid path
        // segment.
        String url = "https://api.app.example/api/v1/message/messages/v3/app/" + id;

        OkHttpUtils.get().url(url).addHeader("Authorization", code).build().execute(new FrameCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // FrameCallBack's own error handling runs first; the dialog is then closed only if
                // an activity is still set.
                super.onError(call, e, id);
                if (getActivity() != null) {
                    getActivity().closeProgress();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // The dialog is closed before the view check, so it goes away even after onDestroy
                // has unbound the view.
                if (getActivity() != null) {
                    getActivity().closeProgress();
                }
                // A null view means MvpActivity.onDestroy already called unbindView, so the reply
                // is dropped.
                if (getMvpView() != null) {
                    Gson gson = new Gson();
                    try {

                        SubDetailResponse subDetailResponse = gson.fromJson(response, new TypeToken<SubDetailResponse>() {
                        }.getType());
                        if (subDetailResponse.isSuccess()) {
                            getMvpView().getSuccess(subDetailResponse);
                        } else {
                            ToastUtils.showCenter(subDetailResponse.getMessage());
                        }
                    } catch (Exception e) {
                        ToastUtils.showCenter(getActivity().getString(R.string.data_err));
                    }

                }
            }
        });

    }
}
