/*
 * A second length filter bound to the set-password activity, capping input at the maxLength passed
 * in.
 */
package com.veldavia.cocok.activity;

import android.text.InputFilter;

class SetPassMaxLengthFilter extends InputFilter.LengthFilter {
    final SetPassActivity activity;

    SetPassMaxLengthFilter(SetPassActivity setPassActivity, int maxLength) {
        super(maxLength);
        this.activity = setPassActivity;
    }
}
