/*
 * Applies one page of the bills response to MyBillsListActivity, choosing between the empty view,
 * a replaced list and an appended page by isRefresh, which MyBillsRefreshListener sets. It stores
 * the response timestamp, advances currentPage after each non-empty page and notifies
 * billsAdapter. Every outcome, failures and network errors included after their inherited
 * handling, ends by calling b() and d() on the refresh layout when it is found.
 */
package com.veldavia.cocok.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.veldavia.cocok.R
import com.veldavia.cocok.bean.BaseResponseBean
import com.veldavia.cocok.bean.MyBillsBean
import com.veldavia.cocok.bean.MyBillsListBean
import com.veldavia.cocok.net.callback.BeanCallback
import com.veldavia.cocok.utils.ListUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import okhttp3.Call
import java.io.IOException

class MyBillsListCallback(private val activity: MyBillsListActivity) : BeanCallback<MyBillsListBean>() {
    override fun handleResult(myBillsBean: MyBillsListBean) {
        // A detail that is not an ArrayList becomes null and is treated as empty.
        val data: ArrayList<MyBillsBean>? = myBillsBean.detail as? ArrayList<MyBillsBean>
        // The timestamp is saved even when the page is empty.
        activity.timestamp = myBillsBean.timestamp
        if (ListUtils.isEmpty(data)) {
            // An empty refresh shows the no-data view; an empty later page keeps the list visible
            // and shows the no-more line instead.
            if (activity.isRefresh) {
                (activity.findViewById<View>(R.id.no_data) as LinearLayout).visibility = View.VISIBLE
                (activity.findViewById<View>(R.id.ll_recyclerView) as LinearLayout).visibility = View.GONE
            } else {
                (activity.findViewById<View>(R.id.no_data) as LinearLayout).visibility = View.GONE
                (activity.findViewById<View>(R.id.ll_recyclerView) as LinearLayout).visibility = View.VISIBLE
                activity.findViewById<TextView>(R.id.tv_nomore).visibility = View.VISIBLE
            }
        } else {
            activity.findViewById<TextView>(R.id.tv_nomore).visibility = View.GONE
            //如果是刷新，清空原有的款项列表
            if (activity.isRefresh) {
                activity.bills.clear()
            } else if (data!!.size < activity.rows) { //如果返回的数据长度少于每页的数量，则没有更多的数据了
                activity.findViewById<TextView>(R.id.tv_nomore).visibility = View.VISIBLE
            }
            (activity.findViewById<View>(R.id.no_data) as LinearLayout).visibility = View.GONE
            (activity.findViewById<View>(R.id.ll_recyclerView) as LinearLayout).visibility = View.VISIBLE
            // After a refresh sets currentPage to 1, the first non-empty result moves it to 2.
            activity.currentPage++
            activity.bills.addAll(data!!)
            if (activity.billsAdapter != null) activity.billsAdapter!!.notifyDataSetChanged()
        }
        val refreshLayout = activity.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        if (refreshLayout != null) {
            refreshLayout.b()
            refreshLayout.d()
        }
    }

    override fun onNetworkError(call: Call?, e: IOException?) {
        super.onNetworkError(call, e)
        val refreshLayout = activity.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        if (refreshLayout != null) {
            refreshLayout.b()
            refreshLayout.d()
        }
    }

    override fun onFailResponse(bean: BaseResponseBean?) {
        super.onFailResponse(bean)
        val refreshLayout = activity.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        if (refreshLayout != null) {
            refreshLayout.b()
            refreshLayout.d()
        }
    }
}
