/*
 * Text watcher whose only effect is in afterTextChanged, where it copies the edited text onto the
 * VerticalScrollTextView's content description.
 */
package com.veldavia.cocok.widgets;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the text views of a VerticalScrollTextView and keeps the switcher's content description
 * on the text now shown, so accessibility services read the current line.
 */
class ScrollTextWatcher implements TextWatcher {
    final VerticalScrollTextView view;

    ScrollTextWatcher(VerticalScrollTextView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Converting to String stores a snapshot, so later edits to the Editable do not change the
        // description; null clears it.
        view.setContentDescription(s == null ? null : s.toString());
    }
}
