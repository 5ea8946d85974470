/*
 * Called by the OSS SDK as an upload proceeds. It reads displayer from its OssUploader on every
 * call, so a displayer set or cleared later is seen.
 */
package com.veldavia.cocok.upload;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

/**
 * Passes the progress of one OSS upload to the uploader's displayer as a percentage (0..100).
 */
class UploadProgressCallback implements OSSProgressCallback<PutObjectRequest> {

    final OssUploader uploader;

    UploadProgressCallback(OssUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
        // A non-positive total would divide by zero, so such calls report nothing.
        if (uploader.displayer == null || totalSize <= 0) {
            return;
        }
        // The product stays a long before dividing, so large files cannot overflow an int. For
        // example, 3145728 of 12582912 bytes gives 314572800 / 12582912 = 25, and integer division
        // truncates 99.9% to 99.
        uploader.displayer.sendProgress((int) (currentSize * 100 / totalSize));
    }
}
