/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by Maven Central: api.DefaultRefreshFooterCreator (renamed). */
package com.scwang.smartrefresh.layout.a;

import android.content.Context;

public interface a_2 {
    f_2 a(Context context, j_2 layout);
}
