/*
 * Checks each utility rule directly on fixed strings, with no backend. The relative time and title
 * time are measured against one fixed "now", the picture size is parsed from a trailing _WxH.png,
 * and the click throttle is tracked on Robolectric's clock.
 */
package com.lorlevia.wesee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.lorlevia.wesee.sdk.response.FrameCallBack;
import com.lorlevia.wesee.utils.ButtonUtils;
import com.lorlevia.wesee.utils.DateFormatUtils;
import com.lorlevia.wesee.utils.TextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/**
 * The rules that the feeds and details rest on: times, picture sizes, the click throttle and the
 * shared error callback.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsRulesTest {

    /**
     * A fixed "now", so the results do not depend on the real date.
     */
    private static final String NOW = "2024-05-03 12:00:00";

    @Test
    public void relativeTimesStepFromMinutesToTheDate() {
        // Measured back from NOW: 30 seconds is just now, 5 minutes and 3 hours (09:00 to 12:00)
        // are counted as such, 2 days likewise, about two months falls back to the plain date, and
        // a null time gives an empty string.
        assertEquals("刚刚", DateFormatUtils.getTimeDifference(null, NOW, "2024-05-03 11:59:30"));
        assertEquals("5分钟前", DateFormatUtils.getTimeDifference(null, NOW, "2024-05-03 11:55:00"));
        assertEquals("3小时前", DateFormatUtils.getTimeDifference(null, NOW, "2024-05-03 09:00:00"));
        assertEquals("2天前", DateFormatUtils.getTimeDifference(null, NOW, "2024-05-01 12:00:00"));
        assertEquals("2024-03-01", DateFormatUtils.getTimeDifference(null, NOW, "2024-03-01 12:00:00"));
        assertEquals("", DateFormatUtils.getTimeDifference(null, NOW, null));
    }

    @Test
    public void titleTimeIsTheNewestOnNowsDayElseTheDay() {
        // The calendar day decides: 00:10 on NOW's day is newest, while 23:59 the day before is
        // shown as that date although only about 12 hours earlier.
        assertEquals("最新刷屏", DateFormatUtils.getTitleTime("2024-05-03 00:10:00", NOW));
        assertEquals("5月2日", DateFormatUtils.getTitleTime("2024-05-02 23:59:00", NOW));
        // Two times on the same day format alike, so getForMatTime depends only on the date part.
        assertEquals(DateFormatUtils.getForMatTime("2024-05-02 08:00:00"), DateFormatUtils.getForMatTime("2024-05-02 23:00:00"));
        assertEquals("2024-05-02", DateFormatUtils.getYMD("2024-05-02 23:00:00"));
    }

    @Test
    public void pictureShapeComesFromItsFileName() {
        String wide = "http://h/static/img/p_800x600.png";
        assertEquals(800, TextUtils.getWidth(wide));
        assertEquals(600, TextUtils.getHeight(wide));
        // getPro is 3 for a wide 800x600, 2 for a tall 600x800, 1 for a square and 0 when the name
        // gives no size.
        assertEquals(3, TextUtils.getPro(wide));
        assertEquals(2, TextUtils.getPro("http://h/a_600x800.png"));
        assertEquals(1, TextUtils.getPro("http://h/a_300x300.png"));
        assertEquals(0, TextUtils.getPro("http://h/a.png"));
    }

    @Test
    public void clicksWithinASecondOfTheLastOneThatWentAheadAreHeldBack() {
        // Clears whatever click went ahead earlier, so the first check below goes ahead.
        BackendTestBase.waitOutClickThrottle();
        assertTrue(ButtonUtils.isFastClick());
        SystemClock.sleep(500);
        // Robolectric's clock moves on by 500 ms, which is within the second, so the click is held
        // back.
        assertFalse(ButtonUtils.isFastClick());
        SystemClock.sleep(600);
        // 1100 ms after the click that went ahead, this one passes. The held-back click at 500 ms
        // did not restart the window, or 600 ms would still be too soon.
        assertTrue(ButtonUtils.isFastClick());
    }

    @Test
    public void aFailureWithoutAMessageIsNotFatal() {
        // A null first argument and an exception with no message must neither throw nor show a
        // toast.
        new FrameCallBack().onError(null, new IOException(), 0);
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
