/*
 * Caps input at max characters, with filtering inherited unchanged from LengthFilter. The activity
 * reference is only stored.
 */
package com.veldavia.cocok.activity;

import android.text.InputFilter;

class NameLengthFilter extends InputFilter.LengthFilter {
    final EditNameAndIdActivity activity;

    NameLengthFilter(EditNameAndIdActivity activity, int max) {
        super(max);
        this.activity = activity;
    }
}
