/*
 * Robolectric tests for sign-in and the main screen. They start `LoginActivity` with and without a
 * stored token and play WeChat's answer by calling `WXEntryActivity.onResp` directly. They then
 * check that the token and account fields land in `prefs()` and that `MainActivity` is started.
 * Other tests walk the main tabs, checking that each fragment is created once and reused,
 * including after a recreate. They also cover signing out, signing back in as a pro account, and
 * answers that fail because the code is empty or the backend cannot be reached. Waits use
 * `Callable` polls because token exchange and account loading finish asynchronously.
 */
package com.lorlevia.wesee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlevia.wesee.mvp.Constants;
import com.lorlevia.wesee.mvp.activity.login.LoginActivity;
import com.lorlevia.wesee.mvp.activity.main.MainActivity;
import com.lorlevia.wesee.mvp.fragment.main.AccountFragment;
import com.lorlevia.wesee.mvp.fragment.main.HomeFragment;
import com.lorlevia.wesee.mvp.fragment.main.SubscribeFragment;
import com.lorlevia.wesee.sdk.base.LazyFragment;
import com.lorlevia.wesee.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class LoginFlowTest extends BackendTestBase {

    @Test
    public void startShowsLoginButtonOrOpensMainWithStoredToken() {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        // With no stored token the login button is shown and nothing else starts.
        assertTrue(login.get().findViewById(R.id.ll_login).isShown());
        assertNull(shadowOf(login.get()).getNextStartedActivity());
        assertFalse(login.get().isFinishing());
        close(login);

        // A stored non-empty token sends the login screen straight to main and finishes it.
        prefs().putString(Constants.WXCODE, "stored-token");
        ActivityController<LoginActivity> again = Robolectric.buildActivity(LoginActivity.class).setup();
        assertStarted(again.get(), MainActivity.class);
        assertTrue(again.get().isFinishing());
        close(again);
    }

    @Test
    public void loginGoesToWechatAndItsAnswerStoresTokenAndOpensMain() {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        login.get().findViewById(R.id.ll_login).performClick();
        // In this environment the login button only shows the `user_without_wechat` toast, so the
        // WeChat step is played by `answer` below.
        assertEquals(string(R.string.user_without_wechat), ShadowToast.getTextOfLatestToast());

        // The answer activity finishes as soon as it has handed on the response.
        Activity wechat = answer("alice");
        assertTrue(wechat.isFinishing());
        // The dialog shown while the code is exchanged is the latest one. It must be visible now
        // and dismissed after the token arrives.
        final Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !prefs().getString(Constants.WXCODE).isEmpty();
            }
        });
        // The stored token is 32 lowercase hex characters, not the code "alice" that was passed
        // in.
        assertTrue(prefs().getString(Constants.WXCODE).matches("[0-9a-f]{32}"));
        assertFalse(progress.isShowing());
        assertTrue(login.get().isFinishing());
        Intent next = assertStarted(login.get(), MainActivity.class);
        close(login);

        // Main is started from the intent that login produced. Its account load fills in the UUID.
        Robolectric.buildActivity(MainActivity.class, next).setup();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return prefs().getString(Constants.UUID).equals("acc-alice");
            }
        });
    }

    @Test
    public void mainShowsHomeFirstAndTabsSwitchFragmentsCreatedOnce() throws Exception {
        FragmentActivity main = signIn("bob");
        assertEquals("acc-bob", prefs().getString(Constants.UUID));
        assertEquals("Bob", prefs().getString(Constants.NAME));
        List<Fragment> fragments = tabs(main);
        // At first only the home tab exists; the other tab fragments are created on their first
        // click.
        assertEquals(1, fragments.size());
        Fragment home = fragments.get(0);
        assertTrue(home instanceof HomeFragment && home.isVisible());

        Fragment subscribe = clickTab(main, 1, SubscribeFragment.class);
        assertTrue(home.isHidden());
        Fragment account = clickTab(main, 2, AccountFragment.class);
        assertTrue(subscribe.isHidden());
        // `assertSame` proves that returning to a tab shows the existing fragment instead of a new
        // one.
        assertSame(home, clickTab(main, 0, HomeFragment.class));
        assertTrue(account.isHidden());
        assertSame(subscribe, clickTab(main, 1, SubscribeFragment.class));
        // After each tab has been visited once there are exactly three tab fragments.
        assertEquals(3, tabs(main).size());

        // After a rotation the restored tabs are taken up again, not added a second time.
        ActivityController<MainActivity> turned = Robolectric.buildActivity(MainActivity.class).setup();
        clickTab(turned.get(), 1, SubscribeFragment.class);
        // Before the recreate, home and subscribe exist. Afterwards the count is still 2, and
        // `clickTab` asserts that exactly one visible `SubscribeFragment` is found, so the
        // restored one was reused.
        turned.recreate();
        assertEquals(2, tabs(turned.get()).size());
        clickTab(turned.get(), 1, SubscribeFragment.class);
    }

    @Test
    public void accountTabShowsAccountAndSignOutClearsPrefsAndOpensLogin() throws Exception {
        FragmentActivity main = signIn("alice");
        View alice = clickTab(main, 2, AccountFragment.class).getView();
        waitUntilName(alice, "Alice");
        // Alice's account shows no pro badge, while Bob's, later in this test, does.
        assertEquals(View.GONE, alice.findViewById(R.id.iv_pro).getVisibility());

        // Sign-out empties the token, UUID and name, finishes main and starts login.
        alice.findViewById(R.id.iv_login_out).performClick();
        assertEquals("", prefs().getString(Constants.WXCODE));
        assertEquals("", prefs().getString(Constants.UUID));
        assertEquals("", prefs().getString(Constants.NAME));
        assertTrue(main.isFinishing());
        ActivityController<LoginActivity> login =
                Robolectric.buildActivity(LoginActivity.class, assertStarted(main, LoginActivity.class)).setup();
        // With the token cleared, the new login screen stays and starts nothing.
        assertNull(shadowOf(login.get()).getNextStartedActivity());

        // Signs in again, through WeChat's answer, as a pro account.
        answer("bob");
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The token exchange is asynchronous, so the test waits for login to finish before
                // reading the intent it started.
                return login.get().isFinishing();
            }
        });
        FragmentActivity bobMain = Robolectric.buildActivity(MainActivity.class,
                assertStarted(login.get(), MainActivity.class)).setup().get();
        close(login);
        View bob = clickTab(bobMain, 2, AccountFragment.class).getView();
        waitUntilName(bob, "Bob");
        assertEquals(View.VISIBLE, bob.findViewById(R.id.iv_pro).getVisibility());
        final ImageView head = (ImageView) bob.findViewById(R.id.iv_head);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A `GradientDrawable` does not count, so the wait ends only once some other
                // drawable has replaced it in the head view.
                return head.getDrawable() != null && !(head.getDrawable() instanceof GradientDrawable);
            }
        });
    }

    @Test
    public void wechatAnswerWithEmptyCodeOrUnreachableBackendKeepsLogin() throws Exception {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        // An empty code produces no toast even after `settle`, and the login screen stays.
        answer("");
        settle();
        assertEquals(0, ShadowToast.shownToastCount());

        // Port 0 gets a free local port. Once the socket closes nothing listens there, so the next
        // answer's request fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("backend.url", "http://127.0.0.1:" + socket.getLocalPort());
        }
        answer("alice");
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.shownToastCount() > 0;
            }
        });
        // The failure is reported as a toast, the progress dialog is dismissed, no token is stored
        // and the login screen stays.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Failed to connect"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", prefs().getString(Constants.WXCODE));
        assertNull(shadowOf(login.get()).getNextStartedActivity());
        assertFalse(login.get().isFinishing());
        close(login);
    }

    /** Plays WeChat: hands a granted authorization with this code to the app's answer activity. */
    private static Activity answer(String code) {
        // Only `create()` is run, which is enough to take the response. The result is returned so
        // callers can check that it finishes.
        WXEntryActivity wechat = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        // `ERR_OK` marks the authorization as granted, so the app goes on to use the code.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        wechat.onResp(resp);
        return wechat;
    }

    private static Fragment clickTab(FragmentActivity main, int position, Class<? extends Fragment> type) {
        ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(position).performClick();
        // Idling the main looper lets the tab's fragment transaction commit before visibility is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = null;
        for (Fragment f : tabs(main)) {
            if (f.isVisible()) {
                // At most one tab fragment may be visible; a second visible one fails here.
                assertNull(shown);
                shown = f;
            }
        }
        assertTrue(type.isInstance(shown));
        return shown;
    }

    /** The tab fragments, without the ones Glide adds to follow the activity. */
    private static List<Fragment> tabs(FragmentActivity main) {
        List<Fragment> tabs = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Tab fragments are the `LazyFragment` ones, so other fragments in the manager are
            // left out of counts.
            if (f instanceof LazyFragment) {
                tabs.add(f);
            }
        }
        return tabs;
    }

    private static void waitUntilName(View account, final String name) {
        final TextView tvName = (TextView) account.findViewById(R.id.tv_name);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // `contentEquals` compares against the view's `CharSequence` without turning it
                // into a `String` first.
                return name.contentEquals(tvName.getText());
            }
        });
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static void close(ActivityController<LoginActivity> login) {
        login.pause().stop().destroy();
    }
}
