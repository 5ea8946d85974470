/*
 * Applies the new-message count from the server to the main screen badge and passes the same bean
 * to the message fragment when it is attached. Errors and failures leave the badge as it is.
 */
package com.veldavia.cocok.activity;

import android.support.annotation.NonNull;
import android.view.View;

import com.veldavia.cocok.bean.BaseResponseBean;
import com.veldavia.cocok.bean.NewMsgCountBean;
import com.veldavia.cocok.net.callback.JsonCallback2;

import java.io.IOException;

import okhttp3.Call;

class MainMessageCountCallback extends JsonCallback2<NewMsgCountBean> {
    final MainActivity activity;

    MainMessageCountCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataSuccess(@NonNull NewMsgCountBean newMsgCountBean) {
        if (newMsgCountBean.my_message_count > 0) {
            // Counts above 99 are capped on the bean itself, so 150 shows as 99 and the fragment
            // also receives 99.
            if (newMsgCountBean.my_message_count > 99) {
                newMsgCountBean.my_message_count = 99;
            }
            activity.msgNumView.setText(newMsgCountBean.my_message_count + "");
            activity.msgNumView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the badge but keeps its layout space.
            activity.msgNumView.setVisibility(View.INVISIBLE);
        }
        if (!activity.isFinishing() && activity.messageFragment != null && activity.messageFragment.isAdded()) {
            activity.messageFragment.updateMsgCount(newMsgCountBean);
        }
    }

    @Override
    public void onRequestError(BaseResponseBean baseResponseBean) {}

    @Override
    public void onFailure(Call call, IOException e) {}
}
