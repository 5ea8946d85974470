/* Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), not served by Maven Central: ViewPagerScroller (renamed b_2), a Scroller with a fixed page-turn duration that the banner
 * puts into its ViewPager. a() = getScrollDuration, a(int) = setScrollDuration. */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.widget.Scroller;

public class b_2 extends Scroller {

    private int scrollDuration = 800;

    public b_2(Context context) {
        super(context);
    }

    public int a() {
        return scrollDuration;
    }

    public void a(int duration) {
        scrollDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }
}
