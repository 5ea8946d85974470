/* Stand-in for the Aliyun Player SDK (com.aliyun.player): only what the app calls. A plain player
 * that moves through the states and calls the app's listeners on the main looper; it renders nothing. */
package com.aliyun.player;

import android.content.Context;

public class AliPlayerFactory {
    public static AliPlayer createAliPlayer(Context context) {
        return new StandInAliPlayer(context);
    }
}
