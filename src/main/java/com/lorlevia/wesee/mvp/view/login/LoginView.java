/*
 * View contract for the login screen: success receives the parsed LoginResponse.
 */
package com.lorlevia.wesee.mvp.view.login;

import com.lorlevia.wesee.sdk.base.MvpView;
import com.lorlevia.wesee.sdk.response.LoginResponse;

public interface LoginView extends MvpView {

    void success(LoginResponse response);
}
