/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by Maven Central: api.RefreshHeader (renamed). */
package com.scwang.smartrefresh.layout.a;

import android.view.View;

/** A header view the layout shows above its content while it is pulled down or refreshing. */
public interface g_2 {
    View getView();

    /** percent is offset / height; may exceed 1 when pulled past the trigger point. */
    void onMoving(float percent, int offset, int height);

    void onRefreshStarted();

    void onRefreshFinished();
}
