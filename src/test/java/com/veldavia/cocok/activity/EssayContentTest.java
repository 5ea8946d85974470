/*
 * Checks that one essay content string, segments joined by "^", splits the same way in
 * StringUtils.splitLines, in the article reader and in the essay editor. The content holds a text,
 * an "image=" segment, a "card=" segment with a card page address and a product link, and a
 * closing text. The reader's rich-text container and the editor's getRichTextData are each turned
 * back into segment strings and compared with the split list.
 */
package com.veldavia.cocok.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldavia.cocok.R;
import com.veldavia.cocok.bean.DraftsBoxBean;
import com.veldavia.cocok.bean.RichEditBean;
import com.veldavia.cocok.server.StandInServer;
import com.veldavia.cocok.tools.AppRunner;
import com.veldavia.cocok.utils.StringUtils;
import com.veldavia.cocok.widgets.ProgressImageView;
import com.veldavia.cocok.widgets.richeditview.RichTextEditor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 6: an essay's "^"-joined content reads as the same segments in the reader and in the editor. */
@RunWith(RobolectricTestRunner.class)
public class EssayContentTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = AppRunner.server();
    }

    /** The segments the reader shows, as the content would carry them. */
    private static List<String> readerSegments(ViewGroup container) {
        // Maps each child of the reader's container back to its content form: a TextView to its
        // text, a RelativeLayout to "image=" plus its ProgressImageView address, and a group
        // holding a rich_webview to "card=" plus that view's tag, a space and the tag of the child
        // with id view. The TextView test comes first and RelativeLayout before the general group,
        // so each child matches one branch; other children are skipped.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof TextView) {
                out.add(((TextView) child).getText().toString());
            } else if (child instanceof RelativeLayout) {
                out.add("image=" + ((ProgressImageView) child.findViewById(R.id.edit_imageView)).getUrl());
            } else if (child instanceof ViewGroup && child.findViewById(R.id.rich_webview) != null) {
                out.add("card=" + child.findViewById(R.id.rich_webview).getTag() + " " + child.findViewById(R.id.view).getTag());
            }
        }
        return out;
    }

    private static List<String> editorSegments(RichTextEditor editor) {
        List<String> out = new ArrayList<>();
        for (RichEditBean b : editor.getRichTextData()) {
            // Each bean gives the first non-null of text, imageUrl and htmlUrl; since these are
            // compared with the split segments, the image and card beans must hold the whole
            // segment, prefix included.
            out.add(b.text != null ? b.text : b.imageUrl != null ? b.imageUrl : b.htmlUrl);
        }
        return out;
    }

    @Test
    public void readerAndEditorShowTheSameSegments() throws Exception {
        String base = server.url();
        String content = "I compared three phones under 2 million.^image=" + base + "/static/article-2.png?width=720&height=480"
                + "^card=" + base + "/card/g1.html https://shop.example/item/redmi-9a^The Redmi wins on battery.";
        List<String> segments = StringUtils.splitLines(content);
        assertEquals(Arrays.asList("I compared three phones under 2 million.",
                "image=" + base + "/static/article-2.png?width=720&height=480",
                "card=" + base + "/card/g1.html https://shop.example/item/redmi-9a",
                "The Redmi wins on battery."), segments);
        // Leading, doubled and trailing carets must give the same four segments, so empty pieces
        // are dropped: "^^a^^b^" splits like "a^b".
        assertEquals(segments, StringUtils.splitLines("^^" + content.replace("^", "^^") + "^"));

        Application app = RuntimeEnvironment.getApplication();
        ArticleDetailsActivity reader = Robolectric.buildActivity(ArticleDetailsActivity.class,
                new Intent(app, ArticleDetailsActivity.class).putExtra(ArticleDetailsActivity.KEY_ARTICLE_ID, "1002"))
                .setup().visible().get();
        ViewGroup shown = (ViewGroup) ((ViewGroup) reader.findViewById(R.id.richTextView)).getChildAt(0);
        // The reader loads article 1002, whose content must split into these segments; it waits
        // for at least four before comparing.
        assertTrue(AppRunner.runUntil(() -> readerSegments(shown).size() >= 4, 15000));
        assertEquals(segments, readerSegments(shown));

        UploadJobsTest.login();
        // The editor gets the content through a draft bean, with an empty article id and no head
        // images.
        DraftsBoxBean draft = new DraftsBoxBean();
        draft.article_type = 1;
        draft.title = "Best budget phones this month";
        draft.content = content;
        WriteEssayActivity editor = Robolectric.buildActivity(WriteEssayActivity.class,
                new Intent(app, WriteEssayActivity.class).putExtra("article_id", "")
                        .putStringArrayListExtra("headUrls", new ArrayList<String>()).putExtra("draft", true).putExtra("draftBean", draft))
                .setup().visible().get();
        RichTextEditor edit = editor.findViewById(R.id.richTextEditor);
        // The wait's result is ignored; if it timed out, the comparison after it reports the
        // mismatch.
        AppRunner.runUntil(() -> editorSegments(edit).size() >= 4, 10000);
        assertEquals(segments, editorSegments(edit));
    }
}
