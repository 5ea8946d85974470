/*
 * Length filter bound to the set-password activity; it limits input to the given maximum character
 * count.
 */
package com.veldavia.cocok.activity;

import android.text.InputFilter;

class SetPassLengthFilter extends InputFilter.LengthFilter {
    final SetPassActivity activity;

    SetPassLengthFilter(SetPassActivity setPassActivity, int maxLength) {
        super(maxLength);
        this.activity = setPassActivity;
    }
}
