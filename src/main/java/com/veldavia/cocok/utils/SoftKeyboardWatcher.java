/*
 * attach registers the watcher as a global layout listener on the content view, and each layout
 * pass runs onGlobalLayout, which measures how much of the window's height the visible frame
 * leaves uncovered. A boolean remembers the last reported state, so listeners hear only changes
 * and never repeated layouts in the same state.
 */
package com.veldavia.cocok.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells listeners when the soft keyboard opens or closes in an activity. It compares the
 * activity's visible window frame with the root view's height on every layout pass: when more
 * than a quarter of the height is covered, the keyboard counts as open.
 */
public class SoftKeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    /** Told when the keyboard opens (with its height in pixels) and when it closes. */
    public interface SoftKeyboardListener {
        void onSoftKeyboardOpened(int keyboardHeight);

        void onSoftKeyboardClosed();
    }

    /** One call for both directions: isShowing plus the keyboard height (0 when closed). */
    public interface KeyboardVisibilityListener {
        void onKeyboardVisibilityChanged(boolean isShowing, int keyboardHeight);
    }

    private final View rootView;
    /**
     * Copy-on-write lets a listener register another listener while the loops below iterate,
     * without a concurrent modification error.
     */
    private final List<SoftKeyboardListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Starts false, so a keyboard that is closed at the first layout causes no callback.
     */
    private boolean keyboardOpen;

    private SoftKeyboardWatcher(View rootView) {
        this.rootView = rootView;
    }

    /**
     * Starts watching the activity's content view. Call after setContentView; the watcher lives as
     * long as the view tree does.
     */
    public static SoftKeyboardWatcher attach(Activity activity) {
        View root = activity.findViewById(android.R.id.content);
        if (root == null) {
            // The decor view stands in when the activity has no content view yet.
            root = activity.getWindow().getDecorView();
        }
        SoftKeyboardWatcher watcher = new SoftKeyboardWatcher(root);
        root.getViewTreeObserver().addOnGlobalLayoutListener(watcher);
        return watcher;
    }

    public SoftKeyboardWatcher addListener(SoftKeyboardListener listener) {
        // Null listeners are dropped; returning this allows chained addListener calls.
        if (listener != null) {
            listeners.add(listener);
        }
        return this;
    }

    @Override
    public void onGlobalLayout() {
        View top = rootView.getRootView();
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int fullHeight = top.getHeight();
        // Before the first measure the height is 0, and no open or closed decision is made.
        if (fullHeight <= 0) {
            return;
        }
        int covered = fullHeight - visible.bottom;
        // Example: a height of 2000 with the visible frame ending at 1200 leaves 800 covered,
        // which is more than 500, so listeners get opened with 800. A 130px strip stays under 500
        // and counts as closed.
        boolean open = covered > fullHeight / 4;
        if (open && !keyboardOpen) {
            keyboardOpen = true;
            for (SoftKeyboardListener listener : listeners) {
                listener.onSoftKeyboardOpened(covered);
            }
        } else if (!open && keyboardOpen) {
            // The flag is cleared before notifying, so a layout triggered by a listener sees the
            // new state.
            keyboardOpen = false;
            for (SoftKeyboardListener listener : listeners) {
                listener.onSoftKeyboardClosed();
            }
        }
    }
}
