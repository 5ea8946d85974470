/* Stand-in for the Aliyun OSS Android SDK (com.alibaba.sdk.android.oss): only what the app calls.
 * Uploads go to the backend stand-in at System property "cocok.server" (HTTP PUT <server>/<objectKey>). */
package com.alibaba.sdk.android.oss.callback;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;

public interface OSSCompletedCallback<T1 extends OSSRequest, T2 extends OSSResult> {
    void onSuccess(T1 request, T2 result);

    void onFailure(T1 request, ClientException clientException, ServiceException serviceException);
}
