/*
 * Builds one merchandise-click analytics event from the goods row at the tapped position and the
 * current search text, and sends it through AnalyticsEvents.trackEvent. The price is the unit, a
 * space, then min_price with two decimals: a unit of "$" and 12.5 give "$ 12.50", and a null unit
 * gives " 12.50".
 */
package com.veldavia.cocok.activity

import com.veldavia.cocok.adapter.SearchGoodsListAdapter
import com.veldavia.cocok.core.AnalyticsEvents
import java.util.HashMap
import java.util.Locale

/**
 * Reports a goods result that was opened (the adapter's row listener opens its page first) as a
 * merchandise click from the search page, with the keyword that found it.
 */
class SearchGoodsClickListener(private val activity: SearchDetailActivity) : SearchGoodsListAdapter.OnItemClickCallback {

    override fun onItemClick(position: Int) {
        // A position outside searchGoodsList sends nothing rather than throwing.
        if (position < 0 || position >= activity.searchGoodsList.size) {
            return
        }
        val sku = activity.searchGoodsList[position]
        val params = HashMap<String, String>()
        // A null id or title is sent as an empty string, so every key is present in the event.
        params[AnalyticsEvents.MERCHANDISE_ID] = sku.id ?: ""
        params[AnalyticsEvents.ORIGIN] = AnalyticsEvents.SEARCH_PAGE
        params[AnalyticsEvents.TITLE] = sku.title ?: ""
        params[AnalyticsEvents.KEY_WORD] = activity.mGoodListSearchText
        // Unit, a space, then the amount with two decimals, as on the row.
        params[AnalyticsEvents.PRICE_KEY] = (sku.price_unit ?: "") + " " + String.format(Locale.US, "%.2f", sku.min_price)
        params[AnalyticsEvents.SCORE] = sku.score.toString()
        params[AnalyticsEvents.DISCOUNT] = sku.discount.toString()
        AnalyticsEvents.trackEvent(AnalyticsEvents.EVENT_MERCHANDISE_CLICK, params)
    }
}
