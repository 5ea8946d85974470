/*
 * Forwards a click on a release item's action view to the adapter's optional onClickCallback, then
 * reports the click to Sensors analytics.
 */
package com.veldavia.cocok.adapter

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.veldavia.cocok.bean.ArticleBean

internal class ReleaseActionClickListener(
    private val adapter: MyReleaseAdapter,
    private val holder: MyReleaseAdapter.Holder,
    private val itemRef: ArticleBean,
    private val position: Int
) :
    View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // The tapped view itself is passed on, so the callback can tell which view was hit.
        adapter.onClickCallback?.onViewClick(v)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
