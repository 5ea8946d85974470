/*
 * Opens and closes the soft keyboard through InputMethodManager. Both methods return silently when
 * a needed argument or the service is missing.
 */
package com.veldavia.cocok.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows and hides the soft keyboard for an input field.
 */
public class KeyboardUtils {

    /**
     * Hides the keyboard and clears the field's focus. With a null field the activity's focused
     * view (or its window) is used.
     */
    public static void hideKeyboard(Activity activity, EditText editText) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // The window token is taken from the given field if there is one, otherwise from the
        // focused view, and as a last resort from the window's decor view.
        View target = editText;
        if (target == null) {
            target = activity.getCurrentFocus();
        }
        if (target == null) {
            target = activity.getWindow().getDecorView();
        }
        imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        // Focus is cleared only on a field the caller passed in; a fallback view keeps its focus.
        if (editText != null) {
            editText.clearFocus();
        }
    }

    /**
     * Focuses the field and opens the keyboard for it.
     */
    public static void showKeyboard(Context context, EditText editText) {
        if (context == null || editText == null) {
            return;
        }
        // The field is made focusable first because requestFocus has no effect on a view that
        // cannot take focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT is only a request, and the input method may decline it. It is made
            // after requestFocus so that the field already holds focus.
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
