/*
 * Robolectric tests for the Messages tab and the lists it opens. Each test first seeds activity on
 * the server from AppRunner.server(): helpers log in as the official account and send like,
 * collect and comment requests through HttpEngine. The test then logs in as the reading user and
 * opens MainActivity on the R.id.rb_search tab. The login, mainTab and shows helpers come from
 * MineJobsTest, and login overwrites the stored session, so the reacting account must finish
 * before the reader logs in. Done callbacks increment a shared one-element counter so
 * AppRunner.runUntil can wait until every request has answered.
 */
package com.veldavia.cocok.fragment;

import static com.veldavia.cocok.fragment.MineJobsTest.login;
import static com.veldavia.cocok.fragment.MineJobsTest.mainTab;
import static com.veldavia.cocok.fragment.MineJobsTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.veldavia.cocok.R;
import com.veldavia.cocok.bean.BaseResponseBean;
import com.veldavia.cocok.net.HttpEngine;
import com.veldavia.cocok.net.ServerConfig.ApiUrls;
import com.veldavia.cocok.net.callback.JsonCallback;
import com.veldavia.cocok.activity.ArticleDetailsActivity;
import com.veldavia.cocok.activity.CommentMessageActivity;
import com.veldavia.cocok.activity.LikeMessageActivity;
import com.veldavia.cocok.activity.NoticeActivity;
import com.veldavia.cocok.activity.OfficialMessageActivity;
import com.veldavia.cocok.tools.AppRunner;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Messages tab and the four message lists it opens. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    @BeforeClass
    public static void startServer() {
        // Runs once before any test in the class; every helper below sends its requests to this
        // server.
        AppRunner.server();
    }

    /** The official account likes, collects and comments on Rina's articles, so she has messages. */
    private static void officialReacts() {
        // Logging in first makes the three requests carry the official account's session rather
        // than whichever session was stored last.
        login("81200000000", "official123");
        // A one-element array lets the Done callbacks and the lambda passed to runUntil share one
        // mutable count.
        int[] done = new int[1];
        JSONObject like = new JSONObject();
        like.put("article_id", "1005");
        like.put("like", 1);
        HttpEngine.send(ApiUrls.ARTICLE_LIKE_URL, "POST", like, new Done(done));
        JSONObject store = new JSONObject();
        store.put("article_id", "1002");
        store.put("store", 1);
        HttpEngine.send(ApiUrls.ARTICLE_STORE_URL, "POST", store, new Done(done));
        JSONObject review = new JSONObject();
        review.put("article_id", "1005");
        review.put("content", "Great comparison, thanks!");
        HttpEngine.send(ApiUrls.ARTICLE_REVIEW_SUBMIT_URL, "POST", review, new Done(done));
        // Waits at most 10000 ms for all three answers; the boolean result is not used here.
        AppRunner.runUntil(() -> done[0] == 3, 10000);
    }

    /** The official account leaves n comments on Rina's article "Best budget phones this month". */
    private static void officialComments(int n) {
        login("81200000000", "official123");
        int[] done = new int[1];
        // Counting from 1 gives contents "Comment 1" to "Comment n", so with n = 12 the newest row
        // reads "Comment 12", the text the paging test taps.
        for (int i = 1; i <= n; i++) {
            JSONObject review = new JSONObject();
            review.put("article_id", "1002");
            review.put("content", "Comment " + i);
            HttpEngine.send(ApiUrls.ARTICLE_REVIEW_SUBMIT_URL, "POST", review, new Done(done));
        }
        // Every request is sent before this wait, so they are all in flight together; 30000 ms
        // leaves room for the 100 requests of the badge test.
        assertTrue(AppRunner.runUntil(() -> done[0] == n, 30000));
    }

    /** Drags the refresh layout up by most of its height, as a user pulls past the end of a list. */
    static void pullUp(View layout) {
        // Down, two moves, then up form one complete gesture, and the up is what releases the
        // pull.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Positions are fractions of the layout's height, so the finger travels 80% of it upward;
        // on an 800 px layout it goes from y = 720 to y = 80.
        float[] ys = {0.9f, 0.7f, 0.1f, 0.1f};
        for (int i = 0; i < actions.length; i++) {
            // Event times of i * 50 ms space the four events 50 ms apart (0, 50, 100, 150), and x
            // stays at the horizontal centre.
            MotionEvent event = MotionEvent.obtain(0, i * 50L, actions[i], layout.getWidth() / 2f, ys[i] * layout.getHeight(), 0);
            layout.dispatchTouchEvent(event);
            // The obtained event goes back to MotionEvent's pool once it has been dispatched.
            event.recycle();
        }
    }

    /**
     * Counts every response delivered to handleData into the shared array and ignores the response
     * body.
     */
    static class Done extends JsonCallback {
        final int[] done;

        Done(int[] done) {
            this.done = done;
        }

        @Override
        public void handleData(BaseResponseBean bean) {
            done[0]++;
        }
    }

    /**
     * Seeds reactions as the official account, logs in as the reader, taps a Messages row and
     * returns the screen that tap starts. The order matters: the reactions need the official
     * session and the list needs the reader's.
     */
    private static Activity openRow(int rowId, Class<? extends Activity> screen) throws Exception {
        officialReacts();
        login("81200000001", "secret123");
        Activity main = mainTab(R.id.rb_search);
        AppRunner.tap(main.findViewById(rowId));
        // follow waits up to 5000 ms for main to start the given activity class.
        Activity list = AppRunner.follow(main, screen, 5000);
        assertTrue(screen.isInstance(list));
        return list;
    }

    @Test
    public void overviewShowsTheLatestNotice() {
        login("81200000001", "secret123");
        Activity main = mainTab(R.id.rb_search);
        assertTrue(shows(main, "Maintenance tonight 01:00-02:00 WIB.", 10000));
    }

    /** Over 99 unread comments show as 99, on the Comments row and on the bottom tab. */
    @Test
    public void badgesAreCappedAt99() {
        // 100 comments is one above the cap, so an uncapped badge would read "100".
        officialComments(100);
        login("81200000001", "secret123");
        Activity main = mainTab(R.id.rb_search);
        // The view is looked up again inside the condition because it is null until the tab's
        // fragment has been inflated.
        assertTrue(AppRunner.runUntil(() -> main.findViewById(R.id.tv_comment_num) != null
                && "99".equals(((TextView) main.findViewById(R.id.tv_comment_num)).getText().toString()), 10000));
        // Read without waiting: by the time the row badge shows 99, the tab badge is expected to
        // be set as well.
        assertEquals("99", ((TextView) main.findViewById(R.id.tv_msg_num)).getText().toString());
    }

    /** The four message lists share the paging code: a full first page, the next one on pulling past the end, a row opening its article. */
    @Test
    public void commentListPagesAndOpensTheArticle() throws Exception {
        // Twelve comments fill a first page of 10 and leave 2 for the second page.
        officialComments(12);
        login("81200000001", "secret123");
        Activity main = mainTab(R.id.rb_search);
        AppRunner.tap(main.findViewById(R.id.ll_comment));
        Activity list = AppRunner.follow(main, CommentMessageActivity.class, 5000);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertTrue(AppRunner.runUntil(() -> rows.getAdapter().getItemCount() == 10, 10000));
        // Scrolling by 100000 px goes past the end of any list here, so the pull starts from the
        // last row.
        rows.scrollBy(0, 100000);
        // The RecyclerView's parent is the refresh layout that receives the pull gesture.
        pullUp((View) rows.getParent());
        // A count above 10 shows that the second page was appended to the first rather than
        // replacing it.
        assertTrue(AppRunner.runUntil(() -> rows.getAdapter().getItemCount() > 10, 10000));
        // Scrolls back to the top, where the newest comment is listed.
        rows.scrollToPosition(0);
        assertTrue(shows(list, "Comment 12", 5000));
        // Tapping the comment's text climbs to the row's clickable parent.
        MineJobsTest.tap(list.getWindow().getDecorView(), "Comment 12");
        Activity article = AppRunner.follow(list, ArticleDetailsActivity.class, 5000);
        assertTrue(shows(article, "Best budget phones this month", 10000));
    }

    /** A like reads "Like", a collection "Collection". */
    @Test
    public void likeMessagesListWhoLikedAndCollected() throws Exception {
        Activity list = openRow(R.id.ll_like_collect, LikeMessageActivity.class);
        assertTrue(shows(list, "Sunscreen test in the sun", 10000));
        List<String> texts = AppRunner.texts(list.getWindow().getDecorView());
        // In the collected text order each type label comes directly before its article's title,
        // so each label's index must be one less than its title's.
        assertEquals(texts.indexOf("Sunscreen test in the sun") - 1, texts.indexOf("Like"));
        assertEquals(texts.indexOf("Best budget phones this month") - 1, texts.indexOf("Collection"));
    }

    @Test
    public void noticesListTheNotices() throws Exception {
        assertTrue(shows(openRow(R.id.rl_notice, NoticeActivity.class), "Welcome to COCOK! Share deals and earn rewards.", 10000));
    }

    @Test
    public void officialListsTheOfficialPosts() throws Exception {
        assertTrue(shows(openRow(R.id.rl_official, OfficialMessageActivity.class), "How to write a good review", 10000));
    }
}
