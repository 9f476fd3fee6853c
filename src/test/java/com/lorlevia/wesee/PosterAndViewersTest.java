/*
 * Robolectric tests for the screens reached from a post's detail: the share poster, the picture
 * viewer and the web page, plus the `Alert` dialog. Most tests go through `openDetail`, which
 * signs in and opens a post, and then through `posterIntent`, which takes the share sheet's poster
 * entry to get the intent `PosterActivity` is started with. Saved files are counted in the public
 * pictures directory. QR codes are read back from bitmaps with ZXing, and share results are read
 * from ShareSDK log lines. The `@After` method closes the detail activity if a test opened one.
 */
package com.lorlevia.wesee;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lorlevia.wesee.mvp.Constants;
import com.lorlevia.wesee.mvp.activity.subs.PosterActivity;
import com.lorlevia.wesee.mvp.activity.subs.SubsDetailActivity;
import com.lorlevia.wesee.mvp.common.ImageViewActivity;
import com.lorlevia.wesee.mvp.common.WebViewActivity;
import com.lorlevia.wesee.sdk.bean.ShareBean;
import com.lorlevia.wesee.utils.Dptool;
import com.lorlevia.wesee.widget.dialog.Alert;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PosterAndViewersTest extends BackendTestBase {

    /**
     * The save tests grant either the first three of these or all four, so the fourth decides
     * whether a save is refused.
     */
    private static final String[] SAVE_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.SYSTEM_ALERT_WINDOW};
    private static final String REFUSED = "您已选择拒绝读写权限，请先开启读写权限后再尝试";

    /**
     * Set by `openDetail`. It stays null in tests that never open a detail, and `closeDetail`
     * skips it then.
     */
    private ActivityController<SubsDetailActivity> detail;

    @After
    public void closeDetail() {
        if (detail != null) {
            detail.pause().stop().destroy();
        }
    }

    private SubsDetailActivity openDetail(String uuid) throws IOException {
        signIn("alice");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubsDetailActivity.class).putExtra(Constants.ID, uuid);
        detail = Robolectric.buildActivity(SubsDetailActivity.class, intent).setup();
        final SubsDetailActivity a = detail.get();
        // The wait ends once the author name has text, which means the post has loaded.
        waitUntil(() -> text(a, R.id.tv_name).length() > 0);
        return a;
    }

    /** The intent that 海报 in the post's share sheet starts. */
    private static Intent posterIntent(SubsDetailActivity a) {
        click(a.findViewById(R.id.iv_share));
        // The poster entry in the share sheet starts `PosterActivity`, and `assertStarted` returns
        // the intent it was started with.
        click(sheet().findViewById(R.id.share_poster));
        return assertStarted(a, PosterActivity.class);
    }

    private PosterActivity openPoster(String uuid) throws IOException {
        return Robolectric.buildActivity(PosterActivity.class, posterIntent(openDetail(uuid))).setup().get();
    }

    private static View sheet() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static File[] pictures() {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        // `listFiles` returns null when the directory is missing or cannot be read. An empty array
        // lets callers count zero instead.
        return files == null ? new File[0] : files;
    }

    /** Glide has set the picture it loaded, cross-fading from a placeholder or not. */
    private static boolean loaded(ImageView view) {
        Drawable d = view.getDrawable();
        // In a cross-fade, layer 1 of the `TransitionDrawable` is the picture being faded in, so
        // that layer is the one checked.
        return (d instanceof TransitionDrawable ? ((TransitionDrawable) d).getDrawable(1) : d) instanceof GlideDrawable;
    }

    private static String decodeQr(Bitmap bitmap) throws Exception {
        // `getPixels` fills one ARGB int per pixel, row by row with a stride equal to the width,
        // which is the layout `RGBLuminanceSource` reads.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // `HybridBinarizer` turns the luminance into black and white before decoding. `decode`
        // throws if it finds no QR code, which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void posterShowsAuthorFirstPictureCountTextAndCodes() throws Exception {
        // Only `create()` runs here, so the QR code can be read before start and resume let the
        // looper replace it.
        ActivityController<PosterActivity> c = Robolectric.buildActivity(PosterActivity.class, posterIntent(openDetail("post-2"))).create();
        final PosterActivity p = c.get();
        final ImageView code = p.findViewById(R.id.iv_code);
        // Before the looper runs, the code is still the one drawn locally, not the backend's.
        assertEquals("https://app.example/v/ask?uuid=post-2", decodeQr(((BitmapDrawable) code.getDrawable()).getBitmap()));
        // Running the rest of the lifecycle lets the looper deliver the post data that the checks
        // below read.
        c.start().resume().visible();
        assertEquals("Bob", text(p, R.id.tv_name));
        assertEquals("行业分析师", text(p, R.id.tv_intro));
        assertEquals("发布会现场三张照片", text(p, R.id.tv_content));
        assertEquals("扫码查看Bob的朋友圈", text(p, R.id.tv_from));
        assertEquals(View.GONE, p.findViewById(R.id.v_blank).getVisibility());
        assertEquals(View.GONE, p.findViewById(R.id.ll_itm_link).getVisibility());
        assertEquals(View.VISIBLE, p.findViewById(R.id.tv_count).getVisibility());
        assertEquals("3", text(p, R.id.tv_count));
        ViewGroup.LayoutParams lp = p.findViewById(R.id.iv_single_pic).getLayoutParams();
        // The picture is the screen width minus 20 dp wide.
        assertEquals(p.getResources().getDisplayMetrics().widthPixels - Dptool.dip2px(p, 20), lp.width);
        // The height keeps a 600:800 ratio with integer division, so a width of 1000 gives 750.
        assertEquals(lp.width * 600 / 800, lp.height);
        final ImageView head = p.findViewById(R.id.iv_head);
        final ImageView pic = p.findViewById(R.id.iv_single_pic);
        // All three images load asynchronously through Glide, and the wait ends only when each has
        // its loaded drawable.
        waitUntil(() -> loaded(code) && loaded(head) && loaded(pic));
        // The layout leaves the picture the whole box it was given.
        assertEquals(lp.width, pic.getWidth());
    }

    @Test
    public void posterCutsTextPastTwentyLines() throws Exception {
        Intent intent = posterIntent(openDetail("post-1"));
        // No seed post is that long, so the text the detail screen passes on is lengthened.
        ShareBean bean = (ShareBean) intent.getSerializableExtra(Constants.DATA);
        StringBuilder text = new StringBuilder("第1行");
        // The text gets 25 lines: "第1行" and then 2 to 25, each after a newline.
        for (int i = 2; i <= 25; i++) {
            text.append('\n').append('第').append(i).append('行');
        }
        bean.setContent(text.toString());
        intent.putExtra(Constants.DATA, bean);
        PosterActivity p = Robolectric.buildActivity(PosterActivity.class, intent).setup().get();
        TextView content = p.findViewById(R.id.tv_content);
        // The text view stops at 20 lines, the blank filler is shown, and the footer wording
        // changes to invite viewing the full post.
        assertEquals(20, content.getMaxLines());
        assertEquals(View.VISIBLE, p.findViewById(R.id.v_blank).getVisibility());
        assertEquals("扫码在Carol的朋友圈里查看全部", text(p, R.id.tv_from));
        assertEquals(View.GONE, p.findViewById(R.id.tv_count).getVisibility());
    }

    @Test
    public void posterOfPostWithoutPicturesShowsLinkCardOnly() throws Exception {
        PosterActivity p = openPoster("post-3");
        assertEquals(View.GONE, p.findViewById(R.id.rl_pic).getVisibility());
        assertEquals(View.VISIBLE, p.findViewById(R.id.ll_itm_link).getVisibility());
        assertEquals("慢生活的十个习惯", text(p, R.id.tv_link_title));
        // Started with no intent, the viewer has zero pages.
        ImageViewActivity v = Robolectric.buildActivity(ImageViewActivity.class).setup().get();
        assertEquals(0, ((ViewPager) v.findViewById(R.id.vp)).getAdapter().getCount());
    }

    @Test
    public void saveIsRefusedWhileAnySavePermissionIsMissing() throws Exception {
        PosterActivity p = openPoster("post-1");
        click(p.findViewById(R.id.ll_save));
        assertEquals(REFUSED, ShadowToast.getTextOfLatestToast());
        // Only three of the four permissions are granted, and the save is still refused.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SAVE_PERMISSIONS[0], SAVE_PERMISSIONS[1], SAVE_PERMISSIONS[2]);
        // Clearing the toasts first means the next check can only pass on a toast from this second
        // click.
        ShadowToast.reset();
        click(p.findViewById(R.id.ll_save));
        assertEquals(REFUSED, ShadowToast.getTextOfLatestToast());
        // No picture was written by either refused save.
        assertEquals(0, pictures().length);
    }

    @Test
    public void saveWritesWholePosterAsPngNamedAfterPost() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SAVE_PERMISSIONS);
        PosterActivity p = openPoster("post-1");
        click(p.findViewById(R.id.ll_save));
        File[] files = pictures();
        assertEquals(1, files.length);
        // The file is named after the post's uuid with a .png suffix.
        assertEquals("post-1.png", files[0].getName());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(files[0].getPath(), bounds);
        View post = p.findViewById(R.id.ll_post);
        // The decoded size matches `ll_post`, so the whole poster is saved, not just the visible
        // part.
        assertEquals(post.getWidth(), bounds.outWidth);
        assertEquals(post.getHeight(), bounds.outHeight);
    }

    @Test
    public void shareSendsPosterImageToWechatAndMomentsThenCloses() throws Exception {
        SubsDetailActivity a = openDetail("post-1");
        String[] targets = {"Wechat", "WechatMoments"};
        int[] entries = {R.id.share_wx, R.id.share_wx_p};
        // Each pass builds a fresh poster because sharing finishes the poster activity.
        for (int i = 0; i < 2; i++) {
            PosterActivity p = Robolectric.buildActivity(PosterActivity.class, posterIntent(a)).setup().get();
            click(p.findViewById(R.id.ll_share));
            View sheet = sheet();
            // In the poster's sheet, copy and poster are `INVISIBLE` rather than `GONE`.
            assertEquals(View.INVISIBLE, sheet.findViewById(R.id.share_copy).getVisibility());
            assertEquals(View.INVISIBLE, sheet.findViewById(R.id.share_poster).getVisibility());
            // Logs are cleared so the list below holds only this click's ShareSDK line.
            ShadowLog.clear();
            click(sheet.findViewById(entries[i]));
            View post = p.findViewById(R.id.ll_post);
            List<String> logs = new ArrayList<>();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ShareSDK")) {
                logs.add(item.msg);
            }
            // A poster share is an image share of type 2. It carries no title, text or URL, only
            // an image the size of `ll_post`.
            assertEquals("[" + targets[i] + " type=2 title=null text=null url=null imageUrl=null image="
                    + post.getWidth() + "x" + post.getHeight() + "]", logs.toString());
            assertTrue(p.isFinishing());
        }
    }

    @Test
    public void imageViewerOpensAtTappedPictureSavesOnLongPressAndClosesOnTap() throws Exception {
        SubsDetailActivity a = openDetail("post-2");
        // Tapping the second picture opens the viewer at index 1 of the three pictures.
        click(a.findViewById(R.id.iv2));
        ImageViewActivity v = Robolectric.buildActivity(ImageViewActivity.class, assertStarted(a, ImageViewActivity.class)).setup().get();
        ViewPager vp = v.findViewById(R.id.vp);
        assertEquals(3, vp.getAdapter().getCount());
        assertEquals(1, vp.getCurrentItem());
        View page = null; // the page in view
        for (int i = 0; i < vp.getChildCount(); i++) {
            // The page in view is the child whose left edge equals the pager's scroll offset; its
            // neighbours are laid out beside it.
            if (vp.getChildAt(i).getLeft() == vp.getScrollX()) {
                page = vp.getChildAt(i).findViewById(R.id.img_photoview);
            }
        }
        // A long press opens a menu with a single save entry; the camera entry is hidden.
        page.performLongClick();
        View menu = sheet();
        assertEquals("保存", ((TextView) menu.findViewById(R.id.tv_sele_photo)).getText().toString());
        assertEquals(View.GONE, menu.findViewById(R.id.tv_sele_camere).getVisibility());
        click(menu.findViewById(R.id.tv_sele_photo));
        assertEquals(v.getString(R.string.save_to_local_success), ShadowToast.getTextOfLatestToast());
        // The picture is saved once, and the viewer stays open until the page is tapped.
        assertEquals(1, pictures().length);
        assertFalse(v.isFinishing());
        click(page);
        assertTrue(v.isFinishing());
    }

    @Test
    public void webPageLoadsLinkKeepsNavigationGoesBackThenClosesAndSharesWithoutPoster() throws Exception {
        SubsDetailActivity a = openDetail("post-3");
        click(a.findViewById(R.id.ll_itm_link));
        WebViewActivity w = Robolectric.buildActivity(WebViewActivity.class, assertStarted(a, WebViewActivity.class)).setup().get();
        WebView web = w.findViewById(R.id.web_view);
        // The link card opens the web page for the post's ref path.
        String page = backend.url() + "/h5/ref/post-3";
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(web.getSettings().getDomStorageEnabled());
        // `shouldOverrideUrlLoading` returns true and loads the URL in the same view, keeping
        // navigation inside the page.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, page + "?next"));
        assertEquals(page + "?next", shadowOf(web).getLastLoadedUrl());
        // Two history entries give the view a page to go back to, so the first back calls `goBack`
        // once and keeps the activity open.
        shadowOf(web).pushEntryToHistory(page);
        shadowOf(web).pushEntryToHistory(page + "?next");
        back(w);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(w.isFinishing());
        click(w.findViewById(R.id.iv_share));
        View sheet = sheet();
        // The web page's sheet hides the poster entry but keeps the WeChat entries.
        assertEquals(View.GONE, sheet.findViewById(R.id.share_poster).getVisibility());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.share_wx).getVisibility());
        // The page shares the card's URL with the card's title and picture.
        click(sheet.findViewById(R.id.share_copy));
        ClipboardManager clip = (ClipboardManager) w.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(page, clip.getText().toString());
        assertEquals("已复制至粘贴板", ShadowToast.getTextOfLatestToast());
        click(w.findViewById(R.id.iv_share));
        click(sheet().findViewById(R.id.share_wx));
        assertEquals("Wechat type=4 title=慢生活的十个习惯 text=慢生活的十个习惯 url=" + page + " imageUrl="
                + backend.url() + "/static/img/ref1_400x300.png", ShadowLog.getLogsForTag("ShareSDK").get(0).msg);
        // With no page left to go back to, this back finishes the activity.
        back(w);
        assertTrue(w.isFinishing());
    }

    private static void back(Activity a) {
        // A down and up pair of the back key is sent, and the main looper is then idled so any
        // posted work runs before the checks.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void alertShowsTitleAndContentAndItsButtonsCloseItAndCallTheListener() throws Exception {
        Activity host = signIn("alice");
        final List<String> calls = new ArrayList<>();
        Alert alert = new Alert(host);
        alert.setOnAlertListener(new Alert.OnAlertListener() {
            @Override
            public void onAlertCancelListener() {
                calls.add("cancel");
            }

            @Override
            public void onAlertConfirmlListener() {
                calls.add("confirm");
            }
        });
        // The cancel button is pressed first and the confirm button second, so the listener calls
        // must come in that order.
        int[] buttons = {R.id.btn_alert_cancel, R.id.btn_alert_confirm};
        for (int button : buttons) {
            // The dialog is shown again on each pass with the same title and content. Each button
            // must dismiss it and call the listener once.
            alert.showAlert().setTitle("退出登录").setContent("确定要退出吗");
            // `showAlert` shows the `Alert` itself, so it is the latest dialog.
            assertSame(alert, ShadowDialog.getLatestDialog());
            assertTrue(alert.isShowing());
            assertEquals("退出登录", ((TextView) alert.findViewById(R.id.alert_title)).getText().toString());
            assertEquals("确定要退出吗", ((TextView) alert.findViewById(R.id.alert_content)).getText().toString());
            click(alert.findViewById(button));
            assertFalse(alert.isShowing());
        }
        assertArrayEquals(new Object[]{"cancel", "confirm"}, calls.toArray());
    }
}
