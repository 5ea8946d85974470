/* Stand-in support shared by the SDK stand-ins (Aliyun OSS/VOD/player, share SDKs): not a copy of
 * any library. It reaches the backend stand-in named by the System property "cocok.server" with
 * OkHttp 3, keeps the video ids the VOD stand-in got back, and posts callbacks to the main looper. */
package standin.sdks;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;

public final class Backend {

    public static final String SERVER_PROPERTY = "cocok.server";

    private static final Map<String, String> VIDEO_HREFS = new ConcurrentHashMap<>();
    private static volatile OkHttpClient client;
    private static volatile Handler mainHandler;
    private static final AtomicInteger THREADS = new AtomicInteger();
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "sdk-standin-" + THREADS.incrementAndGet());
            t.setDaemon(true);
            return t;
        }
    });

    private Backend() {
    }

    /** The stand-in server's base URL without a trailing slash; fails when the setting is absent. */
    public static String base() throws IOException {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.trim().isEmpty()) {
            throw new IOException("System property " + SERVER_PROPERTY + " is not set");
        }
        server = server.trim();
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server;
    }

    /** base() + "/" + path, with any leading slashes of path dropped. */
    public static String url(String path) throws IOException {
        String p = path == null ? "" : path;
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        return base() + "/" + p;
    }

    public static OkHttpClient client() {
        OkHttpClient c = client;
        if (c == null) {
            synchronized (Backend.class) {
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(60, TimeUnit.SECONDS)
                            .writeTimeout(60, TimeUnit.SECONDS)
                            .build();
                }
                c = client;
            }
        }
        return c;
    }

    public static OkHttpClient client(long connectMillis, long socketMillis) {
        return client().newBuilder()
                .connectTimeout(connectMillis > 0 ? connectMillis : 15000, TimeUnit.MILLISECONDS)
                .readTimeout(socketMillis > 0 ? socketMillis : 60000, TimeUnit.MILLISECONDS)
                .writeTimeout(socketMillis > 0 ? socketMillis : 60000, TimeUnit.MILLISECONDS)
                .build();
    }

    public static void runInBackground(Runnable task) {
        WORKERS.execute(task);
    }

    private static Handler mainHandler() {
        Handler h = mainHandler;
        if (h == null) {
            synchronized (Backend.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
                h = mainHandler;
            }
        }
        return h;
    }

    public static void runOnMain(Runnable task) {
        mainHandler().post(task);
    }

    public static void runOnMainDelayed(Runnable task, long delayMillis) {
        mainHandler().postDelayed(task, delayMillis);
    }

    public static void cancelOnMain(Runnable task) {
        mainHandler().removeCallbacks(task);
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Remembers where the VOD stand-in serves an uploaded video. */
    public static void rememberVideo(String videoId, String videoHref) {
        if (videoId != null && videoHref != null) {
            VIDEO_HREFS.put(videoId, videoHref);
        }
    }

    /** The href known for a VOD video id, or null. */
    public static String videoHref(String videoId) {
        return videoId == null ? null : VIDEO_HREFS.get(videoId);
    }
}
