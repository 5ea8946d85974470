/*
 * Caps a LoginActivity text field at max characters through LengthFilter; the kept activity
 * reference is not used by this class.
 */
package com.veldavia.cocok.activity;

import android.text.InputFilter;

class LoginNicknameLengthFilter extends InputFilter.LengthFilter{
    final LoginActivity activity;

    LoginNicknameLengthFilter(LoginActivity activity, int max){
        super(max);
        this.activity = activity;
    }
}
