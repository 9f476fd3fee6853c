/*
 * Drives the message detail screen: it fetches a message's detail, likes and unlikes it, posts a
 * comment on it and deletes by uuid. Each request reads the stored token and sends it as
 * Authorization. Each callback first closes the activity's progress dialog behind a null check,
 * then parses the body with Gson only while a view is attached. Results go to HomeDetailView
 * methods, a server-side failure toasts the response message, and a parse failure toasts the data
 * error string. Like, unlike, comment and delete replies are all parsed as LikeResponse.
 */
package com.lorlevia.wesee.mvp.presenter.main;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlevia.wesee.R;
import com.lorlevia.wesee.mvp.Constants;
import com.lorlevia.wesee.mvp.view.main.HomeDetailView;
import com.lorlevia.wesee.sdk.base.MvpPresenter;
import com.lorlevia.wesee.sdk.response.FrameCallBack;
import com.lorlevia.wesee.sdk.response.HomeDetailResponse;
import com.lorlevia.wesee.sdk.response.LikeResponse;
import com.lorlevia.wesee.utils.SharePreManger;
import com.lorlevia.wesee.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class HomeDetailPresenter extends MvpPresenter<HomeDetailView> {

    /**
     * Loads one message's detail by uuid. The view gets success only when isSuccess is true, and
     * otherwise the server's message is toasted.
     */
    public void getDetail(String uuid) {

        // Progress is shown here, unlike in comment; showProgress reuses a dialog that is still
        // open.
        getActivity().showProgress();
        // The token comes from shared preferences under the WXCODE key and is read again on every
        // request, so a changed token takes effect on the next call.
        String token = SharePreManger.getInstants(getActivity()).getString(Constants.WXCODE);
        OkHttpUtils.get()
                .url("https://www.backend.example/api/v1/message/ground/v3/detail")//请求的url
                .addHeader("Authorization", token)
                .addParams("uuid", uuid)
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
                        // super.onResponse runs before the dialog closes here, as in likes and
                        // cancellikes; comment and commentDel skip it.
                        super.onResponse(response, id);
                        if (getActivity()!=null){
                            getActivity().closeProgress();
                        }
                        if (getMvpView()!=null) {
                            Gson gson = new Gson();
                            try {
                                HomeDetailResponse detailResponse = gson.fromJson(response, new TypeToken<HomeDetailResponse>() {
                                }.getType());
                                if (detailResponse.isSuccess()) {
                                    getMvpView().success(detailResponse);
                                } else {
                                    ToastUtils.showCenter(detailResponse.getMessage());
                                }
                            }catch (Exception e){
                                // Any exception from parsing or from the view's success handler
                                // lands here, including the NullPointerException from isSuccess
                                // when an empty body makes Gson return null.
                                ToastUtils.showCenter(getActivity().getString(R.string.data_err));
                            }
                        }

                    }

                });
    }

    /*
    点赞
     */
    public void likes(String uuid) {

        // Posts a like for the message. No progress dialog is opened here, but both callbacks
        // still call closeProgress.
        String token = SharePreManger.getInstants(getActivity()).getString(Constants.WXCODE);
        String url = "https://www.backend.example/api/v1/message/likes?message_uuid=" + uuid;
        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", token)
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
                        super.onResponse(response, id);
                        if (getActivity()!=null){
                            getActivity().closeProgress();
                        }
                        if (getMvpView()!=null) {
                            Gson gson = new Gson();
                            try {
                                LikeResponse likeResponse = gson.fromJson(response, new TypeToken<LikeResponse>() {
                                }.getType());
                                if (likeResponse.isSuccess()) {
                                  // A data value of -2 or of -1 toasts the same already-liked
                                  // message, and any other value toasts nothing. LikeSuccess is
                                  // then called with the response in every success case, so the
                                  // view decides how to update from the data value.
                                  switch (likeResponse.getData()){
                                      case -2: ToastUtils.showCenter("您已点赞过此评论");break;
                                      case -1: ToastUtils.showCenter("您已点赞过此评论");break;
                                  }
                                    getMvpView().LikeSuccess(likeResponse);
                                } else {
                                    ToastUtils.showCenter(likeResponse.getMessage());
                                }
                            }catch (Exception e){
                                ToastUtils.showCenter(getActivity().getString(R.string.data_err));
                            }
                        }

                    }

                });
    }

    /*
    取消点赞
     */
    public void cancellikes(String uuid) {

        // Removes a like by sending DELETE to the same URL that likes posts to, with the uuid in
        // the query string.
        String token = SharePreManger.getInstants(getActivity()).getString(Constants.WXCODE);
        String url = "https://www.backend.example/api/v1/message/likes?message_uuid=" + uuid;
        OkHttpUtils.delete()
                .url(url)      //请求的url
                .addHeader("Authorization", token)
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
                        super.onResponse(response, id);
                        if (getActivity()!=null){
                            getActivity().closeProgress();
                        }
                        if (getMvpView()!=null) {
                            Gson gson = new Gson();
                            try {
                                LikeResponse likeResponse = gson.fromJson(response, new TypeToken<LikeResponse>() {
                                }.getType());
                                if (likeResponse.isSuccess()) {
                                    // -3 toasts a not-yet-liked message, -2 and -1 both toast that
                                    // the like was cancelled, and other values toast nothing.
                                    // unLikeSuccess still follows in every success case, even for
                                    // -3, where nothing was removed.
                                    switch (likeResponse.getData()) {
                                        case -3:
                                            ToastUtils.showCenter("您还未点赞过此评论哦");
                                            break;
                                        case -2:
                                            ToastUtils.showCenter("已取消点赞");
                                            break;
                                        case -1:
                                            ToastUtils.showCenter("已取消点赞");
                                            break;
                                    }
                                    getMvpView().unLikeSuccess(likeResponse);
                                } else {
                                    ToastUtils.showCenter(likeResponse.getMessage());
                                }
                            } catch (Exception e) {
                                ToastUtils.showCenter(getActivity().getString(R.string.data_err));
                            }
                        }

                    }

                });
    }


    /*
    评论
   */
    public void comment(String uuid, String content) {

        // As in LoginPresenter, this shows nothing: showProgress returns when isShowLoading is
        // false.
        if (!getActivity().isShowLoading){
            getActivity().showProgress();
        }
        // The token is read after the progress check, so the header carries whatever value is
        // stored at send time.
        String token = SharePreManger.getInstants(getActivity()).getString(Constants.WXCODE);

        // master_uuid carries the uuid of the message being commented on and content carries the
        // text.
        OkHttpUtils.post()
                .url("https://www.backend.example/api/v1/message/ground/comment")
                .addHeader("Authorization", token)
                .addParams("master_uuid", uuid)
                .addParams("content", content)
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
                        if (getActivity()!=null){
                            getActivity().closeProgress();
                        }
                        if (getMvpView()!=null) {
                            Gson gson = new Gson();
                            try {
                                // The comment reply is read as LikeResponse only for isSuccess and
                                // getMessage, since CommentSuccess takes no data from it.
                                LikeResponse commentResponse = gson.fromJson(response, new TypeToken<LikeResponse>() {
                                }.getType());
                                if (commentResponse.isSuccess()) {
                                    getMvpView().CommentSuccess();
                                } else {
                                    ToastUtils.showCenter(commentResponse.getMessage());
                                }
                            }catch (Exception e){
                                ToastUtils.showCenter(getActivity().getString(R.string.data_err));
                            }
                        }

                    }

                });
    }

    /*
      评论删除
     */
    public void commentDel(String uuid) {

        // Unlike comment, this opens the dialog with no isShowLoading check, and its callbacks
        // close it again.
        getActivity().showProgress();
        // The uuid goes into the path of the ground URL here, not into a query string as in the
        // like URLs.
        String url = "https://www.backend.example/api/v1/message/ground/" + uuid;
        String token = SharePreManger.getInstants(getActivity()).getString(Constants.WXCODE);
        OkHttpUtils.delete()
                .url(url)      //请求的url
                .addHeader("Authorization", token)
                .build()
                .execute(new FrameCallBack() {

                    // The base onError shows the failure, as for the other requests, and the
                    // dialog is closed.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        if (getActivity()!=null){
                            getActivity().closeProgress();
                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (getActivity()!=null){
                            getActivity().closeProgress();
                        }
                        if (getMvpView()!=null) {
                            Gson gson = new Gson();
                            try {
                                LikeResponse deleteResponse = gson.fromJson(response, new TypeToken<LikeResponse>() {
                                }.getType());
                                // deleSuccess runs only when the server reports success.
                                if (deleteResponse.isSuccess()) {
                                    getMvpView().deleSuccess();

                                }
                                // This toast sits outside the success branch, so the server
                                // message shows after a successful delete as well as after a
                                // rejected one.
                                ToastUtils.showCenter(deleteResponse.getMessage());
                            }catch (Exception e){
                                // A parse failure or an exception thrown by deleSuccess shows the
                                // data error toast, so the view may already have updated before
                                // this runs.
                                ToastUtils.showCenter(getActivity().getString(R.string.data_err));
                            }
                        }

                    }

                });
    }


}
