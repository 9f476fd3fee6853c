/*
 * Fragment base that inflates its layout once and defers loading until the fragment exists and is
 * visible. onCreateView and setUserVisibleHint both call isCanLoadData. That method runs
 * lazyLoading once per fragment life and calls stopLoad when the fragment is hidden after a load.
 * OkHttpUtils requests tagged with this fragment are cancelled when its view is destroyed.
 */
package com.lorlevia.wesee.sdk.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lorlevia.wesee.R;
import com.lorlevia.wesee.widget.dialog.DialogLoading;
import com.zhy.http.okhttp.OkHttpUtils;

public abstract class LazyFragment extends Fragment {

    protected View rootView;
    /**
     * True from the first onCreateView until onDestroy; before that isCanLoadData does nothing.
     */
    private boolean isInit;
    /**
     * Set after the first lazyLoading so later visibility changes do not reload; only onDestroy
     * resets it.
     */
    private boolean isLoad;
    public boolean isShowLoading = true;
    public DialogLoading dialogLoading;

    public LazyFragment(){
        super();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(rootView == null){
            // rootView is reused across onCreateView calls. If it is still attached to an old
            // parent it is detached below, because a view that has a parent cannot be added again.
            rootView = inflater.inflate(getResource(),null);
            ButterKnife.bind(this, rootView);
            initView(rootView);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if(parent != null){
            parent.removeView(rootView);
        }
        isInit = true;
        isCanLoadData();
        return rootView;
    }




    protected abstract void initView(View rootView);

    protected  abstract int getResource();

    public abstract void lazyLoading();

    public abstract void stopLoad();

    public void isCanLoadData() {
        if (!isInit) {
            return;
        }
        if (getUserVisibleHint()) {
            if (!isLoad) {
                lazyLoading();
                isLoad = true;
            }
        } else{
            if (isLoad) {
                // Runs on every hide after a load, since isLoad stays true.
                stopLoad();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only requests built with this fragment as their tag are cancelled.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isLoad = false;
        isInit = false;
    }

    /**
     * Creates the dialog, which shows itself, or reuses one still open, and sets a dismiss listener.
     */
    public void showProgress() {
        if (!isShowLoading)
            return;

        if (dialogLoading == null) {
            dialogLoading = new DialogLoading(getActivity(), R.style.loading_dialog);
        }
        // Any dismissal, including one by the user, goes through closeProgress, so the field is
        // cleared and the next call builds a fresh dialog.
        dialogLoading.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                closeProgress();
            }
        });
    }

    public void closeProgress() {
        // Nothing happens while the activity is finishing, and dialogLoading then keeps its
        // reference.
        if ((dialogLoading != null) && !getActivity().isFinishing()) {
            dialogLoading.dismiss();
            dialogLoading = null;
        }
    }
}
