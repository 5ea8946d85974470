package com.veldavia.cocok.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.view.View;
import com.veldavia.cocok.dialog.CommonDialog;
import java.util.Map;
import org.robolectric.shadows.ShadowDialog;
import com.veldavia.cocok.utils.PrefUtils;
import java.io.File;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.veldavia.cocok.R;
import com.veldavia.cocok.activity.ArticleDetailsActivity;
import com.veldavia.cocok.activity.BaseWebActivity;
import com.veldavia.cocok.activity.MainActivity;
import com.veldavia.cocok.activity.SplashActivity;
import com.veldavia.cocok.fragment.MineJobsTest;
import com.veldavia.cocok.tools.AppRunner;
import com.veldavia.cocok.utils.UserSessionManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** H5 pages, pushes and article links. */
@RunWith(RobolectricTestRunner.class)
public class LinksPushJobsTest {

    @BeforeClass
    public static void startServer() {
        AppRunner.server();
    }

    /**
     * Sends one notification-opened broadcast and returns the activity intent it caused, or null
     * if nothing starts within 3000 ms.
     */
    private static Intent push(String extra) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        // Setting the package limits delivery to this app's own receiver.
        intent.setPackage(app.getPackageName());
        intent.putExtra("cn.jpush.android.EXTRA", extra);
        app.sendBroadcast(intent);
        // peek leaves the intent queued, so getNextStartedActivity below returns that same intent.
        AppRunner.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 3000);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void pushOpensPageUrlOrSplash() throws Exception {
        Intent page = push("{\"type\":\"page\",\"page\":\"message\"}");
        assertEquals(MainActivity.class.getName(), page.getComponent().getClassName());
        // The page name is translated into a tab index carried in the fragment_index extra.
        assertEquals(3, page.getIntExtra("fragment_index", -1));
        Intent tab = push("{\"type\":\"page\",\"page\":\"community\"}");
        Activity cold = AppRunner.open(tab); // MainActivity is not running: it starts on the asked tab
        assertTrue(cold.findViewById(R.id.rb_community).isSelected());
        Intent web = push("{\"type\":\"url\",\"url\":\"https://x.example/a\"}");
        assertEquals(BaseWebActivity.class.getName(), web.getComponent().getClassName());
        // startsWith rather than equals, so the check still passes if the app appends parameters
        // to the URL.
        assertTrue(web.getStringExtra("url").startsWith("https://x.example/a"));
        Intent other = push("{\"type\":\"other\"}");
        // An unknown type falls back to opening the splash screen.
        assertEquals(SplashActivity.class.getName(), other.getComponent().getClassName());
    }

    @Test
    public void articleLinkOpensTheArticle() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("cocok://article?article_id=1002"));
        // The deep link is the intent MainActivity is launched with.
        Activity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Skips started intents that have no component until the explicit one for the article
        // screen appears.
        while (next != null && next.getComponent() == null) {
            next = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(ArticleDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1002", next.getStringExtra("article_id"));
    }

    @Test
    public void webPageGetsTheSessionAndOpensWrite() throws Exception {
        MineJobsTest.login("81200000001", "secret123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseWebActivity.class);
        intent.putExtra("url", AppRunner.current().url() + "/static/publicity.html");
        // This flag makes the page load with app info attached, which the session-id check below
        // depends on.
        intent.putExtra(BaseWebActivity.NEED_APP_INFO_KEY, true);
        Activity web = Robolectric.buildActivity(BaseWebActivity.class, intent).setup().get();
        WebView view = findWebView(web.getWindow().getDecorView());
        String loaded = shadowOf(view).getLastLoadedUrl();
        assertTrue(loaded.contains(UserSessionManager.getSessionId()));
        // The page reaches the app through the interface registered as "toActivity"; calling
        // h5_app_link by reflection does what the page's script would do.
        Object bridge = shadowOf(view).getJavascriptInterface("toActivity");
        java.lang.reflect.Method link = bridge.getClass().getMethod("h5_app_link", String.class);
        // setAccessible lets the reflective call go through even if the bridge class is not
        // public.
        link.setAccessible(true);
        link.invoke(bridge,
                "{\"type\":\"page\",\"page\":{\"name\":\"writeArticle\",\"needLogin\":\"1\"}}");
        AppRunner.runUntil(() -> shadowOf(web).peekNextStartedActivity() != null, 3000);
        Intent next = shadowOf(web).getNextStartedActivity();
        // The target class is compared by name only.
        assertEquals("com.veldavia.cocok.activity.OprationTabActivity", next.getComponent().getClassName());
    }

    /** A newer version on the stand-in: the splash's dialog, the APK download, then the install on completion. */
    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The map is edited in place, so the splash's version check sees version 2.3.
        Map<String, Object> latest = AppRunner.current().config("app_latest");
        latest.put("latest_version", "2.3");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
        assertTrue(AppRunner.runUntil(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog, 10000));
        // Restored as soon as the dialog is up, so later requests see the older version again; the
        // dialog has already read 2.3.
        latest.put("latest_version", "2.2");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppRunner.texts(dialog).contains("V2.3"));
        AppRunner.passSplash(splash, 5000); // the banners are done while the version waits for its answer
        // No next screen starts while the update dialog is waiting.
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        AppRunner.tap(AppRunner.find(dialog, "Update Now"));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, shadowOf(splash).getNextStartedActivity()); // one next screen only
        // The app stores its download's id under "downloadId", which is the key to the queued
        // request.
        DownloadManager.Request request = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE))
                .getRequest(PrefUtils.getLong(null, "downloadId", 0L));
        assertEquals(latest.get("download_url"), shadowOf(request).getUri().toString());
        File apk = new File(shadowOf(request).getDestination().getPath()); // the system's download writes it
        // The parent directory and an empty file are created here so the install step finds a file
        // at the destination.
        apk.getParentFile().mkdirs();
        apk.createNewFile();
        Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // The completion carries the stored id, so the receiver treats it as the app's own
        // download.
        done.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, PrefUtils.getLong(null, "downloadId", 0L));
        app.sendBroadcast(done);
        AppRunner.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 3000);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installed file's name carries the new version.
        assertTrue(install.getData().getPath().endsWith("cocok_2.3.apk"));
    }

    /**
     * Depth-first search of the view tree that returns the first WebView found, or null if there
     * is none.
     */
    private static WebView findWebView(android.view.View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
