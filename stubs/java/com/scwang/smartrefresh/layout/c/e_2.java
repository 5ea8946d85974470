/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by Maven Central: listener.OnRefreshLoadMoreListener (renamed; a = onLoadMore, b = onRefresh). */
package com.scwang.smartrefresh.layout.c;

public interface e_2 extends b_2, d_2 {
}
