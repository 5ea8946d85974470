/*
 * Opens a product's detail page and logs the click. onClick starts BaseWebActivity with the goods
 * detail_url, an origin of merchandise and the goods id. It then builds a merchandise_click event
 * from the goods fields plus the adapter's category and secondaryCategory, before calling Sensors
 * Data view tracking.
 */
package com.veldavia.cocok.adapter

import android.content.Intent
import android.view.View
import com.veldavia.cocok.activity.BaseWebActivity
import com.veldavia.cocok.bean.GoodsInfoBean
import com.veldavia.cocok.core.AnalyticsEvents
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.util.HashMap

internal class MerchandiseClickListener(private val adapter: MainGoodsAdapter, private val goods: GoodsInfoBean) :
    View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        val intent = Intent(adapter.context, BaseWebActivity::class.java).apply {
            putExtra("url", goods.detail_url)
            putExtra("origin", "merchandise")
            putExtra("webContentId", goods.id)
        }
        adapter.context.startActivity(intent)

        val params = HashMap<String, String>()
        params["merchandiseId"] = goods.id
        params["origin"] = "home"
        params["title"] = goods.title
        // The price value is price_unit, a space, then the amount as formatted by
        // adapter.formatPrice.
        params["price"] = goods.price_unit + " " + adapter.formatPrice(goods.price)
        params["score"] = goods.score.toString()
        params["discount"] = goods.discount.toString()
        params["category"] = adapter.category
        params["secondaryCategory"] = adapter.secondaryCategory
        // The key is sent spelled as resouce, so renaming it changes the event field name.
        params["resouce"] = goods.origin
        AnalyticsEvents.trackEvent("merchandise_click", params)

        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
