/* Stand-in for the Aliyun VOD short-video upload SDK (com.alibaba.sdk.android.vod.upload): only what
 * the app calls. Uploads go to the backend stand-in at System property "cocok.server"
 * (POST /vod/upload, then POST /vod/cover). */
package com.alibaba.sdk.android.vod.upload;

import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;

public interface VODSVideoUploadClient {
    void init();

    void setRegion(String region);

    void uploadWithVideoAndImg(VodSessionCreateInfo info, VODSVideoUploadCallback callback);

    void pause();

    void resume();

    void cancel();

    void release();
}
