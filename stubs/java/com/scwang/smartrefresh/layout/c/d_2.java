/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by Maven Central: listener.OnRefreshListener (renamed; b = onRefresh). */
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.j_2;

public interface d_2 {
    void b(j_2 refreshLayout);
}
