/*
 * Rebuilds MainFragment's category data from the reply. A leading category with an empty id and
 * the "complex" string is added first, then the server's categories follow. mDataList receives
 * their names in the same order before the top bar is rebuilt. Both lists are cleared even when
 * the reply is null; in that case nothing is re-added and the bar is not rebuilt.
 */
package com.veldavia.cocok.fragment

import com.veldavia.cocok.R
import com.veldavia.cocok.bean.GoodsCategoryBean
import com.veldavia.cocok.net.callback.NestListCallback
import com.veldavia.cocok.utils.UserSessionManager

class GoodsCategoryCallback(private val mainFragment: MainFragment): NestListCallback<GoodsCategoryBean>() {

    override fun onListSuccess(list: List<GoodsCategoryBean>?) {
        mainFragment.categoryList.clear()
        mainFragment.mDataList.clear()
        if (list != null) {
            // With two categories from the server, categoryList ends with three, and index 0 is
            // this added entry.
            val complexType = GoodsCategoryBean()
            complexType.name = UserSessionManager.context.resources.getString(R.string.complex)
            complexType.id = ""
            mainFragment.mGoodAdapter?.setDefaultCategoryName(complexType.name)
            mainFragment.categoryList.add(complexType)
            mainFragment.categoryList.addAll(list)
            mainFragment.categoryList.forEach {
                mainFragment.mDataList.add(it.name)
            }
            mainFragment.initTopHorizentalBar()
            // Set only when a non-null list arrived.
            mainFragment.topBannerSuccessFlag = true
        }
    }
}
