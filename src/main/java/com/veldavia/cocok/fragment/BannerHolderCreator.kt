/*
 * Supplies NewCommunityFragment's banner with a fresh TopBannerHolder on each a() call.
 */
package com.veldavia.cocok.fragment

import com.bigkoo.convenientbanner.a.a_2

object BannerHolderCreator: a_2<Any> {

    override fun a(): NewCommunityFragment.TopBannerHolder {
        return NewCommunityFragment.TopBannerHolder()
    }

}
