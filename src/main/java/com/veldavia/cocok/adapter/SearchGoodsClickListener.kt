/*
 * A tap on a search result opens BaseWebActivity at the SKU's detail URL. The activity is tagged
 * with origin "search" and the SKU id. The listener then tells the adapter's item callback the
 * position and reports the click to Sensors analytics.
 */
package com.veldavia.cocok.adapter

import android.content.Intent
import android.view.View
import com.veldavia.cocok.activity.BaseWebActivity
import com.veldavia.cocok.bean.SKUBean
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class SearchGoodsClickListener(
    private val adapter: SearchGoodsListAdapter,
    private val sku: SKUBean,
    private val position: Int
) :
    View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        val intent = Intent(adapter.context, BaseWebActivity::class.java)
        intent.putExtra("url", sku.detail_url)
        intent.putExtra("need_app_info", true)
        intent.putExtra("origin", "search")
        intent.putExtra("webContentId", sku.id)
        adapter.context.startActivity(intent)
        // The activity starts first whether or not a callback is set; the callback only gets the
        // position.
        if (adapter.onItemClickCallback != null) {
            adapter.onItemClickCallback.onItemClick(position)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
