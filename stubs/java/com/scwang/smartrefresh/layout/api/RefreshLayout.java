/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by Maven Central: the refresh layout interface under its real name; the app's code calls its members under the renamed names of a.j_2. */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.a.j_2;

public interface RefreshLayout extends j_2 {
}
