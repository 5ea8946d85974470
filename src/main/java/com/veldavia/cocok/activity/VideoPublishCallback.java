/*
 * Handles the reply to a VideoPublishActivity publish request. On success it shows a draft or
 * review toast chosen by publishType. It then either opens MainActivity, or, in draft mode, starts
 * the video upload, posts REFRESH_DRAFTS and sets RESULT_OK. Both paths finish the activity. The
 * progress dialog is dismissed on every response, on success and on failure.
 */
package com.veldavia.cocok.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;

import com.veldavia.cocok.R;
import com.veldavia.cocok.bean.BaseResponseBean;
import com.veldavia.cocok.core.AppEvent;
import com.veldavia.cocok.net.callback.JsonCallback;
import com.veldavia.cocok.utils.ToastUtil;

import java.io.IOException;

import okhttp3.Call;

class VideoPublishCallback extends JsonCallback {
    final VideoPublishActivity activity;

    VideoPublishCallback(VideoPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResponseBean responseBean) {
        super.onResponse(responseBean);

        activity.dismissProgressDialog();
    }

    @Override
    public void handleData(@NonNull BaseResponseBean responseBean) {
        Log.d(activity.TAG,"updateArticle onSuccess");
        // publishType 1 selects the draft message; any other value selects the review message.
        if(activity.publishType == 1) {
            ToastUtil.show2(activity.getString(R.string.release_article_draft));
        } else {
            ToastUtil.show2(activity.getString(R.string.release_article_review));
        }

        activity.dismissProgressDialog();

        // Outside draft mode the user is sent to MainActivity with source 2 and fragment_index 1.
        // In draft mode the upload is started, and the drafts list is told to refresh instead.
        if (!activity.isDraftMode) {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("source",2);
            intent.putExtra("fragment_index",1);
            activity.startActivity(intent);

        } else {
            activity.startVideoUpload();

            org.greenrobot.eventbus.EventBus.getDefault().post(AppEvent.REFRESH_DRAFTS);
            activity.setResult(Activity.RESULT_OK);
        }

        activity.finish();
    }

    @Override
    public void onFailure(Call call, IOException e) {
        super.onFailure(call, e);
        activity.dismissProgressDialog();
    }
}
