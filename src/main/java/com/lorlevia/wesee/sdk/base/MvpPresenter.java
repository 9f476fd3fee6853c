/*
 * Holds the view and activity a presenter works with. MvpActivity and MvpFragment set both after
 * creating the presenter. unbindView clears only the view, so getActivity still returns the
 * activity after the screen is destroyed while getMvpView returns null.
 */
package com.lorlevia.wesee.sdk.base;

public class MvpPresenter<V extends  MvpView> {

    private V mMvpView;

    private MvpActivity activity;


    /**
     * 绑定View
     */
    public void bindView(V mMVPView) {
        mMvpView = mMVPView;
    }

    /**
     * 解绑View，设置View为空，释放内存
     */
    public void unbindView() {

        if(mMvpView!=null){
            mMvpView = null;
        }
    }

    public V getMvpView(){
        return mMvpView;
    }

    public boolean isBindView(){
        return mMvpView != null;
    }

    public MvpActivity getActivity() {
        return activity;
    }

    public void setActivity(MvpActivity activity) {
        this.activity = activity;
    }
}
