package com.lorlevia.wesee.utils;

import android.os.SystemClock;

public class ButtonUtils {

    private static final long MIN_CLICK_DELAY_TIME = 1000;

    /** Uptime of the last click that went ahead; negative until the first one. */
    private static long lastClickTime = -1;

    /**
     * True when the click may go ahead: it is the first one, or more than a second has passed
     * since the last one that went ahead. The name is the callers'.
     */
    public static boolean isFastClick() {
        long now = SystemClock.uptimeMillis();
        if (lastClickTime >= 0 && now - lastClickTime <= MIN_CLICK_DELAY_TIME) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
