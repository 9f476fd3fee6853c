/*
 * View contract for SubsDetailPresenter: getSuccess gets only responses whose isSuccess was true.
 */
package com.lorlevia.wesee.mvp.view.subs;

import com.lorlevia.wesee.sdk.base.MvpView;
import com.lorlevia.wesee.sdk.response.SubDetailResponse;

public interface SubsDetailView extends MvpView {

    void getSuccess(SubDetailResponse data);
}
