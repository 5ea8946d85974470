/*
 * Builds the callback parameters an upload hands to the OSS SDK.
 */
package com.veldavia.cocok.upload;

import java.util.HashMap;

class CallbackParams extends HashMap<String, String> {
    final OssUploader uploader;

    CallbackParams(OssUploader uploader) {
        super();
        this.uploader = uploader;
        // Copied at construction, so later setCallbackUrl calls leave this map unchanged.
        this.put("callbackUrl", uploader.callbackUrl);
        // 设置callbackBody的内容
        this.put("callbackBody", "filename=${object}");
    }
}
