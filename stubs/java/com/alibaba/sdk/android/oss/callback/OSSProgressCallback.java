/* Stand-in for the Aliyun OSS Android SDK (com.alibaba.sdk.android.oss): only what the app calls.
 * Uploads go to the backend stand-in at System property "cocok.server" (HTTP PUT <server>/<objectKey>). */
package com.alibaba.sdk.android.oss.callback;

public interface OSSProgressCallback<T> {
    void onProgress(T request, long currentSize, long totalSize);
}
