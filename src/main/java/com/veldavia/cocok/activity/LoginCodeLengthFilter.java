/*
 * Android LengthFilter capping typed text at max characters for a LoginActivity field; the stored
 * activity is never read here.
 */
package com.veldavia.cocok.activity;

import android.text.InputFilter;

class LoginCodeLengthFilter extends InputFilter.LengthFilter{
    final LoginActivity activity;

    LoginCodeLengthFilter(LoginActivity activity, int max){
        super(max);
        this.activity = activity;
    }
}
