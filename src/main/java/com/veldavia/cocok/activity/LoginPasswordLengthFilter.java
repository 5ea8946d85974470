/*
 * LengthFilter limiting a LoginActivity field to max characters; the activity reference is stored
 * but not read in this class.
 */
package com.veldavia.cocok.activity;

import android.text.InputFilter;

class LoginPasswordLengthFilter extends InputFilter.LengthFilter{
    final LoginActivity activity;

    LoginPasswordLengthFilter(LoginActivity activity, int max){
        super(max);
        this.activity = activity;
    }
}
