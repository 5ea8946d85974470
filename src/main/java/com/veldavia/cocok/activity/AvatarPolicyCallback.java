/*
 * Handles the upload-policy response for AvatarAndNickNameStepActivity. On a 200 status it copies
 * bucket and endpoint onto the activity and starts a background thread running OssClientCreator
 * with the bean. On a null bean, another status, a server error or a network failure, it closes
 * the progress dialog instead.
 */
package com.veldavia.cocok.activity;

import android.support.annotation.NonNull;

import com.veldavia.cocok.R;
import com.veldavia.cocok.bean.BaseResponseBean;
import com.veldavia.cocok.bean.PolicyBean;
import com.veldavia.cocok.net.callback.JsonCallback2;
import com.veldavia.cocok.utils.ToastUtil;

import java.io.IOException;

import okhttp3.Call;

class AvatarPolicyCallback extends JsonCallback2<PolicyBean> {
    final AvatarAndNickNameStepActivity activity;

    AvatarPolicyCallback(AvatarAndNickNameStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleData(@NonNull PolicyBean bean) {
        if (bean == null || bean.StatusCode != 200) {
            activity.dismissMyProgressDialog();
            ToastUtil.show2(activity.getString(R.string.try_again));
        } else {
            // Set before the thread starts because OssClientCreator reads activity.endpoint to
            // build the client URL.
            activity.bucket = bean.Bucket;
            activity.endpoint = bean.Endpoint;
            // 在子线程中创建 OSSClient，完成后交给 handler 处理
            Thread uploadThread = new Thread(new OssClientCreator(this, bean));
            uploadThread.start();
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        super.onFailure(call, e);
        activity.dismissMyProgressDialog();
    }

    @Override
    public void onError(BaseResponseBean errorResult) {
        super.onError(errorResult);
        activity.dismissMyProgressDialog();
    }
}
