/*
 * Receives the asynchronous token response started by StsTokenManager.refreshStsToken and writes
 * the result into the manager's shared policy field before telling the optional listener.
 */
package com.veldavia.cocok.navigation;

import android.support.annotation.NonNull;

import com.veldavia.cocok.bean.BaseResponseBean;
import com.veldavia.cocok.bean.PolicyBean;
import com.veldavia.cocok.listener.PolicyListener;
import com.veldavia.cocok.net.callback.JsonCallback2;

import java.io.IOException;

import okhttp3.Call;

class PolicyCallback extends JsonCallback2<PolicyBean> {

    final StsTokenManager policyManager;

    final PolicyListener listener;

    PolicyCallback(StsTokenManager policyManager, PolicyListener listener) {
        this.policyManager = policyManager;
        this.listener = listener;
    }

    @Override
    public void handleData(@NonNull PolicyBean data) {
        policyManager.policy = data;
        if (listener != null) listener.onPolicyLoaded(data);
    }

    /**
     * On failure an existing policy is kept. Only a missing one is replaced by an empty
     * PolicyBean, which hasValidPolicy still rejects, so a later getPolicy call triggers a
     * background fetch.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        super.onFailure(call, e);
        if (policyManager.policy == null)
            policyManager.policy = new PolicyBean();
        if (listener != null) listener.onPolicyFailed();
    }

    @Override
    public void onError(BaseResponseBean response) {
        super.onError(response);
        if (policyManager.policy == null)
            policyManager.policy = new PolicyBean();
        if (listener != null) listener.onPolicyFailed();
    }
}
