/*
 * Drives the subscription feed and post detail screens end to end under Robolectric, each test
 * signing in through the base class and then either opening the feed tab of the returned main
 * activity or building SubsDetailActivity directly. Clicks are followed by waitUntil polls,
 * because the screens fill in only after the backend replies arrive. The helpers at the bottom
 * find feed rows, reply items and the reply dialog, and they hide the offset between a post's
 * index and its layout position. main, feedView and feed are shared fields: main is set from
 * signIn and feed by openFeed, and row, loadMore, footerShown and color read them, so a test must
 * assign both before using those helpers. Every activity controller built here is kept so the
 * @After hook can tear it down.
 */
package com.lorlevia.wesee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;


import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lorlevia.wesee.mvp.Constants;
import com.lorlevia.wesee.mvp.activity.subs.SubsDetailActivity;
import com.lorlevia.wesee.mvp.common.ImageViewActivity;
import com.lorlevia.wesee.mvp.common.WebViewActivity;
import com.lorlevia.wesee.mvp.fragment.main.SubscribeFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class SubscribeFlowTest extends BackendTestBase {

    /**
     * Holds every controller built through build and the picture viewer's, whatever the activity
     * type, so each is torn down after the test even if an assertion failed midway.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private FragmentActivity main;
    private View feedView;
    private XRecyclerView feed;

    @After
    public void closeActivities() {
        for (ActivityController<?> c : opened) {
            // Walks each activity down through pause, stop and destroy in the lifecycle order,
            // since setup() left it resumed.
            c.pause().stop().destroy();
        }
    }

    @Test
    public void feedShowsEachKindOfRowAndLoadMoreAppendsUntilTheEnd() throws Exception {
        main = signIn("alice");
        openFeed(20);
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.iv_single_pic).getVisibility());
        assertEquals("Carol", text(row(0), R.id.tv_name));
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.iv3).getVisibility());
        assertEquals(View.GONE, row(1).findViewById(R.id.ll2).getVisibility());
        // The time line is the date followed by a source label after the middle dot.
        assertEquals("2024-05-02·来自朋友圈", text(row(1), R.id.tv_time));
        assertEquals(View.VISIBLE, row(2).findViewById(R.id.link).getVisibility());
        assertEquals("慢生活的十个习惯", text(row(2), R.id.tv_link_title));
        assertEquals(View.GONE, row(3).findViewById(R.id.link).getVisibility());
        assertEquals("今天只有文字", text(row(3), R.id.etv_comment));
        loadMore();
        waitUntil(() -> feed.getAdapter().getItemCount() == 24);
        assertEquals("年终奖怎么安排", text(row(23), R.id.etv_comment));
        // The first row still holds the same post after loading, so load more appended to the list
        // rather than replacing it.
        assertEquals("一张图看懂本周利率", text(row(0), R.id.etv_comment));
        loadMore();
        // footerShown scrolls and relays out on each poll, so this keeps checking until the empty
        // third page has hidden the footer.
        waitUntil(() -> !footerShown());
        loadMore();
        // Once the end is reached, a further pull shows the end-of-list toast instead.
        assertEquals("已经到尾页了", ShadowToast.getTextOfLatestToast());
        assertFalse(footerShown());
        loadMore();
        // The count is 2 because the two end-of-list pulls are the only toasts in this test, one
        // toast each.
        assertEquals(2, ShadowToast.shownToastCount());
        settle();
        // After settle() the count is still 24, so the pulls at the end added no rows.
        assertEquals(24, feed.getAdapter().getItemCount());
    }

    @Test
    public void likeMarkInTheFeedLikesThenUnlikesInPlace() throws Exception {
        main = signIn("alice");
        openFeed(20);
        TextView like = row(1).findViewById(R.id.tv_like);
        assertEquals(R.mipmap.btn_like, resOf(like.getCompoundDrawables()[0]));
        like.performClick();
        waitUntil(() -> like.getText().toString().equals("2"));
        assertEquals(R.mipmap.btn_like_pre, resOf(like.getCompoundDrawables()[0]));
        // Only unliking toasts, so after the like there is still no toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        like.performClick();
        waitUntil(() -> like.getText().toString().equals("1"));
        assertEquals(R.mipmap.btn_like, resOf(like.getCompoundDrawables()[0]));
        assertEquals("已取消点赞", ShadowToast.getTextOfLatestToast());
        row(1).performClick();
        // The detail is built from the intent the row click started, and its like count and likers
        // show the state left by the feed clicks.
        SubsDetailActivity detail = loaded(build(shadowOf(main).getNextStartedActivity()));
        assertEquals("1", text(detail, R.id.tv_like));
        assertEquals("Carol", text(detail, R.id.tv_likers));
    }

    @Test
    public void fieldPickerNamesThePickedFieldAndReloadsTheFeed() throws Exception {
        main = signIn("alice");
        openFeed(20);
        TextView left = feedView.findViewById(R.id.tv_left);
        left.performClick();
        // The click shows a PopupWindow, and Robolectric's application shadow hands back the
        // latest one shown.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        // Index 2 of getCompoundDrawables is the right-hand drawable, the arrow, which turns to
        // the fold icon while the window is open.
        assertEquals(R.mipmap.icon_recommend_fold, resOf(left.getCompoundDrawables()[2]));
        RecyclerView fields = window.getContentView().findViewById(R.id.recycler);
        // The field list is filled after the window shows, so the test polls until all five
        // entries are laid out.
        waitUntil(() -> fields.getChildCount() == 5);
        assertEquals("全部", text(fields.getChildAt(0), R.id.tv));
        assertEquals(color(R.color.C_FFCE25), colorOf(fields.getChildAt(0)));
        assertEquals("财经", text(fields.getChildAt(2), R.id.tv));
        assertEquals(color(R.color.C_ECEEF1), colorOf(fields.getChildAt(2)));
        fields.getChildAt(2).performClick();
        assertFalse(window.isShowing());
        assertEquals("财经", left.getText().toString());
        assertEquals(R.mipmap.icon_recommend_unfold, resOf(left.getCompoundDrawables()[2]));
        waitUntil(() -> feed.getAdapter().getItemCount() == 8);
        assertEquals("一张图看懂本周利率", text(row(0), R.id.etv_comment));
        left.performClick();
        // Idles the main looper so the reopening has run before the window is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(window.isShowing());
        // Entry 2 now carries the highlight, so the window keeps the last pick across openings.
        assertEquals(color(R.color.C_FFCE25), colorOf(fields.getChildAt(2)));
        // lay_bottom closes the window without picking anything.
        window.getContentView().findViewById(R.id.lay_bottom).performClick();
        assertFalse(window.isShowing());
        // A field without posts empties the list.
        left.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        fields.getChildAt(4).performClick();
        assertEquals("体育", left.getText().toString());
        waitUntil(() -> feed.getAdapter().getItemCount() == 0);
    }

    @Test
    public void rowOpensThePostAndItsCommentMarkOpensTheReplyDialog() throws Exception {
        main = signIn("alice");
        openFeed(20);
        // Row index 2 is the third post, so the started intent carries post-3 as its ID extra.
        row(2).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(SubsDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("post-3", open.getStringExtra(Constants.ID));
        row(3).findViewById(R.id.iv_comment).performClick();
        Intent comment = shadowOf(main).getNextStartedActivity();
        // getIntExtra falls back to 0 here, so reading 1 proves the comment mark put status 1 into
        // the intent.
        assertEquals(1, comment.getIntExtra("status", 0));
        SubsDetailActivity detail = loaded(build(comment));
        assertEquals("今天只有文字", text(detail, R.id.tv_content));
        // A detail started with status 1 opens the reply dialog by itself once loaded, and the
        // dialog is found under its fragment tag.
        waitUntil(() -> replyDialog(detail) != null);
        assertTrue(replyDialog(detail).getDialog().isShowing());
    }

    @Test
    public void detailShowsThePostItsPicturesLinkLikesAndReplies() throws Exception {
        signIn("alice");
        SubsDetailActivity one = post("post-1");
        assertEquals("Carol", text(one, R.id.tv_name));
        assertEquals(View.VISIBLE, one.findViewById(R.id.iv_cpro).getVisibility());
        assertEquals("经济学者", text(one, R.id.tv_intro));
        assertEquals("一张图看懂本周利率", text(one, R.id.tv_content));
        assertEquals("2024-05-03", text(one, R.id.tv_time));
        ViewGroup.LayoutParams size = one.findViewById(R.id.iv_single_pic).getLayoutParams();
        // The single picture spans the screen width less 20dp. For example, a 320 px wide screen
        // at density 1 gives 320 - 20 = 300.
        int width = one.getResources().getDisplayMetrics().widthPixels - Math.round(20 * one.getResources().getDisplayMetrics().density);
        assertEquals(width, size.width);
        // The height keeps the 800x600 ratio named in the picture's file name, so 300 wide gives
        // 300 * 600 / 800 = 225, with integer division.
        assertEquals(width * 600 / 800, size.height);
        assertEquals(View.GONE, one.findViewById(R.id.ll1).getVisibility());
        assertEquals("2", text(one, R.id.tv_like));
        assertEquals(R.mipmap.btn_like_pre, resOf(((TextView) one.findViewById(R.id.tv_like)).getCompoundDrawables()[0]));
        // Alice has liked post-1, so the icon is the pressed one and the likers are joined with 、.
        assertEquals("Alice、Bob", text(one, R.id.tv_likers));
        assertEquals("全部评论(3)", text(one, R.id.tv_all_comment));
        assertEquals("第二条线是什么意思", text(reply(one, 0), R.id.etv_comment));
        // A reply to another reply is shown with a "回复 name: " prefix.
        assertEquals("回复 Alice: 是十年期国债收益率", text(reply(one, 1), R.id.etv_comment));
        assertEquals("谢谢分享", text(reply(one, 2), R.id.etv_comment));
        // The delete mark shows only on the signed-in user's own post, hidden here on Carol's and
        // shown on post-3.
        assertEquals(View.GONE, one.findViewById(R.id.tv_delete).getVisibility());
        SubsDetailActivity two = post("post-2");
        assertEquals(View.GONE, two.findViewById(R.id.iv_single_pic).getVisibility());
        assertEquals(View.VISIBLE, two.findViewById(R.id.iv3).getVisibility());
        assertEquals(View.GONE, two.findViewById(R.id.ll2).getVisibility());
        SubsDetailActivity three = post("post-3");
        assertEquals(View.VISIBLE, three.findViewById(R.id.ll_itm_link).getVisibility());
        assertEquals("慢生活的十个习惯", text(three, R.id.tv_link_title));
        assertEquals(View.VISIBLE, three.findViewById(R.id.tv_delete).getVisibility());
        SubsDetailActivity four = post("post-4");
        // With no replies, the empty view appears with the author's name, and with no likes the
        // likers line hides.
        assertEquals(View.VISIBLE, four.findViewById(R.id.ll_empty).getVisibility());
        assertEquals("Carol期待你的评论", text(four, R.id.tv_empty));
        assertEquals(View.GONE, four.findViewById(R.id.tv_likers).getVisibility());
    }

    @Test
    public void likeAndUnlikeThePostAndAReplyReloadTheDetail() throws Exception {
        signIn("alice");
        SubsDetailActivity detail = post("post-1");
        TextView likes = detail.findViewById(R.id.tv_like);
        detail.findViewById(R.id.ll_like).performClick();
        waitUntil(() -> likes.getText().toString().equals("1"));
        assertEquals("Bob", text(detail, R.id.tv_likers));
        assertEquals(R.mipmap.btn_like, resOf(likes.getCompoundDrawables()[0]));
        detail.findViewById(R.id.ll_like).performClick();
        waitUntil(() -> likes.getText().toString().equals("2"));
        assertEquals("Bob、Alice", text(detail, R.id.tv_likers));
        assertEquals(R.mipmap.btn_like_pre, resOf(likes.getCompoundDrawables()[0]));
        ImageView replyLike = reply(detail, 2).findViewById(R.id.iv_like);
        assertEquals(R.mipmap.btn_like, resOf(replyLike.getDrawable()));
        // Reply likes go through the one-second click throttle, so the clock is moved 1100 ms
        // ahead of the last click each time, past the 1000 ms window.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1100));
        replyLike.performClick();
        waitUntil(() -> resOf(replyLike.getDrawable()) == R.mipmap.btn_like_pre);
        ShadowSystemClock.advanceBy(Duration.ofMillis(1100));
        replyLike.performClick();
        waitUntil(() -> resOf(replyLike.getDrawable()) == R.mipmap.btn_like);
    }

    @Test
    public void replyToThePostAndToAReplyShowsInTheReloadedDetail() throws Exception {
        signIn("dave");
        SubsDetailActivity detail = post("post-1");
        TextView all = detail.findViewById(R.id.tv_all_comment);
        detail.findViewById(R.id.ll_comment).performClick();
        send(detail, "讲得清楚");
        waitUntil(() -> all.getText().toString().equals("全部评论(4)"));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("讲得清楚", text(reply(detail, 3), R.id.etv_comment));
        assertEquals("刚刚", text(reply(detail, 3), R.id.tv_ctime));
        reply(detail, 2).findViewById(R.id.tv_replay).performClick();
        // Idles so the dialog opened by tv_replay is attached and has a view before its hint is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // The hint names the replied-to author with no space, unlike the prefix the posted reply
        // gets.
        assertEquals("回复Bob", ((EditText) replyDialog(detail).getView().findViewById(R.id.et_content)).getHint().toString());
        send(detail, "同意");
        waitUntil(() -> all.getText().toString().equals("全部评论(5)"));
        assertEquals("回复 Bob: 同意", text(reply(detail, 4), R.id.etv_comment));
    }

    @Test
    public void ownReplyAndOwnPostAreDeleted() throws Exception {
        signIn("alice");
        SubsDetailActivity detail = post("post-1");
        TextView all = detail.findViewById(R.id.tv_all_comment);
        reply(detail, 0).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView delete = menu.getContentView().findViewById(R.id.tv_sele_photo);
        assertEquals("删除", delete.getText().toString());
        delete.performClick();
        waitUntil(() -> all.getText().toString().equals("全部评论(2)"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("回复 Alice: 是十年期国债收益率", text(reply(detail, 0), R.id.etv_comment));
        // Clears the toasts, because the reply deletion already showed 删除成功 and the wait below
        // must see the one from deleting the post.
        ShadowToast.reset();
        SubsDetailActivity own = post("post-3");
        own.findViewById(R.id.tv_delete).performClick();
        waitUntil(() -> ShadowToast.showedToast("删除成功"));
        // The reload that commentDel starts finds the post gone.
        waitUntil(() -> "内容不存在或已删除".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void picturesAndLinkOpenTheViewerAndTheWebPage() throws Exception {
        main = signIn("alice");
        openFeed(20);
        row(1).findViewById(R.id.iv3).performClick();
        // The viewer is built from the intent the picture click started and kept in opened so it
        // is torn down too.
        ActivityController<ImageViewActivity> viewer = Robolectric.buildActivity(ImageViewActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        opened.add(viewer);
        ViewPager pager = viewer.get().findViewById(R.id.vp);
        assertEquals(3, pager.getAdapter().getCount());
        // iv3 is the third of three pictures, so the viewer opens on page 2.
        assertEquals(2, pager.getCurrentItem());
        // Four pictures sit 2 x 2: iv5 in the feed and iv4 in the detail hold the fourth and third.
        row(4).findViewById(R.id.iv5).performClick();
        assertEquals(3, shadowOf(main).getNextStartedActivity().getIntExtra(Constants.POSITION, -1));
        SubsDetailActivity five = post("post-5");
        five.findViewById(R.id.iv4).performClick();
        // The detail started this intent, so it is read from the detail's shadow rather than
        // main's.
        assertEquals(2, shadowOf(five).getNextStartedActivity().getIntExtra(Constants.POSITION, -1));
        row(2).findViewById(R.id.link).performClick();
        Intent card = assertStarted(main, WebViewActivity.class);
        assertEquals(backend.url() + "/h5/ref/post-3", card.getStringExtra(Constants.URL));
        assertEquals("慢生活的十个习惯", card.getStringExtra(Constants.TITLE));
        assertEquals(backend.url() + "/static/img/ref1_400x300.png", card.getStringExtra(Constants.IMGURL));
        SubsDetailActivity one = post("post-1");
        one.findViewById(R.id.iv_single_pic).performClick();
        Intent single = shadowOf(one).getNextStartedActivity();
        assertEquals(0, single.getIntExtra(Constants.POSITION, -1));
        assertEquals(backend.url() + "/static/img/p1_800x600.png", single.getStringExtra(Constants.URL));
    }

    @Test
    public void emptyReplyAndAnothersReplyAreRefusedAndAnUnreadableAnswerIsReported() throws Exception {
        signIn("alice");
        SubsDetailActivity detail = post("post-1");
        detail.findViewById(R.id.ll_comment).performClick();
        send(detail, "  ");
        assertEquals("请先输入评论", ShadowToast.getTextOfLatestToast());
        assertTrue(replyDialog(detail).getDialog().isShowing());
        replyDialog(detail).dismiss();
        reply(detail, 2).performClick();
        // No PopupWindow has been shown in this test, so null proves the click on Bob's reply
        // opened no delete menu.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        // A reply dialog closed while its request is pending still reports an unreadable answer.
        CountDownLatch closed = new CountDownLatch(1);
        // Port 0 lets the system pick a free port, which getAddress() reports below.
        HttpServer junk = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        junk.createContext("/", exchange -> {
            try {
                // The handler thread blocks until the dialog has been closed, keeping the request
                // pending until then. The handler may throw only IOException, so an interrupt is
                // rethrown wrapped in one.
                closed.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            // A length of 0 makes HttpServer send a chunked body of any size, and close() ends it.
            // The HTML body is not the JSON the app expects.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write("<html></html>".getBytes());
            exchange.close();
        });
        junk.start();
        // Points backend.url at the server above for the reply sent next.
        System.setProperty("backend.url", "http://127.0.0.1:" + junk.getAddress().getPort());
        detail.findViewById(R.id.ll_comment).performClick();
        send(detail, "好");
        replyDialog(detail).getDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        // After the cancel is processed, the dialog fragment is gone from the manager.
        assertNull(replyDialog(detail));
        // The server answers only now, after the dialog is gone.
        closed.countDown();
        waitUntil(() -> detail.getString(R.string.data_err).equals(ShadowToast.getTextOfLatestToast()));
        junk.stop(0);
    }

    private void openFeed(int rows) {
        ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(1).performClick();
        waitUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof SubscribeFragment && f.getView() != null) {
                    feedView = f.getView();
                    feed = feedView.findViewById(R.id.xrecyclerview);
                    // Adapter counts are posts only, while layout positions put one row before the
                    // first post: posts sit at 1 to n and the load-more footer at n + 1.
                    return feed.getAdapter().getItemCount() == rows;
                }
            }
            return false;
        });
    }

    private void loadMore() {
        // With n posts the last post is at position n, so scrolling there brings the list's end
        // into view.
        feed.scrollToPosition(feed.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        // scrollToPosition is no user scroll, so the idle scroll-state callback is called directly
        // to start loading more.
        feed.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    /** Whether the load-more row after the last post shows; hidden, it has no height and may not be laid out. */
    private boolean footerShown() {
        // The footer follows the last post, so with 24 posts it sits at position 25.
        int at = feed.getAdapter().getItemCount() + 1;
        feed.scrollToPosition(at);
        shadowOf(Looper.getMainLooper()).idle();
        View footer = feed.getLayoutManager().findViewByPosition(at);
        return footer != null && footer.isShown();
    }

    private View row(int i) {
        // Post i is at layout position i + 1, and after the scroll the test polls until that row
        // is laid out.
        feed.scrollToPosition(i + 1);
        waitUntil(() -> feed.getLayoutManager().findViewByPosition(i + 1) != null);
        return feed.getLayoutManager().findViewByPosition(i + 1);
    }

    private SubsDetailActivity post(String uuid) {
        // The intent carries only the post's ID.
        return loaded(build(new Intent().putExtra(Constants.ID, uuid)));
    }

    private SubsDetailActivity build(Intent intent) {
        ActivityController<SubsDetailActivity> c = Robolectric.buildActivity(SubsDetailActivity.class, intent).setup();
        opened.add(c);
        return c.get();
    }

    private static SubsDetailActivity loaded(SubsDetailActivity detail) {
        // The author's name is bound with the reply, so a non-empty name means the detail has
        // loaded.
        waitUntil(() -> text(detail, R.id.tv_name).length() > 0);
        return detail;
    }

    private static View reply(SubsDetailActivity detail, int i) {
        // Replies have no leading row, so reply i is at position i.
        RecyclerView replies = detail.findViewById(R.id.lv_comment);
        waitUntil(() -> replies.getLayoutManager().findViewByPosition(i) != null);
        return replies.getLayoutManager().findViewByPosition(i);
    }

    private static DialogFragment replyDialog(FragmentActivity activity) {
        // The dialog is looked up by its "tag" tag, and null means none is attached.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("tag");
    }

    private static void send(FragmentActivity activity, String text) {
        // Idles first so a dialog opened just before is attached and has a view.
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = replyDialog(activity).getView();
        ((EditText) dialog.findViewById(R.id.et_content)).setText(text);
        dialog.findViewById(R.id.iv_send).performClick();
    }

    private static int resOf(Drawable d) {
        // Robolectric records the resource a drawable was made from, which lets icons be compared
        // by id.
        return shadowOf(d).getCreatedFromResId();
    }

    private int color(int res) {
        // Reads through main, so it needs main set by signIn.
        return main.getResources().getColor(res);
    }

    private static int colorOf(View item) {
        // Assumes the item background is a plain ColorDrawable, and any other drawable fails the
        // cast.
        return ((ColorDrawable) item.getBackground()).getColor();
    }

}
