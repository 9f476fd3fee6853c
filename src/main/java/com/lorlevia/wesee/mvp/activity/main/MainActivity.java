/*
 * Runs the app's main screen: a three-tab bar that switches among the home, subscribe and account
 * fragments inside one container. Each fragment is created and added on first selection, and from
 * then on it is only shown or hidden, so it keeps its state when the user changes tabs. initView
 * builds the tab bar. initData first takes back any fragments the manager restored by tag and only
 * then selects tab 0, because setTabSelection decides between adding and showing by whether a
 * field is null. When a code is stored in the preferences, initData also fetches the account with
 * it and saves the returned uuid and name.
 */
package com.lorlevia.wesee.mvp.activity.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlevia.wesee.R;
import com.lorlevia.wesee.mvp.Constants;
import com.lorlevia.wesee.mvp.fragment.main.AccountFragment;
import com.lorlevia.wesee.mvp.fragment.main.HomeFragment;
import com.lorlevia.wesee.mvp.fragment.main.SubscribeFragment;
import com.lorlevia.wesee.sdk.base.MvpActivity;
import com.lorlevia.wesee.sdk.base.MvpPresenter;
import com.lorlevia.wesee.sdk.response.AccountResponse;
import com.lorlevia.wesee.sdk.response.FrameCallBack;
import com.lorlevia.wesee.utils.SharePreManger;
import com.lorlevia.wesee.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

public class MainActivity extends MvpActivity {


    /**
     * The tab positions 0, 1 and 2 match the order of the list in initView, the cases of
     * setTabSelection and the fragment tags.
     */
    private CommonTabLayout tab;
    /**
     * These fields stay null until a fragment is first added or is found by its tag. A non-null
     * value means the fragment is already in the manager.
     */
    private Fragment subscribeFragment;
    private Fragment homeFragment;
    private Fragment accountFragment;

    @Override
    public MvpPresenter createPersenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    public int setLayoutResurse() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
      tab = findViewById(R.id.tab);

        // The order of entries fixes the positions: 0 is home, 1 is subscribe and 2 is account.
        ArrayList<CustomTabEntity> list =new ArrayList<>();

        // The first icon is shown when the tab is selected and the second when it is not, matching
        // the order of the constructor parameters.
        list.add(new MyCustomTabEntity(getString(R.string.brush),R.mipmap.btn_tab_home_pre,R.mipmap.btn_tab_home));
        list.add(new MyCustomTabEntity(getString(R.string.subscribe),R.mipmap.btn_tab_subscribe_pre,R.mipmap.btn_tab_subscribe));
        list.add(new MyCustomTabEntity(getString(R.string.my),R.mipmap.btn_tab_account_pre,R.mipmap.btn_tab_account));

        tab.setTabData(list);
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                setTabSelection(position);

            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    @Override
    public void initData() {
        // After a rotation or process death the manager has restored the tabs added before; they
        // are taken up by tag instead of being added a second time.
        homeFragment = getSupportFragmentManager().findFragmentByTag("0");
        subscribeFragment = getSupportFragmentManager().findFragmentByTag("1");
        accountFragment = getSupportFragmentManager().findFragmentByTag("2");
        // On a fresh start homeFragment is null, so it is created and added. After a restore, all
        // found fragments are hidden and home is shown.
        setTabSelection(0);
        // TextUtils.isEmpty is true for both null and "", so a missing code skips the request
        // entirely. Otherwise the code is sent as the Authorization header.
        String wxcode = SharePreManger.getInstants(getActivity()).getString(Constants.WXCODE);
        if (!TextUtils.isEmpty(wxcode)){

            OkHttpUtils.get().url("https://app.example/api/v1/activity/activities/mine")
                    .addHeader("Authorization",wxcode)
                    .build().execute(new FrameCallBack() {
                @Override
                public void onResponse(String response, int id) {
                    super.onResponse(response, id);

                    Gson gson = new Gson();

                    try {
                        // If the response is null, fromJson returns null and the call below
                        // throws. That exception, like a null nested data object, ends in the
                        // catch block.
                        AccountResponse accountResponse =   gson.fromJson(response, new TypeToken<AccountResponse>() {}.getType());
                        if (accountResponse.isSuccess()) {

                            // The uuid and name sit two data levels deep in the response and are
                            // stored for use by other screens.
                            SharePreManger.getInstants(MainActivity.this).putString(Constants.UUID,accountResponse.getData().getData().getUuid());
                            SharePreManger.getInstants(MainActivity.this).putString(Constants.NAME,accountResponse.getData().getData().getName());
                        }else{
                            ToastUtils.showCenter(accountResponse.getMessage());
                        }
                    }catch (Exception e){
                        // Any failure to parse or to read the nested fields shows one generic
                        // error message.
                        ToastUtils.showCenter(getString(R.string.data_err));
                    }
                }
            });
        }
    }

    /**
     * Each call builds one transaction that hides every existing fragment and then adds or shows
     * the chosen one, so only one is ever visible. A position outside 0 to 2 hides all of them and
     * shows nothing.
     */
    private void setTabSelection(int position) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        hideFragments(transaction);

        switch (position){
            case 0:
                if (homeFragment==null){
                    homeFragment = new HomeFragment();
                    // The tag is the position as a string, which lets initData find this fragment
                    // again after a restore.
                    transaction.add(android.R.id.tabcontent,homeFragment,"0");
                }else{
                    transaction.show(homeFragment);
                }
                break;

            case 1:
                if (subscribeFragment==null){
                    subscribeFragment = new SubscribeFragment();
                    transaction.add(android.R.id.tabcontent,subscribeFragment,"1");
                }else{
                    transaction.show(subscribeFragment);
                }
                break;

            case 2:
                if (accountFragment==null){
                    accountFragment = new AccountFragment();
                    transaction.add(android.R.id.tabcontent,accountFragment,"2");
                }else{
                    transaction.show(accountFragment);
                }
                break;
        }
        // commitAllowingStateLoss does not throw when the activity has already saved its state,
        // but a change made then may be missing after a restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * The null checks skip fragments that have not been created yet.
     */
    private void hideFragments(FragmentTransaction transaction){
        if (homeFragment!=null){
            transaction.hide(homeFragment);
        }

        if (subscribeFragment!=null){
            transaction.hide(subscribeFragment);
        }

        if (accountFragment!=null){
            transaction.hide(accountFragment);
        }
    }

    private class MyCustomTabEntity implements CustomTabEntity {
        /**
         * Stays "" when the constructor without a title is used.
         */
        private String tabTitle="";
        private int tabSelectedIcon;
        private int tabUnselectedIcon;

        public MyCustomTabEntity(String tabTitle, int tabSelectedIcon, int tabUnselectedIcon) {
            this.tabTitle = tabTitle;
            this.tabSelectedIcon = tabSelectedIcon;
            this.tabUnselectedIcon = tabUnselectedIcon;
        }

        public MyCustomTabEntity(int tabSelectedIcon, int tabUnselectedIcon) {
            this.tabSelectedIcon = tabSelectedIcon;
            this.tabUnselectedIcon = tabUnselectedIcon;
        }

        public MyCustomTabEntity(int titleResource,int tabSelectedIcon, int tabUnselectedIcon) {
             // The title is resolved through the enclosing activity's resources.
             tabTitle = getResources().getString(titleResource);
            this.tabSelectedIcon = tabSelectedIcon;
            this.tabUnselectedIcon = tabUnselectedIcon;
        }

        @Override
        public String getTabTitle() {
            return tabTitle;
        }

        @Override
        public int getTabSelectedIcon() {
            return tabSelectedIcon;
        }

        @Override
        public int getTabUnselectedIcon() {
            return tabUnselectedIcon;
        }
    }
}
