/*
 * Handles the result of publishing an edited video article. On success it shows a toast chosen by
 * publishType, posts AppEvent.REFRESH_FAIL on the default EventBus, closes the progress dialog and
 * finishes with RESULT_OK. Errors only close the dialog and keep the screen open.
 */
package com.veldavia.cocok.activity;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.veldavia.cocok.R;
import com.veldavia.cocok.bean.BaseResponseBean;
import com.veldavia.cocok.core.AppEvent;
import com.veldavia.cocok.net.callback.JsonCallback;
import com.veldavia.cocok.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import okhttp3.Call;

class VideoEditPublishCallback extends JsonCallback{
    final VideoEditRePublishActivity activity;

    VideoEditPublishCallback(VideoEditRePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestError(BaseResponseBean responseBean) {
        super.onRequestError(responseBean);
        activity.dismissMyProgressDialog();
    }

    @Override
    public void onFailure(Call call, IOException e) {
        super.onFailure(call, e);
        activity.dismissMyProgressDialog();
    }

    @Override
    public void handleData(@NonNull BaseResponseBean baseResponseBean) {
        // publishType 1 shows the draft message; every other value shows the review message.
        if (activity.publishType == 1) {
            ToastUtil.show2(activity.getString(R.string.release_article_draft));
        } else {
            ToastUtil.show2(activity.getString(R.string.release_article_review));
        }
        EventBus.getDefault().post(AppEvent.REFRESH_FAIL);
        activity.dismissMyProgressDialog();
        // The result is set before finish so that the calling screen receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
