/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, JitPack only, not served by Maven Central): a tab title view of CommonNavigator. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** Leaving: leavePercent runs 0 to 1 as the page scrolls away from this title. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** Entering: enterPercent runs 0 to 1 as the page scrolls onto this title. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
