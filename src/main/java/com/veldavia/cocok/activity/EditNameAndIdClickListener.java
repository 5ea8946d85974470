/*
 * Handles the save click of the name, id and bio editor, branching on activity.editType: 1 submits
 * the name, 2 asks for confirmation of the id, 3 submits the bio, and any other value only records
 * the click. Each branch copies the edit field into the activity's text field before validating or
 * comparing, and the Sensors Data tracking at the end runs on every path.
 */
package com.veldavia.cocok.activity;

import android.text.TextUtils;
import android.view.View;

import com.veldavia.cocok.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class EditNameAndIdClickListener implements View.OnClickListener {
    final EditNameAndIdActivity activity;

    EditNameAndIdClickListener( EditNameAndIdActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        if (activity.editType == 1) {

            activity.nameText = activity.inputEdit.getText().toString();
            if (activity.validateInput()) {
                boolean changed = false;
                // The name counts as changed only if it is non-empty and differs from
                // originalText; e.g. original "Ann" with input "Ann" gives false, input "Bo" gives
                // true.
                if (!TextUtils.isEmpty(activity.nameText) &&
                        !activity.nameText.equals(activity.originalText)) {
                    changed=true;
                }
                activity.submitChanges(changed);
            }
        } else if (activity.editType == 2) {

            activity.cocokIdText = activity.inputEdit.getText().toString();
            if (activity.validateInput()) {
                activity.showSaveDialog(activity.getString(R.string.cocok_id_save_tip));

            }
        } else if (activity.editType == 3) {

            activity.bioText = activity.bioEdit.getText().toString();
            boolean changed = false;
            if (!activity.bioText.equals(activity.originalBio)) {
                changed=true;
            }
            activity.submitChanges(changed);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
