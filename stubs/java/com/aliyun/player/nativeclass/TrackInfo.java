/* Stand-in for the Aliyun Player SDK (com.aliyun.player): only what the app calls. A plain player
 * that moves through the states and calls the app's listeners on the main looper; it renders nothing. */
package com.aliyun.player.nativeclass;

public class TrackInfo {
    public int index;
    public int videoWidth;
    public int videoHeight;
    public String vodDefinition;
    public long vodFileSize = -1;
    public String vodPlayUrl;

    public int getIndex() {
        return index;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public String getVodDefinition() {
        return vodDefinition;
    }

    public long getVodFileSize() {
        return vodFileSize;
    }

    public String getVodPlayUrl() {
        return vodPlayUrl;
    }
}
