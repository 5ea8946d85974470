/*
 * Implements a_2<Any> so that a() returns a new TopBannerHolder built with the article activity's
 * gestureDetector.
 */
package com.veldavia.cocok.activity

import com.bigkoo.convenientbanner.a.a_2

class BannerHolderCreator(private val activity: ArticleDetailsActivity) : a_2<Any> {
    override fun a(): ArticleDetailsActivity.TopBannerHolder {
        return ArticleDetailsActivity.TopBannerHolder(activity.gestureDetector)
    }
}
