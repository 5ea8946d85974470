/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by Maven Central: listener.OnLoadMoreListener (renamed; a = onLoadMore). */
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.j_2;

public interface b_2 {
    void a(j_2 refreshLayout);
}
