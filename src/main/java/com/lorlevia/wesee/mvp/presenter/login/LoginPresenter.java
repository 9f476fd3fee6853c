/*
 * Sends the login code to the app login endpoint and passes the parsed LoginResponse to the
 * LoginView. Both callbacks close the progress dialog, each behind a null check on the activity,
 * because it may be gone when the reply arrives. The response goes to success without any check of
 * a success flag, so the view has to inspect the result itself.
 */
package com.lorlevia.wesee.mvp.presenter.login;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlevia.wesee.R;
import com.lorlevia.wesee.mvp.view.login.LoginView;
import com.lorlevia.wesee.sdk.base.MvpPresenter;
import com.lorlevia.wesee.sdk.response.FrameCallBack;
import com.lorlevia.wesee.sdk.response.LoginResponse;
import com.lorlevia.wesee.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class LoginPresenter extends MvpPresenter<LoginView> {

    public void login(String code) {
        // isShowLoading says whether the screen wants a spinner, and showProgress returns when it is
        // false, so this shows nothing; LoginActivity shows one when the code arrives.
        if (!getActivity().isShowLoading){
            getActivity().showProgress();
        }

        // No Authorization header is added here, and the code goes out as a post parameter.
        OkHttpUtils.post()
                .url("https://www.backend.example/api/v1/account/auth/app/login")
                .addParams("code", code)
                .build()
                .execute(new FrameCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        if (getActivity()!=null){
                            getActivity().closeProgress();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // super.onResponse is not called here, whereas the detail, like and unlike
                        // callbacks in HomeDetailPresenter do call it.
                        if (getActivity()!=null){
                            getActivity().closeProgress();
                        }
                        // With no view attached, the body is dropped unparsed, but the dialog has
                        // already been closed above.
                        if (getMvpView() != null) {

                            Gson gson = new Gson();
                            try {
                                LoginResponse loginResponse = gson.fromJson(response, new TypeToken<LoginResponse>() {
                                }.getType());
                                getMvpView().success(loginResponse);
                            } catch (Exception e) {
                                ToastUtils.showCenter(getActivity().getString(R.string.data_err));
                            }

                        }

                    }
                });
    }

}
