/*
 * Fills CommunityFragment's category tabs. It copies the returned categories into categoryList and
 * their names, in the same order, into mDataList, then builds the indicator and sets isRefresh.
 */
package com.veldavia.cocok.fragment

import com.veldavia.cocok.bean.GoodsCategoryBean
import com.veldavia.cocok.net.callback.NestListCallback

class CommunityCategoryCallback(private val fragment: CommunityFragment) :
    NestListCallback<GoodsCategoryBean>() {

    override fun onListSuccess(list: List<GoodsCategoryBean>?) {
        // Both lists are cleared even when the response is empty, but the indicator is rebuilt
        // only for a non-empty list.
        fragment.categoryList.clear()
        fragment.mDataList.clear()
        if (list != null && list.size > 0) {
            fragment.categoryList.addAll(list)
            val iterator: Iterator<*> = fragment.categoryList.iterator()
            while (iterator.hasNext()) {
                val bean = iterator.next() as GoodsCategoryBean
                fragment.mDataList.add(bean.name)
            }
            fragment.initMagicIndicator()
            fragment.isRefresh = true
        }
    }
}
