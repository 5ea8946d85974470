/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, JitPack only, not served by Maven Central): ColorTransitionPagerTitleView, a title whose colour blends between normal and selected
 * as the page scrolls. a(...) = onEnter and b(...) = onLeave under the renamed names the app's
 * subclass overrides. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    /**
     * Clamps the fraction to 0..1 before blending; the library's ArgbEvaluatorHolder blends
     * without clamping.
     */
    static int blend(int from, int to, float f) {
        f = Math.max(0f, Math.min(1f, f));
        int a = (int) (((from >>> 24) & 0xff) + ((((to >>> 24) & 0xff) - ((from >>> 24) & 0xff)) * f));
        int r = (int) (((from >> 16) & 0xff) + ((((to >> 16) & 0xff) - ((from >> 16) & 0xff)) * f));
        int g = (int) (((from >> 8) & 0xff) + ((((to >> 8) & 0xff) - ((from >> 8) & 0xff)) * f));
        int b = (int) ((from & 0xff) + (((to & 0xff) - (from & 0xff)) * f));
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }

    /**
     * Final here, unlike the library, so subclasses change the blend through a and b.
     */
    @Override
    public final void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        a(index, totalCount, enterPercent, leftToRight);
    }

    @Override
    public final void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        b(index, totalCount, leavePercent, leftToRight);
    }

    /** onEnter: normal colour to selected colour. */
    public void a(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(blend(mNormalColor, mSelectedColor, enterPercent));
    }

    /** onLeave: selected colour to normal colour. */
    public void b(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor(blend(mSelectedColor, mNormalColor, leavePercent));
    }
}
