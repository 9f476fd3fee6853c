/*
 * Converts dp to pixels by screen density, rounded: 10dp at 1.5 gives 15.
 */
package com.lorlevia.wesee.utils;

import android.content.Context;

public class Dptool {

    public static int dip2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
