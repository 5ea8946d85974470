/*
 * Runs the Home search flow in Robolectric: tapping Home's search box starts SearchDetailActivity,
 * and the tests drive that page against the shared server. They check suggestions, sort orders,
 * goods and article results, history kept across page instances, and the empty-result view. Each
 * check compares what is on screen with the parameters the server recorded for the last request.
 * The type() helper submits a query by pressing Enter. runUntil waits for asynchronous answers,
 * and tapRow clicks the RecyclerView row that contains a given text.
 */
package com.veldavia.cocok.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.veldavia.cocok.R;
import com.veldavia.cocok.net.ServerConfig.ApiUrls;
import com.veldavia.cocok.server.StandInServer;
import com.veldavia.cocok.tools.AppRunner;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Searching goods and community articles from the Home search box. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    @org.junit.Before
    public void loggedOut() {
        // Each test starts without a session, so Home and search behave as they do for a
        // logged-out user.
        AppRunner.loggedOut();
    }

    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = AppRunner.server();
    }

    /** Home tab, tap on its search box, the search page it starts. */
    private static ActivityController<SearchDetailActivity> openSearchFromHome() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        AppRunner.tap(main.findViewById(R.id.et_search));
        // Tapping the box on Home does not edit in place; it starts the search page. That intent
        // is captured and used to build the page, so Home's extras reach it.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SearchDetailActivity.class.getName(), next.getComponent().getClassName());
        // The controller is returned, not just the activity, so a test can take the page through
        // pause, stop and destroy.
        return Robolectric.buildActivity(SearchDetailActivity.class, next).setup().visible();
    }

    private static void type(Activity search, String text) {
        EditText box = search.findViewById(R.id.et_search);
        // The whole text is set at once, and then Enter is sent as a key down and key up to submit
        // it. Unlike the login helper, the looper is not idled here, so callers wait with
        // runUntil.
        box.setText(text);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    private static List<String> texts(Activity a, int id) {
        return AppRunner.texts(a.findViewById(id));
    }

    private static void tapRow(View list, String text) {
        // The text must sit inside a RecyclerView. The loop climbs from the matching view to the
        // RecyclerView's direct child, so the tap lands on the row item itself.
        View row = AppRunner.find(list, text);
        assertNotNull(text, row);
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        AppRunner.tap(row);
    }


    /** The titles of the goods results, in order. */
    private static boolean order(Activity a, String first, String second) {
        List<String> t = texts(a, R.id.rv_goods_list);
        // indexOf finds the first occurrence of each title, and both titles must be present. For
        // example, ["Redmi 9A", "Redmi Note 10"] gives true for ("Redmi 9A", "Redmi Note 10") and
        // false the other way round.
        return t.contains(first) && t.contains(second) && t.indexOf(first) < t.indexOf(second);
    }

    @Test
    public void searchGoodsWithSuggestionsSortAndHistory() {
        ActivityController<SearchDetailActivity> controller = openSearchFromHome();
        SearchDetailActivity search = controller.get();
        EditText box = search.findViewById(R.id.et_search);
        // The hint arrives asynchronously, so the page is not used until it has been shown.
        assertTrue(AppRunner.runUntil(() -> box.getHint() != null && box.getHint().length() > 0, 10000));

        // An empty query is not searched.
        Object before = server.lastParams(ApiUrls.SEARCH_SKU_URL);
        type(search, "");
        // Waits a fixed 500 ms. assertSame then proves the server recorded no newer search
        // request, since lastParams would return a different object.
        AppRunner.runUntil(() -> false, 500);
        assertSame(before, server.lastParams(ApiUrls.SEARCH_SKU_URL));

        // Setting text without Enter asks only for suggestions, with the typed text sent as the
        // keyword.
        box.setText("red");
        assertTrue(AppRunner.runUntil(() -> texts(search, R.id.rv_match).contains("redmi"), 10000));
        assertEquals("red", server.lastParams(ApiUrls.TOP_KEYWORDS_URL).get("keyword"));
        // Tapping a suggestion searches for it, sorted by sales by default, which gives Redmi 9A
        // first.
        tapRow(search.findViewById(R.id.rv_match), "redmi");
        assertTrue(AppRunner.runUntil(() -> order(search, "Redmi 9A", "Redmi Note 10"), 10000));
        assertEquals("sale_count", server.lastParams(ApiUrls.SEARCH_SKU_URL).get("order_by"));

        AppRunner.tap(search.findViewById(R.id.ll_price));
        // The ascending answer shows the same order as the sales one: wait for it to be shown before flipping it.
        assertTrue(AppRunner.runUntil(() -> "asc".equals(server.lastParams(ApiUrls.SEARCH_SKU_URL).get("order"))
                && search.findViewById(R.id.loadingView).getVisibility() == View.GONE, 10000));
        // A second price tap flips to descending, which reverses the two phones and sends
        // sale_price as order_by.
        AppRunner.tap(search.findViewById(R.id.ll_price));
        assertTrue(AppRunner.runUntil(() -> order(search, "Redmi Note 10", "Redmi 9A"), 10000));
        assertEquals("sale_price", server.lastParams(ApiUrls.SEARCH_SKU_URL).get("order_by"));
        // Going back to the sales sort restores the first order.
        AppRunner.tap(search.findViewById(R.id.ll_count));
        assertTrue(AppRunner.runUntil(() -> order(search, "Redmi 9A", "Redmi Note 10"), 10000));

        tapRow(search.findViewById(R.id.rv_goods_list), "Redmi 9A");
        Intent web = shadowOf(search).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://shop.example/item/redmi-9a", web.getStringExtra("url"));

        // The history survives the page and can be cleared.
        controller.pause().stop().destroy();
        // The history shows the suggestion that was tapped, "redmi", not the typed "red", and it
        // is listed first.
        SearchDetailActivity again = openSearchFromHome().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.rl_hisotory).getVisibility());
        assertEquals("redmi", texts(again, R.id.history_record).get(0));
        AppRunner.tap(again.findViewById(R.id.delete_record));
        // Clearing takes effect at once: no wait is needed before the section hides and the list
        // empties.
        assertEquals(View.GONE, again.findViewById(R.id.rl_hisotory).getVisibility());
        assertTrue(texts(again, R.id.history_record).isEmpty());
    }

    @Test
    public void searchCommunityArticlesAndOpenOne() {
        SearchDetailActivity search = openSearchFromHome().get();
        type(search, "rice cooker");
        assertTrue(AppRunner.runUntil(() -> texts(search, R.id.rv_goods_list).contains("Miyako rice cooker"), 10000));
        // Switching to the community tab reuses the query already entered and sends it as the
        // article title filter.
        AppRunner.tap(search.findViewById(R.id.ll_tab_community));
        assertTrue(AppRunner.runUntil(() -> texts(search, R.id.recyclerView).contains("Rice cooker deal at 27% off"), 10000));
        assertEquals("rice cooker", server.lastParams(ApiUrls.ARTICLE_GET_ALL_URL).get("title"));
        // Only articles that match the query are listed.
        assertFalse(texts(search, R.id.recyclerView).contains("Best budget phones this month"));
        tapRow(search.findViewById(R.id.recyclerView), "Rice cooker deal at 27% off");
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(ArticleDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1003", next.getStringExtra("article_id"));
    }

    @Test
    public void aCommunitySearchThatFindsNothingShowsNoEarlierArticles() {
        // Here the community tab is chosen first. A second query that finds nothing must hide the
        // result list and show the no-data view, rather than leave the earlier articles on screen.
        SearchDetailActivity search = openSearchFromHome().get();
        AppRunner.tap(search.findViewById(R.id.ll_tab_community));
        type(search, "rice cooker");
        assertTrue(AppRunner.runUntil(() -> texts(search, R.id.recyclerView).contains("Rice cooker deal at 27% off"), 10000));
        type(search, "nothing like it");
        assertTrue(AppRunner.runUntil(() -> search.findViewById(R.id.ll_recyclerView).getVisibility() == View.GONE, 10000));
        assertEquals(View.VISIBLE, search.findViewById(R.id.fl_no_data).getVisibility());
    }
}
