/*
 * Supplies the tab titles and the line indicator for a CommonNavigator. It builds one bold
 * SimplePagerTitleView per string in dataList, colored #131C33 normally and #FF451E when selected.
 * Each title gets a TabClickListener2 that holds its index. The adapter exposes viewPager so that
 * listener can switch pages.
 */
package com.veldavia.cocok.utils

import android.content.Context
import android.support.v4.view.ViewPager

import com.veldavia.cocok.widgets.SimplePagerTitleView

import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class TabNavigatorAdapter2 internal constructor(val dataList: List<String>, val viewPager: ViewPager) : CommonNavigatorAdapter() {

    override fun getCount(): Int {
        return dataList?.size ?: 0
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val simplePagerTitleView = SimplePagerTitleView(context)
        // The navigator passes an index below getCount(), which is dataList.size, so three titles
        // give the indexes 0 to 2.
        simplePagerTitleView.text = dataList[index]
        simplePagerTitleView.textSize = 15f
        simplePagerTitleView.setNormalColor(android.graphics.Color.parseColor("#131C33"))
        simplePagerTitleView.setSelectedColor(android.graphics.Color.parseColor("#FF451E"))
        val paint = simplePagerTitleView.paint
        paint.isFakeBoldText = true
        simplePagerTitleView.setOnClickListener(
            TabClickListener2(
                this,
                index
            )
        )
        return simplePagerTitleView
    }

    /**
     * A single line indicator is shared by all tabs. It is 4dp high and 40dp wide in #FF451E,
     * matching a selected title, and unlike the other adapters it is shifted 2dp vertically
     * through yOffset.
     */
    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        indicator.mode = 2
        indicator.lineHeight = UIUtil.dip2px(context, 4.0).toFloat()
        indicator.lineWidth = UIUtil.dip2px(context, 40.0).toFloat()
        indicator.setColors(android.graphics.Color.parseColor("#FF451E"))
        indicator.yOffset = UIUtil.dip2px(context, 2.0).toFloat()
        return indicator
    }
}
