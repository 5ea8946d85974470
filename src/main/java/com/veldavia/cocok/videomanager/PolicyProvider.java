/*
 * Supplies a PolicyBean through getPolicy and lets callers refresh it with reload.
 */
package com.veldavia.cocok.videomanager;

import com.veldavia.cocok.bean.PolicyBean;

public interface PolicyProvider {
    /**
     * 获取play策略
     */
    PolicyBean getPolicy();

    /**
     * 重新加载该值
     */
    void reload();

}
