/*
 * PopupWindow that changes how it places itself on Android 7. On exactly API 24, showAtLocation
 * becomes a drop-down shifted up by the measured content height. On API 24 and later,
 * showAsDropDown(anchor) first sizes the popup to fill the screen below the anchor.
 */
package com.lorlevia.wesee.sdk.base;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

public class BasePopupWindow extends PopupWindow {

    public Activity activity;

    public BasePopupWindow(Activity context) {
        super(context);
        this.activity = context;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // 仅在7.0上改用showAsDropDown
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            // 获取popView对象
            View contentView = getContentView();
            // measure(0, 0) uses UNSPECIFIED specs, so h is the content's natural height; with 300
            // px content and y 0 the popup is dropped 300 px upward.
            contentView.measure(0, 0);
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            int h = contentView.getMeasuredHeight();
            showAsDropDown(parent, x, y - h, gravity);
        } else {
            // 调用父类的方法
            super.showAtLocation(parent, gravity, x, y);
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        // 7.0判断
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 用来定位的
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // 获取anchor控件的底边位置
            final int anchorHeight = visibleFrame.bottom;
            // Example: a 1920 px display with the anchor bottom at 400 gives a popup 1520 px tall.
            final int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
            // 然后设置popwrapwindow的高度为anchor下方剩余的屏幕高度
            setHeight(screenHeight - anchorHeight);
        }
        super.showAsDropDown(anchor);
    }
}
