/*
 * The login screen. It skips straight to MainActivity when a login value is already stored;
 * otherwise it starts a WeChat authorization request when tapped. The WeChat result comes back as
 * a WechatLoginEvent over EventBus, so the activity must stay registered between onCreate and
 * onDestroy. The event's code goes to the presenter's login call. The presenter's success callback
 * then saves the returned data under WXCODE and opens MainActivity, finishing this screen, or it
 * shows the server's message when the request failed.
 */
package com.lorlevia.wesee.mvp.activity.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lorlevia.wesee.R;
import com.lorlevia.wesee.mvp.Constants;
import com.lorlevia.wesee.mvp.activity.main.MainActivity;
import com.lorlevia.wesee.mvp.presenter.login.LoginPresenter;
import com.lorlevia.wesee.mvp.view.login.LoginView;
import com.lorlevia.wesee.sdk.base.MvpActivity;
import com.lorlevia.wesee.sdk.event.WechatLoginEvent;
import com.lorlevia.wesee.sdk.response.LoginResponse;
import com.lorlevia.wesee.utils.IntentUtils;
import com.lorlevia.wesee.utils.SharePreManger;
import com.lorlevia.wesee.utils.StatusBarUtil;
import com.lorlevia.wesee.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends MvpActivity<LoginView, LoginPresenter> implements LoginView {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so the registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        StatusBarUtil.setStatusBarMode(this, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void initData() {


    }

    @Override
    public void initView() {

        // A non-empty stored value means an earlier login succeeded, so this screen is left at
        // once.
        String wxcode = SharePreManger.getInstants(this).getString(Constants.WXCODE);
        if (!TextUtils.isEmpty(wxcode)) {
            IntentUtils.startIntentFinish(this, MainActivity.class);
        }

        findViewById(R.id.ll_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loginToWeiXin();
            }
        });

    }

    /**
     * 登录到微信
     */
    private void loginToWeiXin() {
        // Signature checking is turned on, and the app id is registered before the installed check
        // so the later request can be sent.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this,
                "YOUR_WECHAT_APP_ID", true);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        if (!(iwxapi != null && iwxapi.isWXAppInstalled())) {
            Toast.makeText(this, R.string.user_without_wechat,
                    Toast.LENGTH_SHORT).show();
        } else {

            SendAuth.Req req = new SendAuth.Req();

            // This scope asks for the user's profile permission, and WeChat returns the state
            // value unchanged in its response.
            req.scope = "snsapi_userinfo";

            req.state = "wechat_sdk_demo_test_neng";

            iwxapi.sendReq(req);

        }
    }

    @Override
    public int setLayoutResurse() {
        return R.layout.activity_login;
    }

    /**
     * Runs on the main thread because it shows progress and leads to UI changes. When the code is
     * empty, the presenter is not called.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLoginCode(WechatLoginEvent event) {
        showProgress();
        if (!TextUtils.isEmpty(event.getCode())) {
            getPerenter().login(event.getCode());
        }

    }

    @Override
    public LoginPresenter createPersenter() {
        return new LoginPresenter();
    }

    @Override
    public void success(LoginResponse response) {

        // The response data itself is what gets stored as the WXCODE value, and initView checks
        // that value on later launches.
        if (response.isSuccess()) {
            SharePreManger.getInstants(this).putString(Constants.WXCODE, response.getData());
            IntentUtils.startIntentFinish(this, MainActivity.class);
        } else {
            ToastUtils.showCenter(response.getMessage());
        }

    }
}
