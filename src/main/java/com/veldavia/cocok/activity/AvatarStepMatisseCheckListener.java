/*
 * Check-state listener for the Matisse picker on AvatarAndNickNameStepActivity; onCheck has an
 * empty body, so check changes cause no action.
 */
package com.veldavia.cocok.activity;

import com.zhihu.matisse.listener.OnCheckedListener;

class AvatarStepMatisseCheckListener implements OnCheckedListener {
    final AvatarAndNickNameStepActivity activity;

    AvatarStepMatisseCheckListener(AvatarAndNickNameStepActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCheck(boolean isChecked) {

    }
}
