/* Stand-in for Matisse 0.5.x (com.zhihu.matisse), not served by Maven Central: internal.model.AlbumCollection, which loads the device's albums off the main thread and
 * hands the album cursor to its callbacks. Renamed members: a(FragmentActivity, a_2) = onCreate,
 * a(Bundle) = onRestoreInstanceState, b(Bundle) = onSaveInstanceState, b() = loadAlbums,
 * c() = onDestroy, a() = getCurrentSelection, a(int) = setStateCurrentSelection; callbacks
 * a_2: a(Cursor) = onAlbumLoad, h() = onAlbumReset. */
package com.zhihu.matisse.internal.model;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import java.lang.ref.WeakReference;

public class AlbumCollection {
    private static final String STATE_CURRENT_SELECTION = "state_current_selection";

    public interface a_2 {
        void a(Cursor cursor);

        void h();
    }

    private WeakReference<FragmentActivity> context;
    private a_2 callbacks;
    private int currentSelection;
    private Cursor cursor;
    private int generation;
    private final Handler main = new Handler(Looper.getMainLooper());

    public void a(FragmentActivity activity, a_2 callbacks) {
        this.context = new WeakReference<FragmentActivity>(activity);
        this.callbacks = callbacks;
    }

    public void a(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            currentSelection = savedInstanceState.getInt(STATE_CURRENT_SELECTION);
        }
    }

    public void b(Bundle outState) {
        outState.putInt(STATE_CURRENT_SELECTION, currentSelection);
    }

    /**
     * Each call starts a fresh query on its own thread rather than through Matisse's LoaderManager
     * loader. The generation counter lets only the latest call's cursor reach the callback, and
     * older cursors are closed. c() also bumps the counter, so results that arrive after it are
     * dropped.
     */
    public void b() {
        FragmentActivity activity = context == null ? null : context.get();
        if (activity == null) {
            return;
        }
        final ContentResolver resolver = activity.getContentResolver();
        final int run = ++generation;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Cursor loaded = MediaQueries.loadAlbums(resolver);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        FragmentActivity a = context == null ? null : context.get();
                        if (run != generation || callbacks == null || a == null || a.isFinishing()) {
                            loaded.close();
                            return;
                        }
                        Cursor old = cursor;
                        cursor = loaded;
                        callbacks.a(loaded);
                        if (old != null && old != loaded) {
                            old.close();
                        }
                    }
                });
            }
        }, "matisse-albums").start();
    }

    public void c() {
        generation++;
        if (callbacks != null) {
            callbacks.h();
        }
        callbacks = null;
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
    }

    public int a() {
        return currentSelection;
    }

    public void a(int selection) {
        currentSelection = selection;
    }
}
