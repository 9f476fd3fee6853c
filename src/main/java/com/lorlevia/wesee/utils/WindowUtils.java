package com.lorlevia.wesee.utils;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class WindowUtils {

    /**
     * Dims the activity behind a popup that has just been shown, and brings it back when the popup
     * is dismissed (this replaces the popup's dismiss listener).
     */
    public static void setAlpha(final Activity activity, PopupWindow popupWindow) {
        setWindowAlpha(activity, 0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(activity, 1f);
            }
        });
    }

    private static void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
