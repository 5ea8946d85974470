/* Stand-in for the Aliyun Player SDK (com.aliyun.player): only what the app calls. A plain player
 * that moves through the states and calls the app's listeners on the main looper; it renders nothing. */
package com.aliyun.player;

import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidSts;

public interface AliPlayer extends IPlayer {
    void setDataSource(UrlSource source);

    void setDataSource(VidSts source);

    void enableLog(boolean enable);
}
