/* Stand-in for AndroidUtilCode 1.x (com.blankj.utilcode), not served by Maven Central: ActivityUtils (renamed a_2); e() = getTopActivity(), the most recently shown activity
 * still alive, or null. */
package com.blankj.utilcode.util;

import android.app.Activity;

public final class a_2 {

    private a_2() {
    }

    public static Activity e() {
        synchronized (Utils.ACTIVITIES) {
            for (int i = Utils.ACTIVITIES.size() - 1; i >= 0; i--) {
                Activity a = Utils.ACTIVITIES.get(i);
                if (!a.isFinishing()) {
                    return a;
                }
            }
        }
        return null;
    }
}
