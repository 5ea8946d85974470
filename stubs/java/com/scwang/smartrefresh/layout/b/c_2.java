/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by Maven Central: constant.SpinnerStyle (renamed). */
package com.scwang.smartrefresh.layout.b;

/** How a header or footer moves: Translate moves with the content (the only style the app asks for). */
public enum c_2 {
    Translate, Scale, FixedBehind, FixedFront, MatchLayout
}
