/*
 * Completes a profile edit in EditNameAndIdActivity. On success it closes the progress dialog,
 * returns the edited value to the caller with RESULT_OK and finishes. On a server error or a
 * network failure it only closes the dialog, so the user stays on the screen.
 */
package com.veldavia.cocok.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.veldavia.cocok.bean.BaseResponseBean;
import com.veldavia.cocok.net.callback.JsonCallback;

import java.io.IOException;

import okhttp3.Call;

class EditNameSaveCallback extends JsonCallback {
    final EditNameAndIdActivity activity;

    EditNameSaveCallback(EditNameAndIdActivity activity){
        this.activity = activity;
    }

    @Override
    public void onError(BaseResponseBean errorResult) {
        super.onError(errorResult);
        activity.dismissMyProgressDialog();
    }

    @Override
    public void handleData(@NonNull BaseResponseBean response) {
        activity.dismissMyProgressDialog();
        Intent intent = new Intent();
        // editType 1, 2 and 3 put the name, cocok id or bio under their own keys; any other type
        // still returns RESULT_OK, with an empty intent.
        if (activity.editType == 1){
            intent.putExtra("name", activity.nameText);
        } else if (activity.editType == 2){
            intent.putExtra("cocokid", activity.cocokIdText);
        } else if (activity.editType == 3){
            intent.putExtra("bio", activity.bioText);
        }
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onFailure(Call call, IOException e) {
        super.onFailure(call, e);
        activity.dismissMyProgressDialog();
    }
}
