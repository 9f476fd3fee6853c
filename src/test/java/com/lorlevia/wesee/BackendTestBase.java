package com.lorlevia.wesee;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.lorlevia.wesee.mvp.Constants;
import com.lorlevia.wesee.mvp.activity.main.MainActivity;
import com.lorlevia.wesee.utils.ButtonUtils;
import com.lorlevia.wesee.utils.SharePreManger;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.Callable;

import backend.Backend;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Starts the backend stand-in on a free port for each test and points the app at it through the
 * backend.url setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestBase {
    protected Backend backend;

    @Before
    public void startBackend() throws IOException {
        backend = Backend.start(0);
        System.setProperty("backend.url", backend.url());
        waitOutClickThrottle();
    }

    /**
     * Waits out ButtonUtils' throttle, whose last click may come from an earlier test, on a clock
     * that each test starts afresh.
     */
    public static void waitOutClickThrottle() {
        while (!ButtonUtils.isFastClick()) {
            SystemClock.sleep(1000);
        }
        SystemClock.sleep(1100);
    }

    @After
    public void stopBackend() {
        // Runs what clicks left posted, such as ButterKnife re-enabling its clicks.
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("backend.url");
        backend.stop();
    }

    /** Runs the main looper until the condition holds, so that the backend's replies arrive. */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met in time");
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets pending replies arrive for a while, for checks that nothing changes. */
    public static void settle() {
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static SharePreManger prefs() {
        return SharePreManger.getInstants(RuntimeEnvironment.getApplication());
    }

    /**
     * Signs in as the seed account with this login code: the token from the login request is
     * stored as LoginActivity stores it, then MainActivity starts and stores the account's uuid and
     * name.
     */
    protected FragmentActivity signIn(String code) throws IOException {
        Request login = new Request.Builder().url(backend.url() + "/api/v1/account/auth/app/login")
                .post(new FormBody.Builder().add("code", code).build()).build();
        String body = new OkHttpClient().newCall(login).execute().body().string();
        String token = body.replaceAll(".*\"data\":\"([0-9a-f]{32})\".*", "$1");
        prefs().putString(Constants.WXCODE, token);
        final FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !prefs().getString(Constants.UUID).isEmpty();
            }
        });
        return main;
    }

    /** Clicks as a user would and runs what the click posted. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The activity that this one started next, checked to be of the given class. */
    protected static Intent assertStarted(Activity from, Class<?> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }
}
