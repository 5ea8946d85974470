/*
 * Pager title view that scales itself on top of the color change from
 * ColorTransitionPagerTitleView: a runs as a tab enters and grows the title from minScale to 1,
 * and b runs as a tab leaves and shrinks it from 1 to minScale.
 */
package com.veldavia.cocok.widgets;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    /**
     * With the default of 1.0 both formulas give 1, so no scaling happens until setMinScale is
     * called.
     */
    private float minScale = 1.0f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void a(int index, int totalCount, float enterPercent, boolean leftToRight) {   // 进入
        super.a(index, totalCount, enterPercent, leftToRight);
        // With minScale 0.8, enterPercent 0.5 gives 0.8 + 0.2 * 0.5 = 0.9, and 1.0 gives full
        // size.
        setScaleX(minScale + (1.0f - minScale) * enterPercent);
        setScaleY(minScale + (1.0f - minScale) * enterPercent);
    }

    @Override
    public void b(int index, int totalCount, float leavePercent, boolean leftToRight) {   // 离开
        super.b(index, totalCount, leavePercent, leftToRight);
        // With minScale 0.8, leavePercent 0.5 gives -0.2 * 0.5 + 1 = 0.9, and 1.0 gives 0.8.
        setScaleX((minScale - 1.0f) * leavePercent + 1.0f);
        setScaleY((minScale - 1.0f) * leavePercent + 1.0f);
    }

    public float getMinScale() {
        return minScale;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }
}
