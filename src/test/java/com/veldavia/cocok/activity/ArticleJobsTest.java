/*
 * Robolectric tests that open the article detail and all-comments screens, act on them through
 * taps and dialogs, and then check both what the screen shows and what the StandInServer from
 * AppRunner received or stored. Each test first logs in or logs out, then waits for asynchronous
 * loads by polling a condition with AppRunner.runUntil and asserting its result. Small static
 * helpers read the last request parameters, collect visible texts, open the share board and locate
 * list views. VideoJobsTest's send helper is reused here to create an article through the API.
 */
package com.veldavia.cocok.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.veldavia.cocok.R;
import com.veldavia.cocok.net.ServerConfig.ApiUrls;
import com.veldavia.cocok.server.StandInServer;
import com.veldavia.cocok.tools.AppRunner;
import com.veldavia.cocok.utils.ClickUtils;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Reading an article and what a user does on its detail screen. */
@RunWith(RobolectricTestRunner.class)
public class ArticleJobsTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        // The server is fetched once for the class, and every helper below reads from this one
        // instance.
        server = AppRunner.server();
    }


    /** A param of the last call to an API path, or null before the first call. */
    static String param(String path, String key) {
        // The path is appended to a fixed API prefix, so "article/trigger" reads the record of
        // "/jupiter/api/web/article/trigger".
        Map<String, Object> params = server.lastParams("/jupiter/api/web/" + path);
        // If a call was made but lacked the key, String.valueOf returns the text "null" rather
        // than null, so callers compare a literal with equals.
        return params == null ? null : String.valueOf(params.get(key));
    }

    static Activity detail(String articleId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailsActivity.class)
                .putExtra(ArticleDetailsActivity.KEY_ARTICLE_ID, articleId);
        return Robolectric.buildActivity(ArticleDetailsActivity.class, intent).setup().visible().get();
    }

    static boolean has(String articleId, String key, String uid) {
        // Reads the article's list under key, such as "likes" or "stores", from the server's
        // record and checks it for the user id. The article must exist, because a deleted one
        // yields null here.
        return ((List<?>) server.article(articleId).get(key)).contains(uid);
    }

    static List<String> screen(Activity a) {
        // Only views under this activity's decor view are read, so texts inside dialogs, which
        // have windows of their own, are left out.
        return AppRunner.texts(a.getWindow().getDecorView());
    }

    /** The article shows its content, comment and author; like and collect reach the stand-in. */
    @Test
    public void readLikeCollectAndPreview() throws Exception {
        AppRunner.login("81200000001", "secret123");
        Activity a = detail("1001");
        // The comments and the rich content arrive by separate requests: wait for both.
        assertTrue(AppRunner.runUntil(() -> screen(a).contains("Very useful tips for beginners.")
                && screen(a).toString().contains("Tell readers what you bought and why."), 15000));
        List<String> texts = screen(a);
        assertTrue(texts.toString(), texts.contains("How to write a good review"));
        assertTrue(texts.toString(), texts.toString().contains("Tell readers what you bought and why."));
        // Reading the article is reported through the trigger API with type "1";
        // commentShareAndDelete expects type "2" after the link is copied.
        assertTrue(AppRunner.runUntil(() -> "1".equals(param("article/trigger", "type")), 10000));

        // The image is looked up inside the rich text view only, so a view with the same id
        // elsewhere on the screen cannot be picked.
        View image = a.findViewById(R.id.richTextView).findViewById(R.id.edit_imageView);
        AppRunner.tap(image);
        // The tap starts a new activity instead of showing the image in place, so the next started
        // intent must name PreviewActivity and carry the image URL.
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(preview.getStringExtra("url").contains("/static/article-1.png"));
        AppRunner.open(preview);
        AppRunner.tap(a.findViewById(R.id.aiv_like));
        assertTrue(AppRunner.runUntil(() -> has("1001", "likes", "10001"), 10000));
        boolean stored = has("1001", "stores", "10001"); // Rina collected it in the seed: the tap un-collects
        AppRunner.tap(a.findViewById(R.id.ic_action_collect));
        a.findViewById(R.id.ic_action_collect).performClick(); // a quick second tap is dropped whole
        // The wait compares against the value read before the tap, so it passes whichever way the
        // collect state flips.
        assertTrue(AppRunner.runUntil(() -> has("1001", "stores", "10001") != stored, 10000));
        // isStore reports 1 for collected: an article that was collected before the tap must end
        // at 0, and one that was not must end at 1.
        assertEquals(stored ? 0 : 1, ((ArticleDetailsActivity) a).isStore());
        a.onBackPressed();
        // Leaving the screen sets RESULT_OK and puts the like state in the "like" extra, which
        // reads 1 after the like above.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(1, shadowOf(a).getResultIntent().getIntExtra("like", -1));
    }


    /** Logging in on an open article refreshes its state without adding its images again. */
    @Test
    public void loginOnAnOpenArticleKeepsOneCopyOfItsImages() throws Exception {
        AppRunner.loggedOut();
        ArticleDetailsActivity a = (ArticleDetailsActivity) detail("1001");
        // Waiting for the head image list to fill makes sure the first load has finished before
        // the login triggers a second one.
        assertTrue(AppRunner.runUntil(() -> !a.getHeadUrls().isEmpty(), 15000));
        AppRunner.login("81200000000", "official123"); // the article's author
        a.onLoginSuccess(); // as the login's LOGIN_SUCCESS event calls it
        // isSelf becomes 1 once the reloaded article recognises the logged-in user as its author.
        assertTrue(AppRunner.runUntil(() -> a.isSelf() == 1, 10000));
        // There is still one image after the reload, so the second load replaced the list rather
        // than appending to it.
        assertEquals(1, a.getHeadUrls().size());
    }

    /** An image without its size keeps a height when the article is opened again (from the memory cache). */
    @Test
    public void anUnsizedImageKeepsItsHeightWhenOpenedAgain() throws Exception {
        AppRunner.login("81200000001", "secret123");
        // The article is created through the API with one image marker in its content and no size
        // for that image. The answer's article_id is the id that is then opened twice.
        String id = VideoJobsTest.send(ApiUrls.ARTICLE_UPDATE_URL, "article_type", 1, "title", "Unsized picture",
                "content", "A picture.^image=" + server.url() + "/static/article-2.png^").getString("article_id");
        // The first pass fetches the image and the second opens the same article again. Both
        // passes must give the image view a positive layout height.
        for (int i = 0; i < 2; i++) {
            Activity a = detail(id);
            assertTrue(AppRunner.runUntil(() -> {
                View image = a.findViewById(R.id.richTextView).findViewById(R.id.edit_imageView);
                return image != null && image.getLayoutParams().height > 0;
            }, 10000));
        }
    }

    static void board(Activity a, int item) throws Exception {
        // ll_edit opens the share board dialog, and the item is then found by its label text
        // inside that dialog's view tree.
        AppRunner.tap(a.findViewById(R.id.ll_edit));
        Dialog board = ShadowDialog.getLatestDialog();
        AppRunner.tap(AppRunner.find(board.getWindow().getDecorView(), a.getString(item)));
    }

    /** A too short comment is refused, a good one is sent; the link is copied and the
     *  share recorded; the author deletes the article and the screen closes. */
    @Test
    public void commentShareAndDelete() throws Exception {
        AppRunner.login("81200000001", "secret123");
        Activity a = detail("1003");
        assertTrue(AppRunner.runUntil(() -> screen(a).contains("Rice cooker deal at 27% off"), 15000));
        AppRunner.tap(a.findViewById(R.id.et_comment_content));
        Dialog sheet = ShadowDialog.getLatestDialog();
        EditText input = sheet.findViewById(R.id.et_cotent);
        input.setText(" abc ");
        AppRunner.tap(sheet.findViewById(R.id.tv_send));
        // The padded three-letter comment is refused: the input sheet stays open, which shows
        // nothing was sent.
        assertTrue(sheet.isShowing());
        input.setText("Nice deal, thanks");
        AppRunner.tap(sheet.findViewById(R.id.tv_send));
        // The server's review_count for the article is polled until the stored comment raises it
        // to 1.
        assertTrue(AppRunner.runUntil(() -> ((Number) server.article("1003").get("review_count")).intValue() == 1, 10000));
        assertEquals("Nice deal, thanks", param("article-review/submit-review", "content"));

        board(a, R.string.umeng_socialize_text_fzlj_key);
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The expected link is the server's share_url with a fixed query suffix appended, compared
        // as exact text with the clipboard.
        String link = String.valueOf(server.article("1003").get("share_url")) + "&add_product=indonesia";
        assertEquals(link, cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(AppRunner.runUntil(() -> "2".equals(param("article/trigger", "type")), 10000));

        board(a, R.string.umeng_socialize_del_key);
        // Deleting removes the server's record and finishes the activity, and both are awaited in
        // one condition.
        assertTrue(AppRunner.runUntil(() -> server.article("1003") == null && a.isFinishing(), 10000));
    }

    static android.support.v7.widget.RecyclerView list(View root) {
        // Depth-first search: the root is returned if it is a RecyclerView; otherwise its children
        // are searched in order and the first hit wins. Returns null when the tree has none.
        if (root instanceof android.support.v7.widget.RecyclerView) {
            return (android.support.v7.widget.RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                android.support.v7.widget.RecyclerView found = list(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** All comments with their replies; reply to a comment and like it. */
    @Test
    public void allCommentsReplyAndLike() throws Exception {
        AppRunner.login("81200000000", "official123");
        // The extras pass the article id, a like flag of 0 and the author name that
        // AllCommentActivity reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllCommentActivity.class)
                .putExtra("article_id", "1002").putExtra("is_like", 0).putExtra("author", "Rina");
        Activity a = Robolectric.buildActivity(AllCommentActivity.class, intent).setup().visible().get();
        assertTrue(AppRunner.runUntil(() -> screen(a).toString().contains("Glad it helps!"), 15000));
        assertTrue(screen(a).contains("Great comparison, thanks!"));
        // Row 0 of the first RecyclerView found holds the top comment, whose id "c1" the reply
        // must carry.
        View item = list(a.getWindow().getDecorView()).getChildAt(0);
        AppRunner.tap(item.findViewById(R.id.tv_comment));
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.et_cotent)).setText("You are welcome");
        AppRunner.tap(sheet.findViewById(R.id.tv_send));
        assertTrue(AppRunner.runUntil(() -> "You are welcome".equals(param("article-review/submit-reply", "content")), 10000));
        assertEquals("c1", param("article-review/submit-reply", "review_id"));
        // The sent reply appears in the list on the same screen, without reopening it.
        assertTrue(AppRunner.runUntil(() -> screen(a).toString().contains("You are welcome"), 10000));

        View first = list(a.getWindow().getDecorView()).getChildAt(0);
        AppRunner.tap(first.findViewById(R.id.tv_like));
        assertTrue(AppRunner.runUntil(() -> "c1".equals(param("article-review/like", "target_id")), 10000));
        // The like count of the first row is looked up again on every poll and must read "1".
        assertTrue(AppRunner.runUntil(() -> "1".equals(((TextView) list(a.getWindow().getDecorView()).getChildAt(0)
                .findViewById(R.id.tv_like)).getText().toString()), 10000));
        // The like's answer toasts; it must land in this test, not in the next one.
        assertTrue(AppRunner.runUntil(() -> a.getString(R.string.like_success)
                .equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 10000));
    }

    /** "not interested" from the share board; the stand-in keeps it for the user. */
    @Test
    public void notInterested() throws Exception {
        AppRunner.login("81200000001", "secret123");
        Activity a = detail("1006");
        assertTrue(AppRunner.runUntil(() -> screen(a).contains("Three deals in one minute"), 15000));
        board(a, R.string.umeng_socialize_dislike_key);
        // The article id must appear in the user's not_interested list on the server.
        assertTrue(AppRunner.runUntil(() -> ((List<?>) server.user("81200000001").get("not_interested")).contains("1006"), 10000));
    }
}
