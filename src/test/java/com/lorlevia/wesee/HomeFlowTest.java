/*
 * Robolectric tests for the home feed and the item detail screen, run against the backend reached
 * through `backend.url()`. Each test signs in, waits on list sizes, log entries or view text for
 * asynchronous replies, and then checks the rendered views, toasts, popup windows and started
 * intents. Touch input is built by hand as `MotionEvent` sequences, and the event times grow with
 * each step. Every detail controller that `open` creates is stored in `opened`, so the `@After`
 * method can shut them all down. `replies` counts log lines under the tag hige, which lets a test
 * tell whether a network reply arrived after a given point.
 */
package com.lorlevia.wesee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lorlevia.wesee.mvp.Constants;
import com.lorlevia.wesee.mvp.activity.main.HomeDetailActivity;
import com.lorlevia.wesee.mvp.common.WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class HomeFlowTest extends BackendTestBase {
    /**
     * Holds each detail controller built by `open`, so `closeDetails` can pause, stop and destroy
     * it after the test whether or not the test passed.
     */
    private final List<ActivityController<HomeDetailActivity>> opened = new ArrayList<>();

    @After
    public void closeDetails() {
        // Controllers are torn down in the order they were opened. If a test opened no detail, the
        // list is empty and nothing runs.
        for (ActivityController<HomeDetailActivity> c : opened) {
            c.pause().stop().destroy();
        }
    }

    @Test
    public void homeFeedRefreshesPagesAndOpensTheTappedItem() throws Exception {
        FragmentActivity main = signIn("alice");
        XRecyclerView list = main.findViewById(R.id.xrecycle);
        // The first page holds 20 rows, and the wait ends once that page has been bound.
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
        // The reply count is taken before the refresh because the item count is already 20.
        // Waiting on the count alone could not show that the refresh's own reply had arrived.
        int replies = replies();
        list.refresh();
        waitUntil(() -> replies() > replies);
        // A refresh replaces the rows instead of appending to them, so the count is still 20 and
        // not 40.
        assertEquals(20, list.getAdapter().getItemCount());
        // View-holder positions run one ahead of the indexes that `onBindViewHolder` takes below.
        // Position 23 is the last of 23 rows, and bind index 22 is that same item, so position 1
        // is the first item.
        View first = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("为什么大家都在转这篇文章", text(first, R.id.tv_title));
        // The expected text includes the trailing separator and space exactly as bound.
        assertEquals("example.org▪ ", text(first, R.id.tv_part));
        assertEquals("4朋友圈分享", text(first, R.id.tv_comment_count));
        assertEquals("2024-05-03", text(first, R.id.tv_ctime));
        assertEquals("收藏了", text(first, R.id.tv_comment));
        assertEquals("Alice", text(first, R.id.tv_cname));
        // The first item shows four children in `rl_headers`, the same number that its
        // `tv_comment_count` line shows.
        assertEquals(4, ((ViewGroup) first.findViewById(R.id.rl_headers)).getChildCount());

        // Scrolling just past the bottom of the first row brings the next rows to the top.
        // `tv_center` then shows a month-and-day label for them instead of the first row's full
        // date.
        list.scrollBy(0, first.getBottom() + 10);
        settle();
        assertEquals("5月2日", text(main, R.id.tv_center));

        // The first drag at the end loads page 2, which adds 3 rows, so there are 23 in all.
        scrollToEnd(list);
        waitUntil(() -> list.getAdapter().getItemCount() == 23);
        // The second drag at the end finds no further page, and the wait ends on the
        // `without_more_data` toast.
        scrollToEnd(list);
        waitUntil(() -> main.getString(R.string.without_more_data).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(23, list.getAdapter().getItemCount());
        assertEquals("家里的旧书怎么处理", text(list.findViewHolderForAdapterPosition(23).itemView, R.id.tv_title));
        // The count taken here lets the test show that a further drag at the end sends no request.
        int atEnd = replies();
        scrollToEnd(list);
        // This end-of-pages toast appears at once. After `settle` the reply count is unchanged, so
        // no request went out.
        assertEquals("已经到尾页了", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(atEnd, replies());
        // The footer stopped, so a later drag at the end is answered again.
        int toasts = ShadowToast.shownToastCount();
        // Exactly one more toast is shown, which proves the footer answered this drag rather than
        // ignoring it.
        scrollToEnd(list);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());

        // A row bound to Alice's comment, then to the item without a top comment, names no one.
        RecyclerView.Adapter adapter = list.getAdapter();
        // A holder created straight from the adapter, outside the list's layout, can be bound to
        // several positions in turn. That lets the test check that a later bind clears the fields
        // an earlier bind set.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
        // Index 0 is the first item, which carries Alice's top comment.
        adapter.onBindViewHolder(holder, 0);
        // Index 22 is the last item, the one without a top comment. The comment and name fields
        // must come out as shown below, not keep Alice's values.
        adapter.onBindViewHolder(holder, 22);
        assertEquals("关注了此内容", text(holder.itemView, R.id.tv_comment));
        // The name and intro texts are joined so a single assertion checks that both are empty.
        assertEquals("", text(holder.itemView, R.id.tv_cname) + text(holder.itemView, R.id.tv_cintro));
        // Of two rows on one older day, the second shows no date header.
        adapter.onBindViewHolder(holder, 4);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.tv_date).getVisibility());

        // A pull down at the top reloads page 1 in place of the list.
        list.scrollToPosition(0);
        settle();
        // The finger goes down at y 100, moves to 200 and 300, and lifts at 300, pulling down 200
        // pixels in total.
        drag(list, 100, 200, 300, 300);
        // The reload drops the 23 rows and shows the 20 of page 1 again.
        waitUntil(() -> list.getAdapter().getItemCount() == 20);

        list.scrollToPosition(2);
        settle();
        // Position 2 is the second item, so the detail it starts must carry the id spam-2.
        click(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ll_item));
        // `getNextStartedActivity` removes the intent it returns, so it reflects only what this
        // click started.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("spam-2", next.getStringExtra(Constants.ID));
    }

    @Test
    public void detailShowsTheItemAndOnlyTheCommentListsThatHaveRows() throws Exception {
        signIn("alice");
        // `open` has already waited for the title, so the detail reply has been applied before
        // these checks.
        HomeDetailActivity one = open("spam-1");
        assertEquals("为什么大家都在转这篇文章", text(one, R.id.tv_title));
        assertEquals("一篇关于利率走势的短文", text(one, R.id.tv_content));
        assertEquals(View.VISIBLE, one.findViewById(R.id.tv_origin).getVisibility());
        assertEquals("2024-05-03 example.org", text(one, R.id.tv_time));
        // `rows` joins each row's comment text into a list string, so this is the own-comment list
        // with one row.
        assertEquals("[收藏了]", rows(one, R.id.lv_my_pro));
        assertEquals("[补充一点背景, 值得一读]", rows(one, R.id.lv_other_pro));
        assertEquals("[写得很清楚]", rows(one, R.id.lv_user));
        assertEquals("Carol、Bob", text(one, R.id.tv_share_name));
        ImageView picture = one.findViewById(R.id.iv_content);
        // The picture loads asynchronously, so the test waits for a drawable before reading its
        // width.
        waitUntil(() -> picture.getDrawable() != null);
        assertEquals(1200, picture.getDrawable().getIntrinsicWidth());

        // Item spam-2 has no origin, no pro comments and no shares, so only the user comment
        // section stays visible.
        HomeDetailActivity two = open("spam-2");
        assertEquals(View.GONE, two.findViewById(R.id.tv_origin).getVisibility());
        assertEquals(View.GONE, two.findViewById(R.id.ll_my_pro_share).getVisibility());
        assertEquals(View.GONE, two.findViewById(R.id.ll_other_pro_share).getVisibility());
        assertEquals(View.GONE, two.findViewById(R.id.ll_share).getVisibility());
        assertEquals(View.VISIBLE, two.findViewById(R.id.ll_user_comment).getVisibility());
        assertEquals("[第二本不错]", rows(two, R.id.lv_user));
    }

    @Test
    public void likeAndUnlikeChangeTheRowInPlaceOncePerThrottledClick() throws Exception {
        signIn("alice");
        HomeDetailActivity detail = open("spam-1");
        // Carol's comment starts with one like.
        assertEquals("1", like(detail).getText().toString());
        // Moving the clock 1100 ms ahead gets past the click throttle, so the next click is taken.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1100));
        click(like(detail));
        waitUntil(() -> "2".equals(like(detail).getText().toString()));
        // `icon` reads the resource id of the left compound drawable, which shows the liked state.
        assertEquals(R.mipmap.btn_like_pre, icon(like(detail)));
        // This click comes without moving the clock, so it falls inside the throttle window. After
        // `settle` the count is still 2.
        click(like(detail));
        settle();
        assertEquals("2", like(detail).getText().toString());

        // Moving the clock ahead again lets this click through, and it removes the like: the count
        // goes back to 1 and the icon to `btn_like`.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1100));
        click(like(detail));
        waitUntil(() -> "1".equals(like(detail).getText().toString()));
        assertEquals(R.mipmap.btn_like, icon(like(detail)));
    }

    @Test
    public void aSentCommentIsInTheOwnListAfterTheReload() throws Exception {
        signIn("alice");
        HomeDetailActivity detail = open("spam-1");
        // `commentDialog` opens the dialog from the `et_content` entry and finds it under the
        // fragment tag "tag".
        DialogFragment dialog = commentDialog(detail, R.id.et_content);
        ((TextView) dialog.getDialog().findViewById(R.id.et_content)).setText("新的评论");
        click(dialog.getDialog().findViewById(R.id.iv_send));
        // After the reload the new comment is listed ahead of the existing one.
        waitUntil(() -> "[新的评论, 收藏了]".equals(rows(detail, R.id.lv_my_pro)));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // Once the comment succeeds, the dialog fragment is no longer in the fragment manager.
        assertNull(detail.getSupportFragmentManager().findFragmentByTag("tag"));
    }

    @Test
    public void anOwnCommentIsDeletedThroughItsWindow() throws Exception {
        signIn("alice");
        HomeDetailActivity detail = open("spam-1");
        // A tap on the top area of the user's own comment opens a popup window with a delete
        // entry.
        click(row(detail, R.id.lv_my_pro, 0).findViewById(R.id.rl_top));
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        TextView delete = window.getContentView().findViewById(R.id.tv_sele_photo);
        assertEquals("删除", delete.getText().toString());
        click(delete);
        // The own list becomes empty and its section is hidden, while the other pro comments are
        // left as they were.
        waitUntil(() -> "[]".equals(rows(detail, R.id.lv_my_pro)));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_my_pro_share).getVisibility());
        assertEquals("[补充一点背景, 值得一读]", rows(detail, R.id.lv_other_pro));
    }

    @Test
    public void theSourceLinkOpensInTheWebPage() throws Exception {
        signIn("alice");
        HomeDetailActivity detail = open("spam-1");
        click(detail.findViewById(R.id.tv_detail));
        Intent web = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The title extra joins a shortened item title with the signed-in user's name, and the
        // text extra carries the item content.
        assertEquals("《为什么大家都在转这篇文章...》成功引起Alice的注意", web.getStringExtra(Constants.TITLE));
        assertEquals("一篇关于利率走势的短文", web.getStringExtra(Constants.TEXT));
        assertEquals(backend.url() + "/static/img/cover1_1200x675.png", web.getStringExtra(Constants.IMGURL));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        WebView view = page.findViewById(R.id.web_view);
        // The web page loads the item's link path, which uses the link id gm-1 rather than the
        // item id spam-1.
        assertEquals(backend.url() + "/h5/link/gm-1", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void aLongRightSwipeOrBackClosesTheDetail() throws Exception {
        signIn("alice");
        HomeDetailActivity detail = open("spam-1");
        // A 150-pixel right swipe leaves the detail open, while 250 pixels closes it, so the
        // closing distance lies between the two.
        swipe(detail, 150);
        assertFalse(detail.isFinishing());
        swipe(detail, 250);
        assertTrue(detail.isFinishing());
        HomeDetailActivity other = open("spam-2");
        // The back icon closes a detail the same way the swipe does.
        click(other.findViewById(R.id.iv_back));
        assertTrue(other.isFinishing());
    }

    @Test
    public void shareCopiesTheLinkOrHandsItToWeChat() throws Exception {
        // Erin is signed in here, and her name is the one that appears in the shared title below.
        signIn("erin");
        HomeDetailActivity detail = open("spam-2");
        PopupWindow window = share(detail);
        // The poster entry is hidden in this screen's share sheet.
        assertEquals(View.GONE, window.getContentView().findViewById(R.id.share_poster).getVisibility());
        click(window.getContentView().findViewById(R.id.share_copy));
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the article URL for gm-2 on the clipboard and confirms it with a toast.
        assertEquals("https://www.article-site.example/mine/article?uuid=gm-2", clip.getText().toString());
        assertEquals("已复制至粘贴板", ShadowToast.getTextOfLatestToast());

        // Sharing to a WeChat friend leaves the detail open, but sharing to Moments closes it.
        click(share(detail).getContentView().findViewById(R.id.share_wx));
        settle();
        assertFalse(detail.isFinishing());
        click(share(detail).getContentView().findViewById(R.id.share_wx_p));
        settle();
        assertTrue(detail.isFinishing());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ShareSDK");
        // Each share writes one ShareSDK log line, in order: the friend share first, then Moments.
        assertEquals(2, logs.size());
        // The title is cut to 30 characters, the text to 100.
        String shared = " type=4 title=《周末读什么...》成功引起Erin Alexandra H text=五本新书推荐：第一本写城市里的普通人，第二本讲一家老店的三代人，"
                + "第三本是给初学者的经济学入门，第四本记录了一次横穿大陆的徒步旅行，第五本是一位老医生的行医笔记。每一本都不厚，适合在周末的下午慢慢读完，"
                + " url=https://www.article-site.example/mine/article?uuid=gm-2 imageUrl=" + backend.url() + "/static/img/cover2_400x300.png";
        // Both lines carry the same fields and differ only in the leading target name.
        assertEquals("Wechat" + shared, logs.get(0).msg);
        assertEquals("WechatMoments" + shared, logs.get(1).msg);
    }

    @Test
    public void anEmptyCommentAMissingLinkAndAnothersCommentAreRefused() throws Exception {
        signIn("alice");
        HomeDetailActivity detail = open("spam-1");
        // This time the dialog is opened from the `ll_comment` entry instead of the text field.
        DialogFragment dialog = commentDialog(detail, R.id.ll_comment);
        ((TextView) dialog.getDialog().findViewById(R.id.et_content)).setText("   ");
        click(dialog.getDialog().findViewById(R.id.iv_send));
        assertEquals("请先输入评论", ShadowToast.getTextOfLatestToast());
        settle();
        // The same toast is still the latest after `settle`, so nothing later replaced it.
        assertEquals("请先输入评论", ShadowToast.getTextOfLatestToast());
        // The dialog stays open so the user can still type.
        assertTrue(dialog.getDialog().isShowing());
        dialog.dismiss();

        // A tap on another user's comment must not open the delete window. The check for null
        // works because no popup has been shown earlier in this test.
        click(row(detail, R.id.lv_other_pro, 0).findViewById(R.id.rl_top));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        // Item spam-3 has no detail link, so the link entry only shows a toast and starts nothing.
        HomeDetailActivity noLink = open("spam-3");
        click(noLink.findViewById(R.id.tv_detail));
        assertEquals("未找到详情链接", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(noLink).getNextStartedActivity());
    }

    private HomeDetailActivity open(String id) {
        // The detail reads the item id from the `Constants.ID` extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeDetailActivity.class).putExtra(Constants.ID, id);
        ActivityController<HomeDetailActivity> c = Robolectric.buildActivity(HomeDetailActivity.class, intent).setup();
        opened.add(c);
        // The wait ends once the title has text, which means the detail reply has been bound.
        waitUntil(() -> !text(c.get(), R.id.tv_title).isEmpty());
        return c.get();
    }

    /** Replies seen so far: FrameCallBack logs each reply body under the tag hige. */
    private static int replies() {
        return ShadowLog.getLogsForTag("hige").size();
    }

    private static DialogFragment commentDialog(FragmentActivity detail, int entry) {
        // The fragment is looked up right after the click under the tag "tag". A test that expects
        // a dialog gets null if it was not added under that tag.
        click(detail.findViewById(entry));
        return (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("tag");
    }

    private static PopupWindow share(Activity detail) {
        click(detail.findViewById(R.id.iv_share));
        // The returned window is the most recently shown popup in the application, which is the
        // share sheet just opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void swipe(Activity activity, float dx) {
        long t = SystemClock.uptimeMillis();
        // The finger goes down at (100, 500) and lifts 100 ms later at `100 + dx`, with a 20-pixel
        // upward drift. There are no move events in between.
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 500, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100 + dx, 480, 0));
    }

    /** Scrolls to the last row, then drags a little and lets go, so the scroll state goes idle there. */
    private static void scrollToEnd(RecyclerView list) {
        // Scrolls to index `getItemCount()`, one past the data rows, which reaches the footer.
        list.scrollToPosition(list.getAdapter().getItemCount());
        settle();
        // The drag goes down at y 300 and lifts at 200 with a move at 200 between, a 100-pixel
        // upward push.
        drag(list, 300, 200, 200);
    }

    /** A finger put down at the first y, moved through the others and lifted at the last. */
    private static void drag(RecyclerView list, int... ys) {
        // Every event shares this down time, and each event is 500 ms later than the one before.
        // The x coordinate stays fixed at 100.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < ys.length; i++) {
            // The first y is a down event, the last is an up event, and any between are moves.
            // With fewer than two values there is no up event.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500 * i, action, 100, ys[i], 0));
        }
    }

    private static View row(Activity a, int list, int position) {
        // The row must already be laid out. Otherwise `findViewHolderForAdapterPosition` returns
        // null.
        return ((RecyclerView) a.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rows(Activity a, int list) {
        RecyclerView rv = a.findViewById(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            // A row that is not laid out is shown as "?". `List.toString` then gives "[a, b]", or
            // "[]" when the adapter is empty.
            out.add(h == null ? "?" : text(h.itemView, R.id.etv_comment));
        }
        return out.toString();
    }

    /** The like button of the first pro comment, Carol's. */
    private static TextView like(Activity detail) {
        return row(detail, R.id.lv_other_pro, 0).findViewById(R.id.iv_like);
    }

    private static int icon(TextView like) {
        // The left compound drawable's source resource id tells the liked icon from the plain one.
        return shadowOf(like.getCompoundDrawables()[0]).getCreatedFromResId();
    }

}
