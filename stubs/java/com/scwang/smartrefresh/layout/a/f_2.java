/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by Maven Central: api.RefreshFooter (renamed). */
package com.scwang.smartrefresh.layout.a;

import android.view.View;

/** A footer view the layout shows below its content while it is pulled up or loading more. */
public interface f_2 {
    View getView();

    void onMoving(float percent, int offset, int height);

    void onLoadStarted();

    void onLoadFinished();

    /** Told when load-more is switched on or off (n(boolean)). */
    void onLoadMoreEnabled(boolean enabled);
}
