/* Stand-in for the Aliyun VOD short-video upload SDK (com.alibaba.sdk.android.vod.upload): only what
 * the app calls. Uploads go to the backend stand-in at System property "cocok.server"
 * (POST /vod/upload, then POST /vod/cover). */
package com.alibaba.sdk.android.vod.upload.session;

public class VodHttpClientConfig {
    private final int maxRetryCount;
    private final int connectionTimeout;
    private final int socketTimeout;

    VodHttpClientConfig(Builder b) {
        this.maxRetryCount = b.maxRetryCount;
        this.connectionTimeout = b.connectionTimeout;
        this.socketTimeout = b.socketTimeout;
    }

    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public int getSocketTimeout() {
        return socketTimeout;
    }

    public static class Builder {
        int maxRetryCount = 2;
        int connectionTimeout = 15000;
        int socketTimeout = 15000;

        public Builder setMaxRetryCount(int maxRetryCount) {
            this.maxRetryCount = maxRetryCount;
            return this;
        }

        public Builder setConnectionTimeout(int connectionTimeout) {
            this.connectionTimeout = connectionTimeout;
            return this;
        }

        public Builder setSocketTimeout(int socketTimeout) {
            this.socketTimeout = socketTimeout;
            return this;
        }

        public VodHttpClientConfig build() {
            return new VodHttpClientConfig(this);
        }
    }
}
