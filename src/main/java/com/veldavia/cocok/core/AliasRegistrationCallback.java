/*
 * Logs the outcome of a push-alias registration. It keeps the uuid and registration id that
 * setAlias joined into the alias and ignores the alias argument passed to gotResult. Code 0 logs
 * success; any other code logs failure along with that code.
 */
package com.veldavia.cocok.core;

import cn.jpush.android.api.TagAliasCallback;

import com.veldavia.cocok.utils.LogUtils;

import java.util.Set;

final class AliasRegistrationCallback implements TagAliasCallback {

    final String alias;

    final String registrationId;

    AliasRegistrationCallback(String alias, String registrationId) {
        this.alias = alias;
        this.registrationId = registrationId;
    }

    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
        if (code == 0) {
            LogUtils.log("Constants", "regist success , uuid : " + this.alias + "_" + registrationId);
        } else {
            LogUtils.log("Constants", "regist failed, code : " + code + " , uuid : " + this.alias + "_" + registrationId);
        }
    }

}
