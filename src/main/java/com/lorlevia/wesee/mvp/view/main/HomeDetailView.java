/*
 * Callbacks a presenter uses to report finished actions on a detail item to its screen; only the
 * like calls and the detail load carry a response object.
 */
package com.lorlevia.wesee.mvp.view.main;

import com.lorlevia.wesee.sdk.base.MvpView;
import com.lorlevia.wesee.sdk.response.HomeDetailResponse;
import com.lorlevia.wesee.sdk.response.LikeResponse;

public interface HomeDetailView extends MvpView {

    void LikeSuccess (LikeResponse response);

    void unLikeSuccess(LikeResponse response);

    void deleSuccess();

    void CommentSuccess();

    void success(HomeDetailResponse data);
}
