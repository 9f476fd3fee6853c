/*
 * Base for activities without a presenter. onCreate first reads a "status" int from the intent and
 * sets light status bar modes. It then runs a fixed order: beforInitView, setContentView with
 * setLayoutResurse, ButterKnife binding, hiding the action bar, statusTranslucent, initView,
 * initData. Any touch while a view holds focus also hides the soft keyboard before normal
 * dispatch.
 */
package com.lorlevia.wesee.sdk.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.lorlevia.wesee.utils.StatusBarUtil;

public abstract class BaseActivity extends AppCompatActivity {


    public Bundle bundle;

    public boolean isNetwork;

    public boolean isRefresh;

    public boolean isLoadmore;

    public Intent intent;

    public Bundle savedInstance;

    public int state;
    private boolean isTranslucent = true;
    public boolean isNavigationBar = false;

    /**
     * Static, so it holds the simple name of whichever subclass ran onCreate last, shared by all
     * instances.
     */
    public static String TAG;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.savedInstance = savedInstanceState;
        intent = getIntent();
        state = intent.getIntExtra("status", 0);
        // A status of 0, which is also the default when the extra is absent, counts as unset;
        // bundle is only assigned in that case and otherwise stays null.
        if(state == 0){
            bundle = intent.getExtras();
            if(bundle != null){
                state = bundle.getInt("status",0);
            }
        }



        TAG = getClass().getSimpleName();
        StatusBarUtil.setStatusBarMode(this, true);
        StatusBarUtil.FlymeSetStatusBarLightMode(getWindow(), true);
        StatusBarUtil.MIUISetStatusBarLightMode(this, true);

        // beforInitView runs before setContentView, so it cannot use bound views; ButterKnife.bind
        // must follow setContentView or bound fields stay null.
        beforInitView();
        setContentView(setLayoutResurse());
        ButterKnife.bind(this);

        if (getSupportActionBar() != null) {

            getSupportActionBar().hide();
        }

        // Runs after the action bar is hidden and before initView, so subclasses see the final
        // window flags.
        statusTranslucent();


        initView();
        initData();
    }

    public abstract void beforInitView();



    public abstract void initData();

    public abstract int setLayoutResurse();

    public abstract void initView();


    /**
     * On KitKat and later, FLAG_TRANSLUCENT_STATUS is set twice and then cleared at the end. The
     * net result is a layout drawn under the status bar with dark icons, plus a transparent bar
     * color on Lollipop and later.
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

            // 内容延伸到状态栏下方，状态栏使用深色图标
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            // setStatusBarColor only takes effect while the window draws its own system bar
            // backgrounds.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When any view has focus and a window token, every touch hides the keyboard, including
        // taps on the focused field itself. The event is dispatched normally on both paths.
        InputMethodManager im=(InputMethodManager) BaseActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(BaseActivity.this.getCurrentFocus()!=null&&BaseActivity.this.getCurrentFocus().getWindowToken()!=null) {
            im.hideSoftInputFromWindow(BaseActivity.this.getCurrentFocus().getWindowToken(), 0);
            return super.dispatchTouchEvent(ev);
        }

        return super.dispatchTouchEvent(ev);
    }
}
