/*
 * Text watcher on the comment input that works out the send button's enabled state again after
 * every edit; the two other callbacks do nothing.
 */
package com.veldavia.cocok.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Send button state of VideoDetailActivity's comment dialog: enabled only while the trimmed input
 * is non-empty, so whitespace alone keeps it disabled. The 5 to 500 length rule is checked on
 * click.
 */
class SendEnableWatcher implements TextWatcher {
    final VideoDetailActivity activity;
    final EditText editText;
    final TextView sendView;

    SendEnableWatcher(VideoDetailActivity activity, EditText editText, TextView sendView) {
        this.activity = activity;
        this.editText = editText;
        this.sendView = sendView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the EditText itself rather than s. For example "  " trims to empty and disables
        // the button, while " ok " trims to "ok" and enables it.
        String content = editText.getText().toString().trim();
        sendView.setEnabled(!TextUtils.isEmpty(content));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
