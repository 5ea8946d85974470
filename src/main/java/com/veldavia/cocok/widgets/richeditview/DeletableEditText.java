/*
 * Edit text whose input connection turns a one-character backspace from the input method into DEL
 * key-down and key-up events. Code that listens for key events then also sees deletions that soft
 * keyboards send as text edits.
 */
package com.veldavia.cocok.widgets.richeditview;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

public class DeletableEditText extends AppCompatEditText {

    public DeletableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The mutable wrapper sits around the connection the superclass builds, so other calls
        // pass straight through.
        return new DeletingInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    private class DeletingInputConnection extends InputConnectionWrapper {

        public DeletingInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        /**
         * Only the exact (1, 0) case is rewritten; longer deletions, or any deletion after the
         * cursor, go to the wrapped connection. The key-up is sent only if the key-down returned
         * true.
         */
        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // A single backspace is sent as key events so key listeners see it.
            return beforeLength == 1 && afterLength == 0
                    ? sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                    && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
                    : super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            return super.sendKeyEvent(event);
        }

    }

    /**
     * These constructors call the superclass directly, so the default edit text style applies.
     */
    public DeletableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public DeletableEditText(Context context) {
        super(context);
    }
}
