/*
 * Base activity for screens backed by an MvpPresenter; it is also the MvpView that presenters use
 * for the loading dialog. onCreate calls superCreate before the platform onCreate, then sets the
 * layout, binds views, and creates and wires the presenter once. It then styles the status bar,
 * reads intent data, and finally calls initView and initData. onDestroy unbinds the presenter's
 * view, which is how late network callbacks find a null view.
 */
package com.lorlevia.wesee.sdk.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.lorlevia.wesee.R;
import com.lorlevia.wesee.utils.StatusBarUtil;
import com.lorlevia.wesee.widget.dialog.DialogLoading;

public abstract class MvpActivity<V extends MvpView, P extends MvpPresenter> extends AppCompatActivity implements MvpView {


    /**
     * Created once per instance from createPersenter; a subclass may return null, and each use
     * here checks for that.
     */
    private P perenter;

    /**
     * Presenters read this too; when false, showProgress returns at once.
     */
    public boolean isShowLoading = true;
    public DialogLoading dialogLoading;
    public int state;

    public Bundle bundle;
    public Intent intent;
    /**
     * When true, touches no longer hide the keyboard.
     */
    protected boolean isTouch = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // Hook for subclasses to run code before AppCompatActivity.onCreate; the default does
        // nothing.
        superCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(setLayoutResurse());
        ButterKnife.bind(this);
        // The presenter is created after views are bound, so createPersenter may use them, and it
        // exists before initView and initData run.
        if (perenter == null) {
            perenter = createPersenter();
            if (perenter != null) {
                // setActivity comes before bindView, and presenters call getActivity() as soon as
                // they start a request.
                perenter.setActivity(this);
                perenter.bindView(this);
            }
        }


        StatusBarUtil.setStatusBarMode(this, true);
        StatusBarUtil.FlymeSetStatusBarLightMode(getWindow(), true);
        StatusBarUtil.MIUISetStatusBarLightMode(this, true);
        if (getSupportActionBar() != null) {

            getSupportActionBar().hide();

        }

        statusTranslucent();
        intent = getIntent();
        state = intent.getIntExtra("status", 0);
        // Unlike BaseActivity, bundle is filled on both branches, so it is set whenever the intent
        // has extras.
        if(state == 0){
            bundle = intent.getExtras();
            if(bundle!=null){
               state = bundle.getInt("status",0);
            }
        }else{
            bundle = intent.getExtras();
        }


        initView();
        initData();



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(perenter!=null){
            // Clears the view reference so callbacks arriving later skip their view updates;
            // SubsDetailPresenter checks getMvpView for null.
            perenter.unbindView();
        }
    }

    public abstract P createPersenter();


    public abstract void initData();

    public abstract int setLayoutResurse();

    public abstract void initView();

    public P getPerenter(){
        return perenter;
    };

    public void superCreate(@Nullable Bundle savedInstanceState){

    }

    /**
     * Same steps as BaseActivity.statusTranslucent: the translucent flag is added and finally
     * cleared, leaving a transparent status bar with dark icons over a full-screen layout.
     */
    public void statusTranslucent() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = window.getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
            window.setAttributes(localLayoutParams);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            //布局延伸到状态栏下方，状态栏使用深色图标
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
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

    /**
     * Builds the loading dialog, which shows itself, unless one is still open; isShowLoading false
     * skips it.
     */
    @Override
    public void showProgress() {
        if (!isShowLoading)
            return;

        if (dialogLoading == null) {
            dialogLoading = new DialogLoading(this, R.style.loading_dialog);
        }
        // Routing the dismissal through closeProgress clears the field, so a later showProgress
        // builds a new dialog.
        dialogLoading.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                closeProgress();
            }
        });
    }

    @Override
    public void closeProgress() {
        // Nothing happens while the activity is finishing, and dialogLoading keeps its reference.
        if ((dialogLoading != null) && !isFinishing()) {
            dialogLoading.dismiss();
            dialogLoading = null;
        }

    }

    /**
     * Always returns this, so presenters and callers can treat the host as a plain Activity.
     */
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onBackPressed() {
        // The dialog is closed before the default back handling runs.
        closeProgress();
        super.onBackPressed();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With isTouch true, keyboard hiding is skipped entirely; otherwise the same focus check
        // as in BaseActivity applies.
        if (!isTouch) {
            InputMethodManager im = (InputMethodManager) MvpActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (MvpActivity.this.getCurrentFocus() != null && MvpActivity.this.getCurrentFocus().getWindowToken() != null) {
                im.hideSoftInputFromWindow(MvpActivity.this.getCurrentFocus().getWindowToken(), 0);
                return super.dispatchTouchEvent(ev);
            }
        }
        return super.dispatchTouchEvent(ev);

    }
}
