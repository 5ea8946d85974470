/*
 * Exercises image loading, pull-to-refresh paging and cross-screen event posting through real app
 * screens against the shared StandInServer. The avatar test uploads a red PNG with an HTTP PUT,
 * opens EditInfoActivity with a profile whose avatar URL ends in the same path, and reads pixels
 * from the drawn bitmap. The bills test drives a SmartRefreshLayout with synthetic drags and
 * checks the page parameter the server saw after each pull. The last test checks that backing out
 * of login also finishes another open screen. NATIVE graphics mode makes real pixel values
 * readable from the bitmaps.
 */
package com.veldavia.cocok.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veldavia.cocok.R;
import com.veldavia.cocok.bean.UserProfileBean;
import com.veldavia.cocok.net.ServerConfig.ApiUrls;
import com.veldavia.cocok.server.StandInServer;
import com.veldavia.cocok.tools.AppRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Issue 4: images through GlideHelper, SmartRefreshLayout's pulls, EventBus posting, all through app screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UiLibrariesTest {

    /**
     * Set once before the tests; used for the upload URL and for reading the last parameters per
     * API path.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = AppRunner.server();
    }

    /**
     * Returns null while nothing is set or the drawable is not a BitmapDrawable, so polling
     * callers can treat null as not loaded yet.
     */
    private static Bitmap shown(ImageView view) {
        Drawable d = view.getDrawable();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    @Test
    public void avatarUrlIsDrawnCircleCropped() throws Exception {
        // The upload path matches the tail of the avatarFileUrl set below, so the screen's image
        // request can be served these bytes.
        HttpURLConnection put = (HttpURLConnection) new URL(server.url() + "/appImg/test/red.png").openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        try (OutputStream out = put.getOutputStream()) {
            out.write(UploadJobsTest.png(Color.RED));
        }
        // A 200 confirms the server accepted the upload before the screen is opened.
        assertEquals(200, put.getResponseCode());

        UserProfileBean profile = new UserProfileBean();
        profile.nickname = "Rina";
        profile.avatarFileUrl = "https://cocok.oss.example/appImg/test/red.png";
        Application app = RuntimeEnvironment.getApplication();
        EditInfoActivity act = Robolectric.buildActivity(EditInfoActivity.class,
                new Intent(app, EditInfoActivity.class).putExtra(EditInfoActivity.EXTRA_PROFILE_KEY, profile))
                .setup().visible().get();
        ImageView avatar = act.findViewById(R.id.iv_avatar);
        // Polls until the centre pixel is red, which marks the real image as drawn rather than an
        // empty or placeholder drawable.
        assertTrue(AppRunner.runUntil(() -> {
            Bitmap b = shown(avatar);
            return b != null && b.getPixel(b.getWidth() / 2, b.getHeight() / 2) == Color.RED;
        }, 15000));
        Bitmap b = shown(avatar);
        // Transparent corners with a red pixel at the middle of the top row show the square image
        // was cut to a circle: the corners fall outside it and the top-centre point lies just
        // inside.
        assertEquals(0, Color.alpha(b.getPixel(0, 0)));
        assertEquals(0, Color.alpha(b.getPixel(b.getWidth() - 1, b.getHeight() - 1)));
        assertEquals(Color.RED, b.getPixel(b.getWidth() / 2, 1));
    }

    /**
     * Sends one DOWN, ten evenly spaced MOVEs 10 ms apart and an UP at 120 ms, all on the view's
     * horizontal centre; for example, fromY 800 and toY 100 step by 70 px per MOVE.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, toY, 0));
    }

    @Test
    public void pullingRefreshesAndLoadsMoreBills() throws Exception {
        // The bills list is per user, so a session must be stored before the screen opens.
        UploadJobsTest.login();
        Application app = RuntimeEnvironment.getApplication();
        MyBillsListActivity act = Robolectric.buildActivity(MyBillsListActivity.class,
                new Intent(app, MyBillsListActivity.class)).setup().visible().get();
        SmartRefreshLayout layout = act.findViewById(R.id.refresh_layout);
        // The first load is complete when three bills are listed and refreshing has stopped; the
        // page counter then stands at 2, the next page to ask for.
        assertTrue(AppRunner.runUntil(() -> act.getBillsAdapter().getItemCount() == 3 && !layout.isRefreshing(), 15000));
        assertEquals(2, act.getCurrentPage());

        // Pull up at the end of the list: the load-more listener asks for page 2 (empty), "no more" shows.
        drag(layout, layout.getHeight() * 0.8f, layout.getHeight() * 0.1f);
        // String.valueOf lets the page match whether it was sent as a number or as text.
        assertTrue(AppRunner.runUntil(() -> "2".equals(String.valueOf(server.lastParams(ApiUrls.ARTICLE_MY_BILLS_URL).get("page")))
                && act.findViewById(R.id.tv_nomore).getVisibility() == View.VISIBLE && !layout.isLoading(), 15000));
        // The empty second page leaves the three loaded bills in place.
        assertEquals(3, act.getBillsAdapter().getItemCount());

        // Pull down: the refresh listener starts again at page 1 and replaces the list.
        drag(layout, layout.getHeight() * 0.1f, layout.getHeight() * 0.9f);
        assertTrue(AppRunner.runUntil(() -> "1".equals(String.valueOf(server.lastParams(ApiUrls.ARTICLE_MY_BILLS_URL).get("page")))
                && !layout.isRefreshing(), 15000));
        // After pulling down, the list again holds three items and the counter is back at 2, so
        // page 1 replaced the list rather than being appended to it.
        assertTrue(act.isRefresh());
        assertEquals(3, act.getBillsAdapter().getItemCount());
        assertEquals(2, act.getCurrentPage());
    }

    @Test
    public void backOnLoginPostsCancelThatClosesOpenScreens() throws Exception {
        UploadJobsTest.login();
        Application app = RuntimeEnvironment.getApplication();
        MyBillsListActivity open = Robolectric.buildActivity(MyBillsListActivity.class,
                new Intent(app, MyBillsListActivity.class)).setup().visible().get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(app, LoginActivity.class)).setup().visible().get();
        assertFalse(open.isFinishing());
        // Backing out of login should finish the other open screen through the posted cancel
        // event; the wait's result is ignored because the next line asserts it.
        login.onBackPressed();
        AppRunner.runUntil(() -> open.isFinishing(), 5000);
        assertTrue(open.isFinishing());
        assertTrue(login.isFinishing());
    }
}
