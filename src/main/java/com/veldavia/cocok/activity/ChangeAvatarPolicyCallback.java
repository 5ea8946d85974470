/*
 * Handles the upload policy response for the avatar change. A valid policy stores the bucket and
 * endpoint on the activity and starts a thread that builds the OSS client; each error path closes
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

class ChangeAvatarPolicyCallback extends JsonCallback2<PolicyBean> {
    final ChangeAvatarActivity activity;

    ChangeAvatarPolicyCallback(ChangeAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataSuccess(@NonNull PolicyBean policyBean) {
        // A missing bean, or any StatusCode other than 200, stops the flow here and shows a retry
        // toast.
        if (policyBean == null || policyBean.StatusCode != 200) {
            activity.dismissMyProgressDialog();
            ToastUtil.show2(activity.getString(R.string.try_again));
            return;
        }
        activity.ossBucket = policyBean.Bucket;
        activity.ossDir = policyBean.Endpoint;
        // ossBucket and ossDir are set before the thread starts, because OssClientRunnable2 reads
        // ossDir to build the endpoint URL.
        new Thread(new OssClientRunnable2(this, policyBean)).start();
    }

    @Override
    public void onFailure(Call call, IOException e) {
        super.onFailure(call, e);
        activity.dismissMyProgressDialog();
    }

    @Override
    public void onRequestError(BaseResponseBean baseResponseBean) {
        super.onRequestError(baseResponseBean);
        activity.dismissMyProgressDialog();
    }
}
