/*
 * Keeps VideoPublishActivity's title counter in step with the title input. After every edit the
 * length of the new text is written into headerText; the other two callbacks do nothing.
 */
package com.veldavia.cocok.activity;

import android.text.Editable;
import android.text.TextWatcher;

class VideoPublishTitleWatcher implements TextWatcher {
    final VideoPublishActivity activity;

    VideoPublishTitleWatcher(VideoPublishActivity a) {
        activity = a;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The counter shows the current length over 100. For example, 37 characters gives
        // "37/100". The limit itself is not enforced here.
        activity.headerText.setText(s.length() + "/100");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
