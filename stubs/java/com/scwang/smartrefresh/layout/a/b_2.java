/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by Maven Central: api.DefaultRefreshHeaderCreator (renamed). */
package com.scwang.smartrefresh.layout.a;

import android.content.Context;

public interface b_2 {
    g_2 a(Context context, j_2 layout);
}
