/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by Maven Central: the refresh layout interface (api.RefreshLayout) under the renamed name the app's code uses. */
package com.scwang.smartrefresh.layout.a;

/** b() finishes a refresh, d() finishes a load-more, n(boolean) enables or disables load-more. */
public interface j_2 {
    j_2 b();

    j_2 d();

    j_2 n(boolean enabled);
}
