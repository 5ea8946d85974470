/*
 * Android LengthFilter holding a LoginActivity field to max characters; this class only stores the
 * activity.
 */
package com.veldavia.cocok.activity;

import android.text.InputFilter;

class LoginPhoneLengthFilter extends InputFilter.LengthFilter{
    final LoginActivity activity;

    LoginPhoneLengthFilter(LoginActivity activity, int max){
        super(max);
        this.activity = activity;
    }
}
