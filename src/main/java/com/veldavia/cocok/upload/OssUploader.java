/*
 * Starts asynchronous uploads of a local file to an OSS bucket under a given key. upload checks
 * its inputs, builds a PutObjectRequest with CRC64 checking, adds callback parameters only when a
 * callback URL is set, attaches progress and completion callbacks, and hands the request to the
 * client; the outcome reaches the ImageDisplayer through UploadCompletedCallback.
 */
package com.veldavia.cocok.upload;

import android.util.Log;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import java.io.File;

/**
 * 上传文件类封装
 */
public class OssUploader {

    private String resumableObjectName = "resumableObject";
    public OSS ossClient;
    String bucket;
    String endpoint;
    ImageDisplayer displayer;
    String callbackUrl;

    public OssUploader(OSS client, String bucket, String endpoint, ImageDisplayer displayer) {
        this.ossClient = client;
        this.bucket = bucket;
        this.endpoint = endpoint;
        this.displayer = displayer;
    }

    public void setOssClient(OSS ossClient) {
        this.ossClient = ossClient;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    /**
     * key must not be null; an empty key or a missing file only logs a warning and returns, so the
     * displayer hears nothing.
     */
    public void upload(String key, String localFile) {
        OSSLog.logDebug("upload start");
        if (key.equals("")) {
            Log.w("AsyncPutImage", "ObjectNull");
            return;
        }

        File file = new File(localFile);
        if (!file.exists()) {
            Log.w("AsyncPutImage", "FileNotExist");
            Log.w("LocalFile", localFile);
            return;
        }

        OSSLog.logDebug("create PutObjectRequest ");
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucket, key, localFile);

        // 可以设置进度回调
        put.setCRC64(OSSRequest.CRC64Config.YES);
        // setCallbackUrl has to run before upload for the server callback to be requested.
        if (callbackUrl != null) {
            put.setCallbackParam(new CallbackParams(OssUploader.this));
        }
        put.setProgressCallback(new UploadProgressCallback(this));

        OSSLog.logDebug(" asyncPutObject ");
        // 异步上传时可以设置回调
        ossClient.asyncPutObject(put, new UploadCompletedCallback(OssUploader.this));
    }
}
