/*
 * Robolectric tests for the video feed, the single-video screen, re-publishing a failed video,
 * recording and publishing, and the STS token, run against the StandInServer from AppRunner. Users
 * are logged in by calling the login API directly through HttpEngine and storing the session, and
 * articles are created through the update API, so no login or editor screen has to be driven for
 * setup. Screens are opened with intents and acted on by tapping view ids or visible texts.
 * Results are checked by polling with AppRunner.runUntil for screen text, toasts or the parameters
 * the server last received on an API path. The static helpers are package-visible, and
 * ArticleJobsTest uses send to create an article.
 */
package com.veldavia.cocok.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.veldavia.cocok.R;
import com.veldavia.cocok.bean.BaseResponseBean;
import com.veldavia.cocok.bean.DraftsBoxBean;
import com.veldavia.cocok.bean.PolicyBean;
import com.veldavia.cocok.db.DraftsDb;
import com.veldavia.cocok.fragment.MineJobsTest;
import com.veldavia.cocok.net.HttpEngine;
import com.veldavia.cocok.navigation.StsTokenManager;
import com.veldavia.cocok.net.callback.JsonCallback;
import com.veldavia.cocok.utils.UserSessionManager;
import com.veldavia.cocok.widgets.CommentListDialog;

import com.veldavia.cocok.net.ServerConfig.ApiUrls;
import com.veldavia.cocok.server.StandInServer;
import com.veldavia.cocok.tools.AppRunner;

import java.io.File;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The video feed, a single video, editing, recording and publishing videos. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = AppRunner.server();
    }

    /** The feed opens at the tapped video, three at a time, and plays it. */
    @Test
    public void feedStartsAtTheTappedVideo() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class)
                .putExtra(VideoListActivity.EXTRA_TYPE, 1)
                .putExtra(VideoListActivity.EXTRA_CURRENT_ARTICLE_ID, "1005");
        Activity feed = AppRunner.open(intent);
        // The title of the requested video appears once the feed has loaded around that id.
        assertTrue(AppRunner.runUntil(() -> shows(feed, "Sunscreen test in the sun"), 15000));
        // Playing (the STS VidSts resolved by the player stand-in) takes the page's cover away.
        assertTrue(AppRunner.runUntil(() -> feed.findViewById(R.id.img_thumb).getVisibility() == View.GONE, 10000));
        // A title from another video is not on screen while this one is.
        assertFalse(shows(feed, "Three deals in one minute"));
        Map<String, Object> params = server.lastParams(ApiUrls.ARTICLE_VIDEO_LIST_URL);
        // The list request asks for three rows. The value is compared as text because the recorded
        // parameter need not be a String.
        assertEquals("3", String.valueOf(params.get("rows")));
    }

    /** Swiping up plays the next video; the guide overlay shows on the first opening only. */
    @Test
    public void swipeToTheNextVideoPlaysIt() throws Exception {
        AppRunner.loggedOut();
        Activity feed = openFeed("1005", "Sunscreen test in the sun");
        // The guide overlay is visible on this opening; the second opening below checks that it is
        // then gone.
        assertEquals(View.VISIBLE, feed.findViewById(R.id.aiv_paly_guide).getVisibility());
        RecyclerView pages = feed.findViewById(R.id.own_video_recycler);
        long t = SystemClock.uptimeMillis();
        int x = pages.getWidth() / 2;
        int h = pages.getHeight();
        // Eleven synthetic events: index 0 is DOWN, index 10 is UP, and indexes 1 to 9 are MOVE.
        // Each comes 10 ms later and 7% of the height higher, so y goes from 0.9h to 0.2h, a drag
        // of 0.7h in 100 ms.
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pages.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, x, h * (0.9f - 0.07f * i), 0));
        }
        // The swipe has worked when page 1 is attached, snapped to the top (top 0) and playing,
        // with its cover gone.
        assertTrue(AppRunner.runUntil(() -> {
            View page = pages.getLayoutManager().findViewByPosition(1);
            return page != null && page.findViewById(R.id.img_thumb).getVisibility() == View.GONE
                    && page.getTop() == 0;
        }, 10000));
        // The second opening, at another video, must not show the guide.
        Activity again = openFeed("1004", "Unboxing a rice cooker");
        assertEquals(View.GONE, again.findViewById(R.id.aiv_paly_guide).getVisibility());
    }

    /** Liking the playing video in the feed reaches the stand-in. */
    @Test
    public void likeInTheFeed() throws Exception {
        login("81200000001", "secret123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class)
                .putExtra(VideoListActivity.EXTRA_CURRENT_ARTICLE_ID, "1004");
        Activity feed = AppRunner.open(intent);
        assertTrue(AppRunner.runUntil(() -> shows(feed, "Unboxing a rice cooker"), 15000));
        AppRunner.tap(feed.findViewById(R.id.aiv_action_like));
        // sent returns "" until the first like request arrives, so equals can be called safely on
        // every poll.
        assertTrue(AppRunner.runUntil(() -> sent(ApiUrls.ARTICLE_LIKE_URL, "article_id").equals("1004"), 10000));
    }

    /** A single video loads with its title and counts a view. */
    @Test
    public void singleVideoLoads() throws Exception {
        login("81200000001", "secret123");
        Activity detail = openDetail("1006");
        assertTrue(AppRunner.runUntil(() -> shows(detail, "Three deals in one minute"), 15000));
        // The detail screen calls the get API with withVideoHref "1".
        assertEquals("1", String.valueOf(server.lastParams(ApiUrls.ARTICLE_GET_URL).get("withVideoHref")));
        // Any recorded trigger call counts as the view having been counted.
        assertTrue(AppRunner.runUntil(() -> server.lastParams(ApiUrls.ARTICLE_TRIGGER_URL) != null, 10000));
    }

    /** A failed video, opened from Mine's Failed tab: a too short title is refused before sending, then a valid edit re-publishes it. */
    @Test
    public void republishAFailedVideo() throws Exception {
        login("81200000000", "official123");
        // newVideo posts content that the server marks as failed, so the video is listed under
        // Mine's Failed tab.
        String id = newVideo("Failed clip to fix");
        Activity main = MineJobsTest.mainTab(R.id.rb_mine);
        // This result is not asserted; the tap and the shows check that follow fail if the tab
        // label never appears.
        AppRunner.runUntil(() -> AppRunner.find(main.getWindow().getDecorView(), "Failed") != null, 10000);
        MineJobsTest.tap(main.getWindow().getDecorView(), "Failed");
        assertTrue(MineJobsTest.shows(main, "Failed clip to fix", 10000));
        AppRunner.tap(MineJobsTest.worksCard(main, "Failed clip to fix"));
        // Tapping the works card must lead from the main activity to VideoEditRePublishActivity.
        Activity edit = AppRunner.follow(main, VideoEditRePublishActivity.class, 5000);
        EditText title = edit.findViewById(R.id.et_title);
        assertTrue(AppRunner.runUntil(() -> title.getText().toString().equals("Failed clip to fix"), 10000));
        title.setText("Short");
        AppRunner.tap(edit.findViewById(R.id.tv_publish));
        // The short title is refused with the title_last_tip toast.
        assertEquals(edit.getString(R.string.title_last_tip), ShadowToast.getTextOfLatestToast());
        // The last update request is still the one newVideo sent, which shows nothing was sent for
        // "Short".
        assertEquals("Failed clip to fix", server.lastParams(ApiUrls.ARTICLE_UPDATE_URL).get("title"));
        title.setText("A fixed clip about rice");
        ((EditText) edit.findViewById(R.id.et_body)).setText(new String(new char[120]).replace('\0', 'b'));
        AppRunner.tap(edit.findViewById(R.id.tv_publish));
        assertTrue(AppRunner.runUntil(edit::isFinishing, 10000));
        // The update carries the failed video's own article id, so the existing article is edited
        // rather than a new one created.
        assertEquals(id, server.lastParams(ApiUrls.ARTICLE_UPDATE_URL).get("article_id"));
        assertEquals("A fixed clip about rice", server.article(id).get("title"));
    }

    /** In the feed, collect my own video, then download it from the share board (delete offered). */
    @Test
    public void collectAndDownloadInTheFeed() throws Exception {
        login("81200000001", "secret123");
        Activity feed = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class)
                .putExtra(VideoListActivity.EXTRA_CURRENT_ARTICLE_ID, "1005"));
        assertTrue(AppRunner.runUntil(() -> shows(feed, "Sunscreen test in the sun"), 15000));
        // A valid STS policy is awaited before any action on the page.
        assertTrue(AppRunner.runUntil(() -> StsTokenManager.getInstance().hasValidPolicy(), 10000));
        AppRunner.tap(feed.findViewById(R.id.aiv_action_collect));
        assertTrue(AppRunner.runUntil(() -> sent(ApiUrls.ARTICLE_STORE_URL, "article_id").equals("1005"), 10000));
        // store "1" marks collecting rather than un-collecting.
        assertEquals("1", String.valueOf(server.lastParams(ApiUrls.ARTICLE_STORE_URL).get("store")));
        // The user id must appear in the article's stores list on the server.
        assertTrue(AppRunner.runUntil(() -> server.article("1005").get("stores").toString().contains("10001"), 5000));
        AppRunner.tap(feed.findViewById(R.id.fl_share));
        View board = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The share board for the user's own video offers delete.
        assertTrue(AppRunner.texts(board).contains(feed.getString(R.string.umeng_socialize_del_key)));
        // clickText taps every clickable text view whose full text equals this label.
        clickText(board, feed.getString(R.string.umeng_socialize_download_key));
        // The downloaded file's name begins with the article's video id.
        assertDownloaded("seedvideo0002");
    }

    /** In the feed, another user's video: its comment list, a comment, a reply, then "not interested". */
    @Test
    public void commentReplyAndDislikeInTheFeed() throws Exception {
        login("81200000002", "pass1234"); // not Rina: the video leaves her feed otherwise
        Activity feed = openFeed("1004", "Unboxing a rice cooker");
        AppRunner.tap(feed.findViewById(R.id.fl_action_comment));
        // The comment button opens a CommentListDialog, and polling on the class of the latest
        // dialog waits for it.
        assertTrue(AppRunner.runUntil(() -> ShadowDialog.getLatestDialog() instanceof CommentListDialog, 10000));
        Dialog list = ShadowDialog.getLatestDialog();
        assertTrue(AppRunner.runUntil(() -> AppRunner.find(list.getWindow().getDecorView(), "I have the same cooker, it is great.") != null, 5000));
        // tv_alllist_edit opens the input sheet, which send then finds as the newest dialog.
        AppRunner.tap(list.findViewById(R.id.tv_alllist_edit));
        send("A new comment from the feed");
        assertTrue(AppRunner.runUntil(() -> AppRunner.find(list.getWindow().getDecorView(), "A new comment from the feed") != null, 10000));
        assertEquals("1004", server.lastParams(ApiUrls.ARTICLE_REVIEW_SUBMIT_URL).get("article_id"));
        // Presses the reply button on the row that holds the seeded comment.
        AppRunner.tap(replyButton(list, "I have the same cooker, it is great."));
        send("A reply from the feed");
        assertTrue(AppRunner.runUntil(() -> sent(ApiUrls.ARTICLE_REVIEW_SUBMIT_REPLY_URL, "content").equals("A reply from the feed"), 10000));
        // The reply targets that seeded comment by its id, "c3".
        assertEquals("c3", server.lastParams(ApiUrls.ARTICLE_REVIEW_SUBMIT_REPLY_URL).get("review_id"));
        // A reply row reads as the replier's name followed by "Reply", the author and the text, so
        // only its ending is matched.
        assertTrue(AppRunner.runUntil(() -> AppRunner.texts(list.getWindow().getDecorView()).stream().anyMatch(t -> t.endsWith("Reply Rina: A reply from the feed")), 10000));
        // The list is closed first so that the share board becomes the newest dialog for
        // clickText.
        list.dismiss();
        AppRunner.tap(feed.findViewById(R.id.fl_share));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), feed.getString(R.string.umeng_socialize_dislike_key));
        // Not interested is sent through the cancel-recommended API with the video's article id.
        assertTrue(AppRunner.runUntil(() -> sent(ApiUrls.ARTICLE_CANCEL_RECOMMENDED_URL, "article_id").equals("1004"), 10000));
        assertTrue(AppRunner.runUntil(() -> ShadowToast.showedToast(feed.getString(R.string.dislike_success)), 5000));
        // The server keeps the article id in this user's not_interested list.
        assertTrue(server.user("81200000002").get("not_interested").toString().contains("1004"));
    }

    /** On a single video: a comment, the comment list and a reply from it, like and collect. */
    @Test
    public void commentReplyLikeAndCollectASingleVideo() throws Exception {
        login("81200000001", "secret123");
        Activity detail = openDetail("1006");
        assertTrue(AppRunner.runUntil(() -> shows(detail, "Three deals in one minute"), 15000));
        AppRunner.tap(detail.findViewById(R.id.tv_comment));
        send("A comment on a single video");
        assertTrue(AppRunner.runUntil(() -> sent(ApiUrls.ARTICLE_REVIEW_SUBMIT_URL, "content").equals("A comment on a single video"), 10000));
        assertEquals("1006", server.lastParams(ApiUrls.ARTICLE_REVIEW_SUBMIT_URL).get("article_id"));
        // The send_comment_tip toast confirms the comment.
        assertTrue(AppRunner.runUntil(() -> ShadowToast.showedToast(detail.getString(R.string.send_comment_tip)), 10000));
        // fl_bottom opens the comment list for the video.
        AppRunner.tap(detail.findViewById(R.id.fl_bottom));
        Dialog list = ShadowDialog.getLatestDialog();
        assertTrue(list instanceof CommentListDialog);
        assertTrue(AppRunner.runUntil(() -> AppRunner.find(list.getWindow().getDecorView(), "A comment on a single video") != null, 10000));
        AppRunner.tap(replyButton(list, "A comment on a single video"));
        send("A reply on a single video");
        assertTrue(AppRunner.runUntil(() -> sent(ApiUrls.ARTICLE_REVIEW_SUBMIT_REPLY_URL, "content").equals("A reply on a single video"), 10000));
        // The reply goes to the comment's writer, which is the logged-in user ("10001") replying
        // to their own comment.
        assertEquals("10001", server.lastParams(ApiUrls.ARTICLE_REVIEW_SUBMIT_REPLY_URL).get("to_uid"));
        assertTrue(AppRunner.runUntil(() -> AppRunner.texts(list.getWindow().getDecorView()).contains("Rina Reply Rina: A reply on a single video"), 10000));
        list.dismiss();
        // aiv_action_icon and aiv_like lead to the store and like requests that are awaited
        // together below.
        AppRunner.tap(detail.findViewById(R.id.aiv_action_icon));
        AppRunner.tap(detail.findViewById(R.id.aiv_like));
        detail.findViewById(R.id.aiv_like).performClick(); // a quick second tap is dropped whole
        assertTrue(AppRunner.runUntil(() -> sent(ApiUrls.ARTICLE_STORE_URL, "article_id").equals("1006")
                && sent(ApiUrls.ARTICLE_LIKE_URL, "article_id").equals("1006"), 10000));
        // like "1" means liked, so the dropped second tap did not switch it back.
        assertEquals("1", String.valueOf(server.lastParams(ApiUrls.ARTICLE_LIKE_URL).get("like")));
        assertTrue(AppRunner.runUntil(() -> server.article("1006").get("stores").toString().contains("10001"), 5000));
        // The activity's collectState reads 1 after the collect.
        assertEquals(1, ((VideoDetailActivity) detail).collectState);
    }

    /** WhatsApp on a video's share board downloads the video file and has it scanned. */
    @Test
    public void downloadAVideoToShare() throws Exception {
        login("81200000001", "secret123");
        StsTokenManager.getInstance().refreshStsToken(null); // as MainActivity does at start
        // The STS policy must be valid before the share board can download.
        assertTrue(AppRunner.runUntil(() -> StsTokenManager.getInstance().hasValidPolicy(), 10000));
        Activity detail = openDetail("1006");
        assertTrue(AppRunner.runUntil(() -> shows(detail, "Three deals in one minute"), 15000));
        AppRunner.tap(detail.findViewById(R.id.fl_share));
        // The share target is tapped by its label text.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "WhatsApp");
        assertDownloaded("seedvideo0003");
    }

    /** A kept STS token past its expiration is fetched again. */
    @Test
    public void anExpiredStsTokenIsFetchedAgain() {
        // Only the expiration matters here, and it is already in the past.
        PolicyBean expired = new PolicyBean("id", "secret", "token", "2020-01-01T00:00:00Z", "region", "bucket");
        // Writes the private policy field directly, skipping a fetch.
        ReflectionHelpers.setField(StsTokenManager.getInstance(), "policy", expired);
        assertFalse(StsTokenManager.getInstance().hasValidPolicy());
        // getPolicy on an expired policy starts a new fetch; the wait shows that a valid policy
        // then takes its place.
        StsTokenManager.getInstance().getPolicy();
        assertTrue(AppRunner.runUntil(() -> StsTokenManager.getInstance().hasValidPolicy(), 10000));
    }

    /** The owner deletes a video from its share board; it is gone and the screen closes. */
    @Test
    public void ownerDeletesAVideo() throws Exception {
        login("81200000001", "secret123");
        String id = newVideo("A clip to delete");
        Activity detail = openDetail(id);
        assertTrue(AppRunner.runUntil(() -> shows(detail, "A clip to delete"), 15000));
        AppRunner.tap(detail.findViewById(R.id.fl_share));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), detail.getString(R.string.umeng_socialize_del_key));
        assertTrue(AppRunner.runUntil(detail::isFinishing, 10000));
        // The server no longer has the article.
        assertNull(server.article(id));
    }

    /** The Write guide shows the page info the server gives when none is passed in. */
    @Test
    public void writeGuideLoadsItsPageInfo() throws Exception {
        login("81200000001", "secret123");
        Activity guide = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), WriteOprationActivity.class));
        assertTrue(AppRunner.runUntil(() -> shows(guide, "Write and earn"), 10000));
        // Both the heading and the body text from the server's page info are shown.
        assertTrue(shows(guide, "Good articles earn rewards every month."));
    }

    /** Record in the recorder tab, hand on to VideoPublishActivity, publish through OSS and VOD. */
    @Test
    public void recordAndPublishAVideo() throws Exception {
        Activity publish = recordAVideo();
        // The category dialog opens and its first item is chosen.
        AppRunner.tap(publish.findViewById(R.id.ll_category));
        ViewGroup items = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_category_items);
        AppRunner.tap(items.getChildAt(0));
        ((EditText) publish.findViewById(R.id.title)).setText("My new kitchen video test");
        ((EditText) publish.findViewById(R.id.et_body)).setText(new String(new char[120]).replace('\0', 'a'));
        AppRunner.tap(publish.findViewById(R.id.action_publish));
        // This is the longest wait in the class, covering the upload steps that run before the
        // update request.
        assertTrue(AppRunner.runUntil(() -> String.valueOf(server.lastParams(ApiUrls.ARTICLE_UPDATE_URL)).contains("My new kitchen video test"), 30000));
        Map<String, Object> sent = server.lastParams(ApiUrls.ARTICLE_UPDATE_URL);
        assertEquals("My new kitchen video test", sent.get("title"));
        // The update carries a video id and a head picture path containing "appImg/".
        assertNotNull(sent.get("video_id"));
        assertTrue(String.valueOf(sent.get("head_pic")).contains("appImg/"));
    }

    /** A recorded video saved as a draft (title only) lands in the local drafts. */
    @Test
    public void saveARecordedVideoAsDraft() throws Exception {
        // Resets DraftsDb's helper on the test application before a draft is written.
        DraftsDb.resetHelper(RuntimeEnvironment.getApplication());
        Activity publish = recordAVideo();
        AppRunner.tap(publish.findViewById(R.id.tv_draftbox));
        // Saving without a title is refused with the enter_title_tip toast.
        assertEquals(publish.getString(R.string.enter_title_tip), ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.title)).setText("Draft of my clip");
        AppRunner.tapAndJoin(publish.findViewById(R.id.tv_draftbox));
        // A saved draft finishes the publish screen.
        assertTrue(publish.isFinishing());
        // The draft is matched by its title and by article_type 2, the type newVideo uses for
        // videos.
        DraftsBoxBean saved = DraftsDb.queryDrafts().stream()
                .filter(d -> "Draft of my clip".equals(d.title) && d.article_type == 2).findFirst().orElse(null);
        assertNotNull(saved);
        // The draft is deleted so the drafts table keeps no row from this test.
        DraftsDb.deleteDraft(saved.id);
    }

    /** Logs in, opens the recorder tab, records a clip and follows the hand-off to VideoPublishActivity. */
    static Activity recordAVideo() throws Exception {
        login("81200000001", "secret123");
        Activity tabs = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), OprationTabActivity.class));
        assertTrue(AppRunner.runUntil(() -> AppRunner.find(tabs.getWindow().getDecorView(), "Record") != null, 10000));
        clickText(tabs.getWindow().getDecorView(), "Record");
        clickText(tabs.getWindow().getDecorView(), "Next");
        Intent handOff = Shadows.shadowOf(tabs).getNextStartedActivity();
        // The started intent is given the component the package manager resolves it to, so
        // AppRunner.open gets an explicit target.
        handOff.setComponent(tabs.getPackageManager().resolveActivity(handOff, 0).activityInfo.getComponentName());
        Activity publish = AppRunner.open(handOff);
        assertTrue(publish instanceof VideoPublishActivity);
        // The handed-off screen counts as ready once it has created its loadingDialog.
        assertTrue(AppRunner.runUntil(() -> ((VideoPublishActivity) publish).loadingDialog != null, 10000));
        return publish;
    }

    /** The value of a parameter in the last request the stand-in got on a path ("" for none). */
    static String sent(String path, String name) {
        Map<String, Object> params = server.lastParams(path);
        // A call made without this parameter yields the text "null".
        return params == null ? "" : String.valueOf(params.get(name));
    }

    /** Types into the comment input sheet that is showing and taps Send. */
    static void send(String text) {
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_cotent)).setText(text);
        // Relies on the input sheet being the newest dialog when this is called.
        AppRunner.tap(input.findViewById(R.id.tv_send));
    }

    /** The reply button of the comment with this text in a comment list sheet. */
    static View replyButton(Dialog list, String comment) {
        RecyclerView rows = list.findViewById(R.id.rv_child_comment_list);
        // Only rows that are attached as children are searched, so a comment scrolled out of view
        // is not found.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppRunner.texts(rows.getChildAt(i)).contains(comment)) {
                return rows.getChildAt(i).findViewById(R.id.tv_comment);
            }
        }
        // Fails with the missing comment text in the message.
        throw new AssertionError("no comment " + comment);
    }

    static void clickText(View view, String text) {
        // A view matches only if its full text equals the label and it has a click listener. Every
        // match in the tree is tapped, not just the first one.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.hasOnClickListeners()) {
            AppRunner.tap(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    static boolean shows(Activity activity, String text) {
        // Matches on a substring of any visible text under the decor view.
        for (String t : AppRunner.texts(activity.getWindow().getDecorView())) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Logs a user in through the stand-in's login API, as LoginSuccessCallback does. */
    static void login(String phone, String password) {
        // The data in the login answer gives sid and id, which are stored as the session so that
        // later requests carry them.
        JSONObject user = send(ApiUrls.LOGIN_URL, "mobile", phone, "password", password);
        UserSessionManager.setSessionId(user.getString("sid"));
        UserSessionManager.setUserId(user.getString("id"));
        UserSessionManager.setLoginPhone(phone);
    }

    /** Publishes a video of the logged-in user with a banned word, so it lands under "failed". */
    static String newVideo(String title) {
        // Posts an article of type 2 with a category and the seeded video id, and returns the new
        // article_id from the answer.
        return send(ApiUrls.ARTICLE_UPDATE_URL, "article_type", 2, "type", 2, "category_id", "a1", "title", title,
                "content", "not a scam", "video_id", "seedvideo0001").getString("article_id");
    }

    /** Posts the name/value pairs through the app's HttpEngine and returns the answer's data. */
    static JSONObject send(String url, Object... pairs) {
        JSONObject body = new JSONObject();
        // Arguments are read as name, value in turn: send(url, "title", "x", "type", 2) gives
        // {"title":"x","type":2}. An odd count throws ArrayIndexOutOfBoundsException at the last
        // name.
        for (int i = 0; i < pairs.length; i += 2) {
            body.put((String) pairs[i], pairs[i + 1]);
        }
        // A one-element array lets the anonymous callback hand the answer back.
        BaseResponseBean[] out = new BaseResponseBean[1];
        HttpEngine.post(url).body(body).execute(new JsonCallback() {
            @Override
            public void handleData(BaseResponseBean bean) {
                out[0] = bean;
            }
        });
        // Waits up to ten seconds for the answer, then parses its data field as JSON.
        assertTrue(AppRunner.runUntil(() -> out[0] != null, 10000));
        return JSONObject.parseObject(out[0].data);
    }

    static Activity openFeed(String articleId, String title) throws Exception {
        Activity feed = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class)
                .putExtra(VideoListActivity.EXTRA_CURRENT_ARTICLE_ID, articleId));
        // The feed is returned only after the given title is shown.
        assertTrue(AppRunner.runUntil(() -> shows(feed, title), 15000));
        return feed;
    }

    static Activity openDetail(String articleId) throws Exception {
        // The video id is read from the server's record of the article, so the article must exist.
        return AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra(VideoDetailActivity.ARTICLE_ID_KEY, articleId)
                .putExtra(VideoDetailActivity.VIDEO_ID_KEY, String.valueOf(server.article(articleId).get("video_id"))));
    }

    /** The downloader wrote the video's file and the media scanner was told about it. */
    static void assertDownloaded(String videoId) {
        assertTrue(AppRunner.runUntil(() -> !ShadowMediaScannerConnection.getSavedPaths().isEmpty(), 15000));
        // The first saved path in iteration order is checked: its file name must begin with the
        // video id and the file must be non-empty.
        File file = new File(ShadowMediaScannerConnection.getSavedPaths().iterator().next());
        assertTrue(file.getName().startsWith(videoId) && file.length() > 0);
    }
}
