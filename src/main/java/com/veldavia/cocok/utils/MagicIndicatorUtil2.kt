/*
 * Paints the MagicIndicator white, installs a CommonNavigator backed by TabNavigatorAdapter2, then
 * binds it to the ViewPager so that page changes move the selected tab.
 */
package com.veldavia.cocok.utils

import android.content.Context
import android.support.v4.view.ViewPager

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

object MagicIndicatorUtil2 {

    fun initDiscoverIndicator(
        context: Context,
        indicator: MagicIndicator,
        viewPager: ViewPager,
        mDataList: List<String>
    ) {
        indicator.setBackgroundColor(android.graphics.Color.WHITE)
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = TabNavigatorAdapter2(mDataList, viewPager)
        indicator.navigator = commonNavigator
        ViewPagerHelper.bind(indicator, viewPager)
    }

    interface TabSelectListener {
        fun onTabSelected(position: Int)
    }

    /**
     * One listener is shared by every strip built here, and TabClickListener2 calls it on each
     * tap. Assign it before the first tap, or the lateinit access throws.
     */
    lateinit var listener: TabSelectListener
}
