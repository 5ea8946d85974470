package com.veldavia.cocok.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldavia.cocok.server.StandInServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/**
 * Drives the app under Robolectric the way a user's device would: the backend stand-in on a
 * loopback port (the cocok.server setting points the app at it), the main looper and its clock
 * running while the network answers, and each activity the current one starts opened in turn.
 */
public final class AppRunner {

    private static StandInServer server;

    private AppRunner() {
    }

    /**
     * Starts a fresh stand-in (seed data only) and points the app's host setting at it. Call it
     * from a @BeforeClass method, so each test class starts from the seed and the setting is in
     * place before the app reads its host. The app fixes its host once per Robolectric sandbox,
     * so a later call in the same sandbox restarts the stand-in on the same port.
     */
    public static synchronized StandInServer server() {
        int port = 0;
        if (server != null) {
            port = java.net.URI.create(server.url()).getPort();
            // The last class's requests still in flight are answered first: stopped under them,
            // OkHttp would send them again to the new stand-in, which knows none of their sessions.
            awaitBackground();
            server.stop();
        }
        try {
            server = StandInServer.start(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.setProperty("cocok.server", server.url());
        return server;
    }

    /**
     * Waits (5 s at most) until the app's requests and the stand-in SDKs' background tasks are
     * done, so that what they post to the main looper is posted by now.
     */
    public static void awaitBackground() {
        okhttp3.Dispatcher calls = com.veldavia.cocok.net.HttpEngine.getInstance().getClient().dispatcher();
        java.util.concurrent.ThreadPoolExecutor sdks = org.robolectric.util.ReflectionHelpers.getStaticField(
                standin.sdks.Backend.class, "WORKERS");
        long end = System.currentTimeMillis() + 5000;
        while ((calls.runningCallsCount() > 0 || sdks.getActiveCount() > 0) && System.currentTimeMillis() < end) {
            java.util.concurrent.locks.LockSupport.parkNanos(20_000_000L);
        }
    }

    /** The stand-in the last server() call started. */
    public static synchronized StandInServer current() {
        return server;
    }

    /** Logs a seed user in through the stand-in's login API and keeps the session as the app does. */
    public static void login(String phone, String password) throws IOException {
        try (java.io.InputStream in = new java.net.URL(server.url() + "/jupiter/api/user/login?mobile=" + phone
                + "&password=" + password).openStream()) {
            com.alibaba.fastjson.JSONObject data = com.alibaba.fastjson.JSON.parseObject(
                    new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONObject("data");
            com.veldavia.cocok.utils.UserSessionManager.setSessionId(data.getString("sid"));
            com.veldavia.cocok.utils.UserSessionManager.setUserId(data.getString("id"));
            com.veldavia.cocok.utils.UserSessionManager.setLoginPhone(data.getString("mobile"));
        }
    }

    /**
     * Starts a test logged out: the session the app keeps in memory is cleared (it outlives one
     * test's application), and the phone-state permission the login asks for is granted.
     */
    public static void loggedOut() {
        com.veldavia.cocok.utils.UserSessionManager.setSessionId("");
        com.veldavia.cocok.utils.UserSessionManager.setUserId("");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
    }

    /** Runs the main looper, letting its clock advance, until the condition holds or time is up. */
    public static boolean runUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** The first fragment of the class in the activity's support fragment manager, or null. */
    public static <T> T fragment(Activity activity, Class<T> cls) {
        for (Object f : ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        return null;
    }

    /** Opens the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().visible().get();
    }

    /**
     * Follows the app from the given activity: each time the current activity starts another one,
     * that one is opened, until the target class is reached or time is up. Returns the last one.
     */
    public static Activity follow(Activity start, Class<? extends Activity> target, long timeoutMs) throws Exception {
        Activity current = start;
        long end = System.currentTimeMillis() + timeoutMs;
        while (!target.isInstance(current) && System.currentTimeMillis() < end) {
            final Activity from = current;
            Intent[] next = new Intent[1];
            runUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, end - System.currentTimeMillis());
            if (next[0] == null || next[0].getComponent() == null) {
                break;
            }
            current = open(next[0]);
        }
        return current;
    }

    /**
     * Does what a user does on the splash screen: waits out the start ad, then pages through the
     * guide to its last page and taps it. Returns once the splash has started another activity.
     */
    public static void passSplash(Activity splash, long timeoutMs) {
        View guider = splash.findViewById(com.veldavia.cocok.R.id.guiderView);
        runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null
                || (guider != null && guider.getVisibility() == View.VISIBLE), timeoutMs);
        if (shadowOf(splash).peekNextStartedActivity() != null || guider == null) {
            return;
        }
        android.support.v4.view.ViewPager pager = guider.findViewById(com.veldavia.cocok.R.id.guider_view_pager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        runUntil(() -> true, 0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                tap(pager.getChildAt(i));
            }
        }
        runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, timeoutMs);
    }

    /** The first visible view under a view whose text, trimmed, is the given one; or null. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /**
     * Taps a view as a user would after a pause. The app drops a tap that comes within a second
     * (wall clock) of the last tap on any button (ClickUtils keeps that time in a static field),
     * so a test's quick taps, or a tap just after the previous test's last one, would be dropped.
     */
    public static void tap(View view) {
        org.robolectric.util.ReflectionHelpers.setStaticField(com.veldavia.cocok.utils.ClickUtils.class, "lastClickTime", 0L);
        view.performClick();
    }

    /**
     * Taps a view and waits for the plain threads the tap started (the drafts are saved and
     * deleted on such threads, and DraftsDb closes its shared connection after each call, so the
     * drafts are read once those threads are done).
     */
    public static void tapAndJoin(View view) throws InterruptedException {
        java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
        tap(view);
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(t) && t.getName().startsWith("Thread-")) {
                t.join(10000);
            }
        }
    }

    /** The texts of the visible text views under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
