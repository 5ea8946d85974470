/*
 * Android LengthFilter capping EditNameAndIdActivity input at max characters; the activity
 * reference is only stored.
 */
package com.veldavia.cocok.activity;

import android.text.InputFilter;

class EditNameLengthFilter extends InputFilter.LengthFilter{
    final EditNameAndIdActivity activity;

    EditNameLengthFilter(EditNameAndIdActivity activity,int max){
        super(max);
        this.activity = activity;
    }
}
