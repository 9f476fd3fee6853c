/*
 * Fragment base that adds a presenter to LazyFragment's inflate-once, visibility-gated
 * lazyLoading. On the first onCreateView the presenter is created and given the host activity,
 * which must be an MvpActivity. It is then bound to this fragment before initView runs; later
 * calls reuse rootView and the presenter. The fragment is its own MvpView for the loading dialog
 * and unbinds the presenter in onDestroy.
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

public abstract class MvpFragment<V extends MvpView ,P extends MvpPresenter> extends Fragment implements MvpView{

    protected View rootView;
    private boolean isInit;
    private boolean isLoad;
    /**
     * Private here, unlike in MvpActivity and LazyFragment, so change it through setShowLoading.
     */
    private boolean isShowLoading = true;
    public DialogLoading dialogLoading;

    private P perenter;

    public MvpFragment(){
        super();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(rootView == null){
            rootView = inflater.inflate(getResource(),null);
            ButterKnife.bind(this, rootView);
            if (perenter == null) {
                perenter = createPersenter();
                // The cast throws ClassCastException if the host activity is not an MvpActivity.
                perenter.setActivity((MvpActivity) getActivity());
            }
            if (perenter == null) {
                throw new NullPointerException("persenter not null");
            }
            // Bound before initView, so subclasses can start presenter calls there.
            perenter.bindView(this);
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

    public abstract P createPersenter();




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
                // Runs on every hide after a load, because isLoad stays true until onDestroy.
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
    public void showProgress() {
        if (!isShowLoading)
            return;

        // Unlike MvpActivity and LazyFragment, this always builds a new dialog and replaces any
        // reference still held.
        dialogLoading = new DialogLoading(getActivity(), R.style.loading_dialog);
        dialogLoading.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                closeProgress();
            }
        });
    }

    @Override
    public void closeProgress() {
        if ((dialogLoading != null) && !getActivity().isFinishing()) {
            dialogLoading.dismiss();
            dialogLoading = null;
        }
    }

    /**
     * 是否展示圈圈
     *
     * @param show show圈圈
     */
    public void setShowLoading(boolean show) {
        isShowLoading = show;
    }

    public P getPerenter(){
        return perenter;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting both flags lets a later onCreateView on a visible fragment run lazyLoading
        // again.
        isLoad = false;
        isInit = false;
        if (perenter != null) {
            perenter.unbindView();
        }
    }


}
