/*
 * Matisse check-state listener tied to a ChangeAvatarActivity; onCheck takes no action for either
 * checked state.
 */
package com.veldavia.cocok.activity;

import com.zhihu.matisse.listener.OnCheckedListener;

class ChangeAvatarSelectListener implements OnCheckedListener {

    final ChangeAvatarActivity activity;

    ChangeAvatarSelectListener(ChangeAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheck(boolean isChecked) {

    }
}
