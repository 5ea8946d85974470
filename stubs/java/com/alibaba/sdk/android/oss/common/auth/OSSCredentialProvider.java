/* Stand-in for the Aliyun OSS Android SDK (com.alibaba.sdk.android.oss): only what the app calls.
 * Uploads go to the backend stand-in at System property "cocok.server" (HTTP PUT <server>/<objectKey>). */
package com.alibaba.sdk.android.oss.common.auth;

/** Gives the credentials a request is made with. */
public interface OSSCredentialProvider {
    String getAccessKeyId();

    String getAccessKeySecret();

    String getSecurityToken();
}
