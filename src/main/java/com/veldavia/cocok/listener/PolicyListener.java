package com.veldavia.cocok.listener;

import com.veldavia.cocok.bean.PolicyBean;

/**
 * Either onPolicyLoaded is called with the bean, or onCancel instead.
 */
public interface PolicyListener {
    void onPolicyLoaded(PolicyBean policy);
    void onCancel();
}
