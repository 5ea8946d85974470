/*
 * Robolectric tests of MainActivity's Home tab against the StandInServer, each starting logged
 * out. openHome builds the activity and waits for a seeded deal title as a sign that the first
 * feed page has rendered. Helpers read the decor view's texts, tap category tabs and send pull
 * gestures to the refresh layout. The tests check the category, low-price and page parameters the
 * server received, and that a deal row and the banner pages start the right screens. They also
 * check which pop-up alert each launch shows and where it leads. The alert tests replace the
 * server's alert list and restore the seeded list in a finally block.
 */
package com.veldavia.cocok.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.veldavia.cocok.R;
import com.veldavia.cocok.activity.BaseWebActivity;
import com.veldavia.cocok.activity.MainActivity;
import com.veldavia.cocok.net.ServerConfig.ApiUrls;
import com.veldavia.cocok.server.StandInServer;
import com.veldavia.cocok.tools.AppRunner;
import com.veldavia.cocok.utils.UserSessionManager;
import com.veldavia.cocok.widgets.PopupDialog;
import com.veldavia.cocok.widgets.PosterDialog;
import com.veldavia.cocok.widgets.UpdateVersionDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The Home tab's deals feed, a deal, the top banner and the pop-up alerts. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * The banner test counts on having no session, so that a need_login banner opens login.
     */
    @org.junit.Before
    public void loggedOut() {
        AppRunner.loggedOut();
    }

    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = AppRunner.server();
    }

    /**
     * Waits up to 20 s for a seeded deal to appear in the window's texts.
     */
    private static Activity openHome() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        assertTrue(AppRunner.runUntil(() -> AppRunner.texts(root(main)).contains("Wardah sunscreen SPF 35"), 20000));
        return main;
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static boolean shows(Activity a, String text) {
        return AppRunner.texts(root(a)).contains(text);
    }

    /** Taps the tab of the main category bar with the given title. */
    private static void tapTab(Activity main, String title) {
        // Looks only inside the category indicator, so a matching text elsewhere on screen is not
        // tapped.
        View tab = AppRunner.find(main.findViewById(R.id.tab_magicindicator), title);
        assertNotNull(title, tab);
        AppRunner.tap(tab);
    }


    /** A finger drag on the pull-to-refresh layout: positive dy pulls down, negative pulls up. */
    private static void pull(View layout, float dy) {
        // Traced for dy = -1200: the down is at y 1500, ten moves step by -120 to y 300, and the
        // up lands at y 300 after 120 ms. For dy = 1200 the drag runs from 100 to 1300, so either
        // way it stays on positive coordinates.
        long t = SystemClock.uptimeMillis();
        float y0 = dy > 0 ? 100 : 1500;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, y0, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 200, y0 + dy * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 200, y0 + dy, 0));
    }

    @Test
    public void dealsFeedFollowsCategoryFilterAndPaging() {
        Activity main = openHome();
        assertTrue(shows(main, main.getString(R.string.complex)));
        assertTrue(shows(main, "Phones"));
        // Waits for the search box to show the expected keyword once the home data has loaded.
        assertTrue(AppRunner.runUntil(() -> "redmi".equals(((TextView) main.findViewById(R.id.et_search)).getText().toString()), 5000));

        tapTab(main, "Beauty");
        assertTrue(AppRunner.runUntil(() -> !shows(main, "Redmi 9A 2/32GB") && shows(main, "Emina lip cream"), 10000));
        // The last goods request should carry the Beauty tab's category id, 3.
        assertEquals("3", String.valueOf(server.lastParams(ApiUrls.GOODS_LIST_URL).get("category_id")));

        AppRunner.tap(main.findViewById(R.id.tv_history_low_price));
        // The low-price switch moves the feed to CHEAP_LIST_URL and keeps the current category.
        assertTrue(AppRunner.runUntil(() -> server.lastParams(ApiUrls.CHEAP_LIST_URL) != null && shows(main, "Emina lip cream"), 10000));
        assertEquals("3", String.valueOf(server.lastParams(ApiUrls.CHEAP_LIST_URL).get("category_id")));

        // Pull up for the next page: there is none, the feed keeps its goods.
        main.findViewById(R.id.scroll_view).scrollTo(0, 100000);
        pull(main.findViewById(R.id.refresh_layout), -1200);
        // The pull-up is confirmed by the cheap list being asked for page 2.
        assertTrue(AppRunner.runUntil(() -> "2".equals(String.valueOf(server.lastParams(ApiUrls.CHEAP_LIST_URL).get("currentPage"))), 10000));
        // The predicate is always false, so this simply runs the app for about one second and lets
        // the empty page's response land before the feed is checked.
        AppRunner.runUntil(() -> false, 1000);
        assertTrue(shows(main, "Wardah sunscreen SPF 35"));

        // Another category then shows only its own goods.
        tapTab(main, "Phones");
        assertTrue(AppRunner.runUntil(() -> shows(main, "Redmi 9A 2/32GB"), 10000));
        assertFalse(shows(main, "Wardah sunscreen SPF 35"));

        // Pull down reloads page 1.
        main.findViewById(R.id.scroll_view).scrollTo(0, 0);
        pull(main.findViewById(R.id.refresh_layout), 1200);
        // The pull-down on the Phones tab should ask the cheap list for page 1 again.
        assertTrue(AppRunner.runUntil(() -> "1".equals(String.valueOf(server.lastParams(ApiUrls.CHEAP_LIST_URL).get("currentPage"))), 10000));
        assertTrue(AppRunner.runUntil(() -> shows(main, "Redmi 9A 2/32GB"), 10000));
    }

    @Test
    public void tappingADealOpensItsPage() {
        Activity main = openHome();
        // Climbs from the matching text to the list item's root, so the tap reaches the row's
        // click handling.
        View row = AppRunner.find(main.findViewById(R.id.rv_main_gooods), "Wardah sunscreen SPF 35");
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        AppRunner.tap(row);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url").endsWith("/item/wardah-sunscreen") || next.getStringExtra("url").contains("wardah"));
    }

    /** Taps every page of the home banner; returns the screens it started. */
    private static List<Intent> tapBanners(Activity main) {
        // Only the pages the pager has attached as children are tapped.
        ViewPager pager = main.findViewById(R.id.topLoopView).findViewById(R.id.cbLoopViewPager2);
        assertTrue(AppRunner.runUntil(() -> pager.getChildCount() > 0, 10000));
        List<Intent> started = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            AppRunner.tap(pager.getChildAt(i));
            Intent next;
            // Drains every queued intent after each tap, including any queued by the launch, so
            // callers search the whole list.
            while ((next = shadowOf(main).getNextStartedActivity()) != null) {
                started.add(next);
            }
        }
        return started;
    }

    @Test
    public void homeBannersOpenTheirTargets() throws Exception {
        Activity main = openHome();
        List<Intent> started = tapBanners(main);
        boolean web = false;
        boolean login = false;
        for (Intent intent : started) {
            // Intents without a component count as an empty class name.
            String cls = intent.getComponent() == null ? "" : intent.getComponent().getClassName();
            if (cls.equals(BaseWebActivity.class.getName())) {
                String url = intent.getStringExtra("url");
                // The link banner's URL has to start with the publicity page and the from=home
                // parameter.
                web |= url.startsWith(server.url() + "/static/publicity.html?from=home&");
            }
            login |= cls.endsWith("LoginActivity");
        }
        assertTrue("link banner opens the web view with the common params: " + started, web);
        assertTrue("a need_login banner without a session opens login: " + started, login);

        // Signed in, the app-page banner opens the page it names.
        String body = new java.util.Scanner(new java.net.URL(server.url()
                + "/jupiter/api/user/login?mobile=81200000001&password=secret123").openStream(), "UTF-8").useDelimiter("\\A").next();
        // Logs in over HTTP straight to the server and writes the returned sid and id into
        // UserSessionManager, so the app sees a session without going through the login screen.
        com.alibaba.fastjson.JSONObject user = com.alibaba.fastjson.JSON.parseObject(body).getJSONObject("data");
        UserSessionManager.setSessionId(user.getString("sid"));
        UserSessionManager.setUserId(user.getString("id"));
        boolean page = false;
        for (Intent intent : tapBanners(main)) {
            // With a session, the app-page banner should open OprationTabActivity on tab 1.
            page |= intent.getComponent() != null && intent.getComponent().getClassName().endsWith(".OprationTabActivity")
                    && intent.getIntExtra("currentTab", -1) == 1;
        }
        assertTrue(page);
    }

    @Test
    public void updatePopUpShowsEachTimeAndCloses() {
        Activity main = openHome();
        // With the seeded alerts, the latest dialog after launch is the update pop-up.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertTrue(AppRunner.texts(dialog.getWindow().getDecorView()).contains("Faster video feed and bug fixes."));
        AppRunner.tap(dialog.findViewById(R.id.tv_button));
        assertFalse(dialog.isShowing());
        Intent next;
        // Any screen started by closing the pop-up must be implicit or belong to another package.
        while ((next = shadowOf(main).getNextStartedActivity()) != null) {
            assertTrue(next.toString(), next.getComponent() == null || !next.getComponent().getPackageName().equals(main.getPackageName()));
        }
    }

    /** The home alert dialogs shown so far in this test. */
    private static List<Dialog> alertDialogs() {
        // Keeps only the three alert dialog classes, in the order they were shown.
        List<Dialog> found = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof PopupDialog || d instanceof PosterDialog || d instanceof UpdateVersionDialog) {
                found.add(d);
            }
        }
        return found;
    }

    /** A poster whose image fails to load still shows its close button, which closes it. */
    @Test
    public void aPosterWithoutItsImageCanBeClosed() {
        // Edits to this list change what the server serves, so a copy of the seed is kept for the
        // finally block.
        List<JSONObject> alerts = server.alerts();
        List<JSONObject> seed = new ArrayList<>(alerts);
        // A copy of the first seeded alert with a new id and an image URL the server cannot serve.
        JSONObject poster = (JSONObject) seed.get(0).clone();
        poster.put("id", "al4");
        poster.put("src", server.url() + "/static/no-such-poster.png");
        poster.put("target_type", "1");
        alerts.clear();
        alerts.add(poster);
        try {
            openHome();
            assertTrue(AppRunner.runUntil(() -> !alertDialogs().isEmpty(), 10000));
            Dialog dialog = alertDialogs().get(0);
            View close = dialog.findViewById(R.id.ib_poster_dialog_close);
            // The close button has to become visible even though the image never loads.
            assertTrue(AppRunner.runUntil(() -> close.getVisibility() == View.VISIBLE, 10000));
            AppRunner.tap(close);
            assertFalse(dialog.isShowing());
        } finally {
            alerts.clear();
            alerts.addAll(seed);
        }
    }

    @Test
    public void noticeUpdateAndPosterShowOncePerIdAndOpenTheirTargets() {
        List<JSONObject> alerts = server.alerts();
        List<JSONObject> seed = new ArrayList<>(alerts);
        // The notice is a copy of the second seeded alert with id al3, type 3 and alert_model 2.
        // The update is another copy that keeps that alert's id but targets the community page.
        JSONObject notice = (JSONObject) seed.get(1).clone();
        notice.put("id", "al3");
        notice.put("type", 3);
        notice.put("alert_model", 2);
        JSONObject update = (JSONObject) seed.get(1).clone();
        update.put("alert_model", 2);
        update.put("target_type", "2");
        update.put("target_content", "community");
        alerts.clear();
        alerts.add(notice);
        alerts.add(update);
        alerts.add(seed.get(0));
        try {
            // One alert per launch, notice first; each alert_model 2 alert only the first time.
            Class<?>[] expected = {UpdateVersionDialog.class, PopupDialog.class, PosterDialog.class, null};
            List<Intent> targets = new ArrayList<>();
            for (Class<?> cls : expected) {
                int before = alertDialogs().size();
                Activity main = openHome();
                // Where no dialog is expected, a 1.5 s wait is enough to prove that none appears.
                AppRunner.runUntil(() -> alertDialogs().size() > before, cls == null ? 1500 : 10000);
                assertEquals(cls == null ? before : before + 1, alertDialogs().size());
                if (cls == null) {
                    break;
                }
                Dialog dialog = alertDialogs().get(before);
                assertEquals(cls, dialog.getClass());
                // A width above 200 shows the dialog was laid out at full width rather than shrunk
                // to its content.
                assertTrue("laid out at its width", dialog.getWindow().getDecorView().getWidth() > 200);
                // Clears whatever the launch itself started, so the next intent read belongs to
                // the dialog's tap.
                while (shadowOf(main).getNextStartedActivity() != null) {
                    // what the launch itself started
                }
                // A poster's tap target is its image; the other dialogs use their button.
                AppRunner.tap(dialog.findViewById(cls == PosterDialog.class ? R.id.iv_post : R.id.tv_button));
                assertFalse(dialog.isShowing());
                targets.add(shadowOf(main).getNextStartedActivity());
            }
            assertEquals(Intent.ACTION_VIEW, targets.get(0).getAction());
            // The update alert's target is opened as a VIEW intent for the APK URL.
            assertEquals(server.url() + "/static/cocok_2.3.apk", targets.get(0).getDataString());
            assertEquals(MainActivity.class.getName(), targets.get(1).getComponent().getClassName());
            // The community target reopens MainActivity with fragment_index 1.
            assertEquals(1, targets.get(1).getIntExtra("fragment_index", -1));
            assertEquals(BaseWebActivity.class.getName(), targets.get(2).getComponent().getClassName());
            assertTrue(targets.get(2).getStringExtra("url").startsWith(server.url() + "/static/publicity.html?from=alert&"));
        } finally {
            alerts.clear();
            alerts.addAll(seed);
        }
    }
}
