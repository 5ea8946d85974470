/* Stand-in for Glide 4 (com.bumptech.glide), written for this app; renamed names as the app's build called them. */
package com.bumptech.glide;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;

import com.bumptech.glide.f.a.j_2;
import com.bumptech.glide.f.g_2;
import com.bumptech.glide.load.d.e.c_2;
import com.bumptech.glide.manager.i_2;
import com.bumptech.glide.manager.o_2;
import com.bumptech.glide.request.target.Target;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;

/**
 * Glide (renamed f_2): the process-wide loader. It owns the memory cache, the background threads
 * that fetch and decode, the HTTP client and one request manager per activity (plus one for the
 * application). Loads are started and delivered on the main thread; fetching and decoding run on
 * the background threads.
 */
public class f_2 {
    /**
     * The app's generated request manager class (what Glide's annotation processor would have
     * wired in); it is built when present so that managers handed out are of that class.
     */
    private static final String GENERATED_REQUEST_MANAGER = "com.veldavia.cocok.application.GlideRequests";

    private static volatile Glide instance;

    private final Context appContext;
    private final LruCache<String, Object> memoryCache;
    private final ThreadPoolExecutor executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<Context, s> managers = new WeakHashMap<>();
    private final Map<Object, SingleRequest<?>> requestsByTarget = new WeakHashMap<>();
    private volatile OkHttpClient httpClient;
    private s applicationManager;

    f_2(Context context, GlideBuilder builder) {
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // When the builder sets no size, the cache gets an eighth of the heap, with a floor of
        // 1024. Glide instead sizes its memory cache from the screen through MemorySizeCalculator.
        // This loader also builds no disk cache.
        long bytes = builder.memoryCacheBytes > 0 ? builder.memoryCacheBytes : Runtime.getRuntime().maxMemory() / 8;
        this.memoryCache = new LruCache<String, Object>((int) Math.min(Integer.MAX_VALUE, Math.max(1024, bytes))) {
            @Override
            protected int sizeOf(String key, Object value) {
                return sizeOfResource(value);
            }
        };
        final AtomicInteger count = new AtomicInteger();
        int threads = Math.max(1, builder.threads);
        this.executor = new ThreadPoolExecutor(threads, threads, 30, TimeUnit.SECONDS,
                new PriorityBlockingQueue<Runnable>(), new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread thread = new Thread(r, "glide-source-" + count.incrementAndGet());
                        thread.setDaemon(true);
                        return thread;
                    }
                });
        this.executor.allowCoreThreadTimeOut(true);
    }

    /** with(Context): the request manager for this context. */
    public static s c(Context context) {
        return get(context).managerFor(context);
    }

    // ---- singleton -------------------------------------------------------------------------

    static Glide get(Context context) {
        Glide g = instance;
        if (g == null) {
            synchronized (f_2.class) {
                g = instance;
                if (g == null) {
                    if (context == null) {
                        throw new NullPointerException("Glide needs a Context the first time it is used");
                    }
                    // The first use builds from a default builder only, while Glide also applies
                    // the app's generated AppGlideModule at this point.
                    g = new Glide(context, new GlideBuilder());
                    instance = g;
                }
            }
        }
        return g;
    }

    static synchronized void setInstance(Glide glide) {
        if (instance != null && instance != glide) {
            instance.shutdown();
        }
        instance = glide;
    }

    void shutdown() {
        executor.shutdownNow();
        memoryCache.evictAll();
    }

    // ---- request managers ------------------------------------------------------------------

    s managerFor(Context context) {
        if (context == null) {
            throw new NullPointerException("You cannot start a load on a null Context");
        }
        // Nothing checks whether the activity is destroyed, unlike Glide, which throws
        // IllegalArgumentException when a load starts for a destroyed activity.
        Activity activity = Looper.myLooper() == Looper.getMainLooper() ? findActivity(context) : null;
        if (activity == null) {
            synchronized (this) {
                if (applicationManager == null) {
                    applicationManager = newManager(appContext);
                }
                return applicationManager;
            }
        }
        s manager = managers.get(activity);
        if (manager == null) {
            manager = newManager(activity);
            managers.put(activity, manager);
        }
        return manager;
    }

    s managerFor(View view) {
        return managerFor(view.getContext());
    }

    private static Activity findActivity(Context context) {
        Context c = context;
        while (c != null && !(c instanceof Application)) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            if (c instanceof ContextWrapper) {
                Context base = ((ContextWrapper) c).getBaseContext();
                if (base == c) {
                    break;
                }
                c = base;
            } else {
                break;
            }
        }
        return null;
    }

    /**
     * The lifecycle and tree node have empty bodies, so requests are never paused, resumed or
     * cleared along with the activity. Glide ties them to the activity through a hidden fragment.
     */
    private s newManager(Context context) {
        i_2 lifecycle = new i_2() {
        };
        o_2 treeNode = new o_2() {
        };
        // The generated manager is found here by class name through reflection, whereas Glide gets
        // it from the generated module's request manager factory. If the class is absent, a plain
        // manager is built instead.
        try {
            Class<?> generated = Class.forName(GENERATED_REQUEST_MANAGER, true, f_2.class.getClassLoader());
            Constructor<?> ctor = generated.getConstructor(f_2.class, i_2.class, o_2.class, Context.class);
            return (s) ctor.newInstance(this, lifecycle, treeNode, context);
        } catch (ClassNotFoundException e) {
            return new s(this, lifecycle, treeNode, context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + GENERATED_REQUEST_MANAGER, e);
        }
    }

    // ---- requests (main thread) ------------------------------------------------------------

    /**
     * View tag under which a view target's request is kept, so that the request lives as long as
     * the view and no longer. The value is outside the app's own resource ids (package 0x7f).
     */
    private static final int VIEW_TAG = 0x7e0f0f01;

    private static View viewOf(Target<?> target) {
        return target instanceof j_2 ? ((j_2<?>) target).getView() : null;
    }

    void start(s manager, SingleRequest<?> request) {
        View view = viewOf(request.target);
        SingleRequest<?> previous;
        if (view != null) {
            previous = (SingleRequest<?>) view.getTag(VIEW_TAG);
            view.setTag(VIEW_TAG, request);
        } else {
            previous = requestsByTarget.put(request.target, request);
        }
        if (previous != null && previous != request) {
            previous.cancel();
            previous.manager.untrack(previous);
        }
        manager.track(request, view);
        request.begin();
    }

    /** The request last started into this view, if any. */
    SingleRequest<?> requestOf(View view) {
        Object tag = view.getTag(VIEW_TAG);
        return tag instanceof SingleRequest ? (SingleRequest<?>) tag : null;
    }

    void clear(View view) {
        SingleRequest<?> request = requestOf(view);
        if (request != null) {
            view.setTag(VIEW_TAG, null);
            request.clear();
            request.manager.untrack(request);
        }
    }

    /** A load ended; requests of targets other than views are no longer kept. */
    void finished(SingleRequest<?> request) {
        request.manager.untrack(request);
        if (viewOf(request.target) == null && requestsByTarget.get(request.target) == request) {
            requestsByTarget.remove(request.target);
        }
    }

    // ---- shared services -------------------------------------------------------------------

    Context appContext() {
        return appContext;
    }

    Handler mainHandler() {
        return mainHandler;
    }

    void execute(SingleRequest<?> request) {
        executor.execute(request);
    }

    OkHttpClient httpClient() {
        OkHttpClient client = httpClient;
        if (client == null) {
            synchronized (this) {
                client = httpClient;
                if (client == null) {
                    client = new OkHttpClient();
                    httpClient = client;
                }
            }
        }
        return client;
    }

    /** Default options for new request managers. */
    g_2 defaultOptions() {
        return new g_2();
    }

    Object memoryGet(String key) {
        return memoryCache.get(key);
    }

    void memoryPut(String key, Object value) {
        memoryCache.put(key, value);
    }

    private static int sizeOfResource(Object value) {
        if (value instanceof Bitmap) {
            return Math.max(1, ((Bitmap) value).getAllocationByteCount());
        }
        if (value instanceof c_2) {
            c_2 gif = (c_2) value;
            int frame = gif.getFirstFrame() != null ? gif.getFirstFrame().getAllocationByteCount() : 0;
            return Math.max(1, gif.getBuffer().length + frame);
        }
        if (value instanceof Drawable) {
            Drawable d = (Drawable) value;
            return Math.max(1, Math.max(1, d.getIntrinsicWidth()) * Math.max(1, d.getIntrinsicHeight()) * 4);
        }
        return 1;
    }
}
