/*
 * Keeps the clear control and the save button in step with the name or ID field of
 * EditNameAndIdActivity as the user types; of the three callbacks, only onTextChanged does any
 * work.
 */
package com.veldavia.cocok.activity;

import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.veldavia.cocok.R;

class NameAndIdTextWatcher implements TextWatcher {
    final EditNameAndIdActivity activity;

    NameAndIdTextWatcher(EditNameAndIdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (TextUtils.isEmpty(charSequence)) {
            // INVISIBLE rather than GONE keeps the clear control's space in the layout, so the
            // input does not shift when it appears.
            activity.clearLayout.setVisibility(View.INVISIBLE);
            activity.saveButton.setTextColor(ContextCompat.getColor(activity.activity, R.color.color_979A9F));
            activity.saveButton.setEnabled(false);
        } else {
            // When editType is 2, the input needs at least 8 characters before the clear control
            // shows and saving is enabled; a shorter non-empty input, e.g. 7 characters, changes
            // nothing and leaves both as the previous edit set them.
            if (activity.editType == 2) {
                if (charSequence.length() >= 8) {
                    activity.clearLayout.setVisibility(View.VISIBLE);
                    activity.saveButton.setEnabled(true);
                    activity.saveButton.setTextColor(ContextCompat.getColor(activity.activity, R.color.colorPrimary));
                }
            } else {
                activity.clearLayout.setVisibility(View.VISIBLE);
                activity.saveButton.setEnabled(true);
                activity.saveButton.setTextColor(ContextCompat.getColor(activity.activity, R.color.colorPrimary));
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
