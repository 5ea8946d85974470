/*
 * Network callback tied to an EditInfoActivity; its handleData override receives the parsed
 * response and does not change the activity.
 */
package com.veldavia.cocok.activity;

import android.support.annotation.NonNull;

import com.veldavia.cocok.bean.BaseResponseBean;
import com.veldavia.cocok.net.callback.JsonCallback;

class EditInfoCallback extends JsonCallback {
    final EditInfoActivity activity;

    EditInfoCallback(EditInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleData(@NonNull BaseResponseBean response) {
    }
}
