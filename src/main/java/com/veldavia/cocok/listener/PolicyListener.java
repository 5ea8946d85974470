package com.veldavia.cocok.listener;

import com.veldavia.cocok.bean.PolicyBean;

/**
 * Either onPolicyLoaded is called with the bean, or onCancel instead.
 */
public interface PolicyListener {
    void onPolicyLoaded(PolicyBean policy);
    default void onCancel() {}
    /** The policy request failed; by default the same as onCancel. */
    default void onPolicyFailed() {
        onCancel();
    }
}
