/*
 * Each a() call builds a new BannerViewHolder over the fragment's shopTopBannerList, using the
 * layout_shop_banner_item layout.
 */
package com.veldavia.cocok.fragment

import com.bigkoo.convenientbanner.a.a_2
import com.veldavia.cocok.R
import com.veldavia.cocok.adapter.BannerViewHolder

internal class BannerAdapterFactory<Holder>(private val mainFragment: MainFragment) : a_2<Any> {
    override fun a(): BannerViewHolder {
        return BannerViewHolder(mainFragment.shopTopBannerList, R.layout.layout_shop_banner_item)
    }
}
