/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, JitPack only, not served by Maven Central): the bounds of one title (whole view and its text) that indicators draw against. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/**
 * Library fields are named mLeft, mContentLeft and so on.
 */
public class PositionData {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int contentLeft;
    public int contentTop;
    public int contentRight;
    public int contentBottom;

    public int width() {
        return right - left;
    }

    public int contentWidth() {
        return contentRight - contentLeft;
    }

    public int horizontalCenter() {
        return left + width() / 2;
    }
}
