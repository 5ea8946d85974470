/*
 * Watches the bio field of EditNameAndIdActivity and, on each edit, refreshes the length counter
 * and the save button's enabled state and colour; of the three callbacks, only onTextChanged does
 * any work.
 */
package com.veldavia.cocok.activity;

import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.veldavia.cocok.R;

class BioTextWatcher implements TextWatcher {
    final EditNameAndIdActivity activity;

    BioTextWatcher(EditNameAndIdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Shows the current length against 200, e.g. 37 characters gives "37/200"; this watcher
        // only displays the count and does not stop input past 200.
        activity.tipView.setText(charSequence.length() + "/200");
        if (TextUtils.isEmpty(charSequence)) {
            // An empty field still allows saving when the bio had a value before, so clearing an
            // existing bio counts as a change; with no original bio, an empty field has nothing to
            // save.
            if (!TextUtils.isEmpty(activity.originalBio)) {
                activity.bioEdit.setHint(R.string.bio_hint);
                activity.saveButton.setEnabled(true);
                activity.saveButton.setTextColor(ContextCompat.getColor(activity.activity, R.color.colorPrimary));
            } else {
                activity.saveButton.setTextColor(ContextCompat.getColor(activity.activity, R.color.color_979A9F));
                activity.saveButton.setEnabled(false);
            }
        } else {
            activity.saveButton.setEnabled(true);
            activity.saveButton.setTextColor(ContextCompat.getColor(activity.activity, R.color.colorPrimary));
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
