/*
 * Robolectric tests that drive MainActivity's Community tab against the StandInServer that
 * AppRunner supplies. The first test logs in and publishes five essays through HttpEngine. It then
 * checks that the Find feed asks for type 1, that a like and an unlike reach the server's like
 * list and the card's count, that a card opens ArticleDetailsActivity with its id, and that a
 * pull-up after scrolling to the bottom asks for page 2. The second test installs a shadow
 * Geocoder and feeds the activity a denied and then a granted coarse-location result. It checks
 * the GPS prompt, the Nearby request's type and address, and the is_show_near switch. After each
 * test the location cache in LocationUtils is cleared.
 */
package com.veldavia.cocok.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.veldavia.cocok.R;
import com.veldavia.cocok.activity.ArticleDetailsActivity;
import com.veldavia.cocok.activity.MainActivity;
import com.veldavia.cocok.net.HttpEngine;
import com.veldavia.cocok.net.ServerConfig.ApiUrls;
import com.veldavia.cocok.server.StandInServer;
import com.veldavia.cocok.tools.AppRunner;
import com.veldavia.cocok.utils.LocationUtils;
import com.veldavia.cocok.utils.PrefUtils;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The Community tab's Find and Nearby feeds, liking from a card and opening an essay. */
@RunWith(RobolectricTestRunner.class)
public class CommunityFeedTest {

    /**
     * One StandInServer for every test in the class, set before any test runs. The tests read back
     * its last request parameters, its stored articles and its config.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = AppRunner.server();
    }

    /**
     * Searches depth-first from root for the first view that sits directly in a RecyclerView and
     * whose texts, as AppRunner.texts collects them, include title. Outer layouts that also
     * contain the title fail the parent check, so the search goes on down to the item itself. The
     * tests look the card up again before each tap instead of reusing an earlier result.
     */
    static View cardWith(View root, String title) {
        if (root.getParent() instanceof RecyclerView && AppRunner.texts(root).contains(title)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = cardWith(((ViewGroup) root).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no list item in this subtree shows the title; callers poll on this through
        // runUntil.
        return null;
    }

    /** The Find feed's first page (five new essays and the newest seed ones), a like, an essay opened, then page 2. */
    @Test
    public void findFeedLikeOpenAndPage() throws Exception {
        // The like checks below look for user id 10002 in the essay's likes, which the test takes
        // to be this account.
        AppRunner.login("81200000002", "pass1234");
        // A one-element array, so the callback and the runUntil predicate can share a counter; the
        // predicate below waits for it to reach 5, one for each publish.
        int[] published = new int[1];
        for (int i = 1; i <= 5; i++) {
            JSONObject essay = new JSONObject();
            // Uses the same type value that the Find feed's request is later checked to send.
            essay.put("article_type", 1);
            essay.put("title", "Market note " + i);
            essay.put("content", "Prices at the market today.");
            HttpEngine.send(ApiUrls.ARTICLE_UPDATE_URL, "POST", essay, new MessageJobsTest.Done(published));
        }
        // Waits up to 10 s for all five posts to finish before the feed is opened, so its first
        // page is built after them.
        assertTrue(AppRunner.runUntil(() -> published[0] == 5, 10000));
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        AppRunner.tap(main.findViewById(R.id.rb_community));
        View root = main.getWindow().getDecorView();
        assertTrue(AppRunner.runUntil(() -> cardWith(root, "Best budget phones this month") != null, 15000));
        // Type 1 on the last get_all request marks it as the Find feed's.
        assertEquals("1", String.valueOf(server.lastParams("/jupiter/api/web/article/get_all").get("type")));

        // The count view is kept so its text can be compared after each tap.
        TextView likes = cardWith(root, "Best budget phones this month").findViewById(R.id.tv_like);
        String before = likes.getText().toString();
        AppRunner.tap(cardWith(root, "Best budget phones this month").findViewById(R.id.ll_like_reply));
        // The like request is asynchronous, so the server's likes list for essay 1002 is polled
        // until it holds the user id.
        assertTrue(AppRunner.runUntil(() -> ((List<?>) server.article("1002").get("likes")).contains("10002"), 10000));
        assertTrue(AppRunner.runUntil(() -> !likes.getText().toString().equals(before), 10000));
        AppRunner.tap(cardWith(root, "Best budget phones this month").findViewById(R.id.ll_like_reply)); // the second tap unlikes
        assertTrue(AppRunner.runUntil(() -> likes.getText().toString().equals(before), 10000));
        assertFalse(((List<?>) server.article("1002").get("likes")).contains("10002"));

        // The launch itself can queue intents, so the loop drains them until it reaches the
        // ArticleDetailsActivity one.
        AppRunner.tap(cardWith(root, "Best budget phones this month"));
        Intent next = shadowOf(main).getNextStartedActivity();
        while (next != null && !ArticleDetailsActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        assertEquals("1002", next.getStringExtra("article_id"));

        // This older essay is not on the first page and only appears after paging.
        assertTrue(cardWith(root, "How to write a good review") == null);
        // Climbs from the community frame to its NestedScrollView. Scrolling that to the bottom
        // puts the list at its end, so the drag sent to the scroll view's parent is taken as a
        // pull-up.
        View scroll = main.findViewById(R.id.fr_community);
        while (!(scroll instanceof android.support.v4.widget.NestedScrollView)) {
            scroll = (View) scroll.getParent();
        }
        scroll.scrollBy(0, 100000);
        MessageJobsTest.pullUp((View) scroll.getParent());
        assertTrue(AppRunner.runUntil(() -> cardWith(root, "How to write a good review") != null, 10000));
        assertEquals("2", String.valueOf(server.lastParams("/jupiter/api/web/article/get_all").get("page")));
    }

    /** The Nearby tab's page (the Find tab's page stands beside it in the same frame), or null. */
    static View nearbyList(Activity main) {
        // getNearbyFragment gives null until the Nearby tab has been made, and nearbyFeed polls on
        // that null.
        NearbyFragment nearby = AppRunner.fragment(main, NewCommunityFragment.class).getNearbyFragment();
        return nearby == null ? null : nearby.getView();
    }

    /** The device's geocoder: every position lies in Coblong, Bandung. */
    @Implements(Geocoder.class)
    public static class BandungGeocoder {
        /**
         * Reporting a geocoder as present lets the app go on to call getFromLocation.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        /**
         * Ignores the coordinates and maxResults and always returns the same single Address.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address place = new Address(Locale.US);
            place.setSubLocality("Coblong");
            place.setLocality("Bandung");
            return Collections.singletonList(place);
        }
    }

    @After
    public void forgetPlace() {
        // Without this the next test would reuse the place resolved here instead of asking the
        // geocoder again.
        ReflectionHelpers.setStaticField(LocationUtils.class, "lastInfo", null); // cached for the app's life
    }

    /** Refused location brings the GPS prompt; allowed, the first Nearby request names the
     *  device's place ("district,city", type 2) and lists articles of its city first; the
     *  stand-in's is_show_near "2" hides the tab. */
    @Test
    @Config(shadows = BandungGeocoder.class)
    public void nearbyFeed() throws Exception {
        // The test calls onRequestPermissionsResult directly with request code 102, with no system
        // dialog involved.
        String[] coarse = {Manifest.permission.ACCESS_COARSE_LOCATION};
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        AppRunner.tap(main.findViewById(R.id.rb_community));
        // A pull or tab switch is not taken while the Find tab's first page is still loading.
        assertTrue(AppRunner.runUntil(() -> {
            NewCommunityFragment community = AppRunner.fragment(main, NewCommunityFragment.class);
            return community != null && community.getView() != null && !((com.scwang.smartrefresh.layout.SmartRefreshLayout)
                    community.getView().findViewById(R.id.refresh_layout)).isRefreshing();
        }, 10000));
        AppRunner.tap(main.findViewById(R.id.ll_tab_two));
        // The denial should show the rl_gps banner and open a dialog that asks for GPS.
        main.onRequestPermissionsResult(102, coarse, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_gps).getVisibility());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(AppRunner.texts(prompt.getWindow().getDecorView()).contains(main.getString(R.string.turnontitle)));
        // Confirming should start a system settings screen; the loop skips other intents until it
        // finds an action beginning with android.settings.
        AppRunner.tap(prompt.findViewById(R.id.tv_sure));
        Intent settings = shadowOf(main).getNextStartedActivity();
        while (settings != null && (settings.getAction() == null || !settings.getAction().startsWith("android.settings."))) {
            settings = shadowOf(main).getNextStartedActivity();
        }
        assertTrue(settings != null);

        // After the grant, a last known network fix is needed for the app to get a place; the
        // shadow geocoder turns it into Coblong,Bandung.
        shadowOf(main.getApplication()).grantPermissions(coarse);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(-6.89);
        here.setLongitude(107.61);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        main.onRequestPermissionsResult(102, coarse, new int[] {PackageManager.PERMISSION_GRANTED});
        View[] feed = new View[1];
        // feed[0] keeps the Nearby page found inside the predicate for the checks that follow.
        assertTrue(AppRunner.runUntil(() -> (feed[0] = nearbyList(main)) != null
                && AppRunner.texts(feed[0]).contains("Three deals in one minute"), 15000));
        List<String> texts = AppRunner.texts(feed[0]);
        // texts is in view-tree order, so a smaller index means the same-city essay is listed
        // first; on failure the message prints the whole list.
        assertTrue(texts.toString(), texts.indexOf("Sunscreen test in the sun") < texts.indexOf("Three deals in one minute"));
        assertEquals(View.GONE, main.findViewById(R.id.rl_gps).getVisibility());
        assertEquals("2", String.valueOf(server.lastParams("/jupiter/api/web/article/get_all").get("type")));
        assertEquals("Coblong,Bandung", server.lastParams("/jupiter/api/web/article/get_all").get("address"));

        // A fresh MainActivity reads the changed config; the wait confirms the value was stored in
        // prefs. The server is then set back to "1", while the stored "2" stays in effect for this
        // activity.
        server.config("config_infos").put("is_show_near", "2");
        Activity again = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        assertTrue(AppRunner.runUntil(() -> "2".equals(PrefUtils.getString2(null, "is_show_near", "1")), 10000));
        server.config("config_infos").put("is_show_near", "1");
        AppRunner.tap(again.findViewById(R.id.rb_community));
        // Gives the Community layout time to inflate; the assertion on the next line does the
        // check.
        AppRunner.runUntil(() -> again.findViewById(R.id.ll_tab_two) != null, 5000);
        assertEquals(View.GONE, again.findViewById(R.id.ll_tab_two).getVisibility());
    }
}
