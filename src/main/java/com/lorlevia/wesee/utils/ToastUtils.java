package com.lorlevia.wesee.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

    private static Context context;

    /** Called by BaseApplication, since showCenter takes no context. */
    public static void init(Context context) {
        ToastUtils.context = context.getApplicationContext();
    }

    /** A null msg (a server reply without a message) shows nothing. */
    public static void showCenter(String msg) {
        if (msg == null) {
            return;
        }
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
