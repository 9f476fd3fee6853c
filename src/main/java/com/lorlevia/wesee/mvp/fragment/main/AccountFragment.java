/*
 * Shows the signed-in user's profile on the account tab and offers logout. On first load,
 * lazyLoading reads the value stored under Constants.WXCODE and, if there is one, sends it as the
 * Authorization header of a GET request. A successful reply is parsed with Gson, kept in
 * mDataBeanX and drawn by setData. A failed reply or a parse error only shows a toast. The logout
 * button clears the stored preferences and moves to LoginActivity.
 */
package com.lorlevia.wesee.mvp.fragment.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlevia.wesee.R;
import com.lorlevia.wesee.mvp.Constants;
import com.lorlevia.wesee.mvp.activity.login.LoginActivity;
import com.lorlevia.wesee.sdk.base.LazyFragment;
import com.lorlevia.wesee.sdk.response.AccountResponse;
import com.lorlevia.wesee.sdk.response.FrameCallBack;
import com.lorlevia.wesee.utils.GlideUtils;
import com.lorlevia.wesee.utils.IntentUtils;
import com.lorlevia.wesee.utils.SharePreManger;
import com.lorlevia.wesee.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

public class AccountFragment extends LazyFragment  {


    @BindView(R.id.iv_login_out)
    ImageView mIvLoginOut;
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.iv_pro)
    ImageView mIvPro;
    @BindView(R.id.tv_name)
    TextView mTvName;

    @Override
    protected int getResource() {
        return R.layout.fragment_account;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    public void lazyLoading() {
            String wxcode = SharePreManger.getInstants(getActivity()).getString(Constants.WXCODE);
            // With no stored value no request is made, so the name, head image and badge keep
            // their layout defaults.
            if (!TextUtils.isEmpty(wxcode)) {
                OkHttpUtils
                        .get()
                        .url("https://www.app-host.example/api/v1/activity/activities/mine")
                        .addHeader("Authorization", wxcode)
                        .build()
                        .execute(new FrameCallBack() {
                            @Override
                            public void onResponse(String response, int id) {
                                super.onResponse(response, id);
                                Gson gson = new Gson();
                                try {
                                    AccountResponse accountResponse = gson.fromJson(response, new TypeToken<AccountResponse>() {
                                    }.getType());
                                    // A reply Gson cannot parse, or one that parses to null,
                                    // throws here and ends in the catch below with the generic
                                    // data error toast.
                                    if (accountResponse.isSuccess()) {
                                        // The field must be set before setData, because setData
                                        // reads it rather than taking a parameter.
                                        mDataBeanX = accountResponse.getData();
                                        setData();
                                    } else {
                                        ToastUtils.showCenter(accountResponse.getMessage());
                                    }

                                } catch (Exception e) {
                                    ToastUtils.showCenter(getString(R.string.data_err));
                                }
                            }
                        });

            }
    }

    @Override
    public void stopLoad() {

    }

    private void setData() {
        mTvName.setText(mDataBeanX.getData().getName());
        GlideUtils.setUserHead(mDataBeanX.getData().getHead_image_url(),mIvHead);
        // The badge is hidden only when the role is exactly the string "0"; any other value, null
        // included, shows it.
        mIvPro.setVisibility("0".equals(mDataBeanX.getData().getRole())?View.GONE:View.VISIBLE);
    }


    private AccountResponse.DataBeanX mDataBeanX;

    @OnClick(R.id.iv_login_out)
    public void onViewClicked() {
        // Clearing the whole preference store also drops the stored Authorization value, so the
        // next load of this tab sends no request.
        SharePreManger.getInstants(getActivity()).clear();
        IntentUtils.startIntentFinish(getActivity(), LoginActivity.class);
    }

}
