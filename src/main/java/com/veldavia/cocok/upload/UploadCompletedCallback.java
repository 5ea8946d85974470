/*
 * Reports the end of an OSS upload to the uploader's ImageDisplayer: success sends UPLOAD_OK and
 * then the object's https URL, failure logs whichever exceptions are present and sends UPLOAD_FAIL
 * with the object key.
 */
package com.veldavia.cocok.upload;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * 回调函数，上传成功回调到Handler
 */
class UploadCompletedCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    final OssUploader uploader;
    UploadCompletedCallback(OssUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        // Joins bucket, endpoint and key as bucket.endpoint/key after the https scheme, so
        // endpoint must be a bare host name with no scheme.
        String url = "https://" + uploader.bucket+"."+uploader.endpoint+"/"+request.getObjectKey();
        // UPLOAD_OK is queued before the URL, so the handler sees them in that order.
        if (uploader.displayer != null){
            uploader.displayer.sendUploadOk();
            uploader.displayer.sendImageUrl(url);
        }
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientExcepition, ServiceException serviceException) {
        // 请求异常
        if (clientExcepition != null) {
            // 本地异常如网络异常等
            clientExcepition.printStackTrace();
            clientExcepition.toString();
        }
        if (serviceException != null) {
            // 服务异常
            Log.e("ErrorCode", serviceException.getErrorCode());
            Log.e("RequestId", serviceException.getRequestId());
            Log.e("HostId", serviceException.getHostId());
            Log.e("RawMessage", serviceException.getRawMessage());
            serviceException.toString();
        }

        // Sent whether the failure was local, from the service, or both.
        if (uploader.displayer != null){
            uploader.displayer.sendUploadFailed(request.getObjectKey());
        }
    }

}
