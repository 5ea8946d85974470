/*
 * Supplies a new CommunityFragment.TopBannerHolder each time a() is called.
 */
package com.veldavia.cocok.fragment

import com.bigkoo.convenientbanner.a.a_2

object CommunityBannerHolderCreator : a_2<Any> {

    override fun a(): CommunityFragment.TopBannerHolder {
        return CommunityFragment.TopBannerHolder()
    }

}
