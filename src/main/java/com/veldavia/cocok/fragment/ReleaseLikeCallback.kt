/*
 * Parses the article list response for MyReleaseLikeFragment and updates its list, the no_data
 * frame, the tv_nomore text, the page counter and the adapter. The data string is parsed with
 * fastjson into BaseCommuntiyBean, and the fragment's isRefresh flag decides whether the adapter
 * content is replaced or appended to. Every completion path dismisses the loading indicator and
 * calls b() and d() on the refresh layout when the view still exists.
 */
package com.veldavia.cocok.fragment

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.veldavia.cocok.R
import com.veldavia.cocok.bean.ArticleBean
import com.veldavia.cocok.bean.BaseCommuntiyBean
import com.veldavia.cocok.bean.BaseResponseBean
import com.veldavia.cocok.net.callback.JsonCallback
import com.veldavia.cocok.utils.ListUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import okhttp3.Call
import java.io.IOException

class ReleaseLikeCallback(private val fragment: MyReleaseLikeFragment) : JsonCallback() {
    override fun onResponseError(bean: BaseResponseBean?) {
        super.onResponseError(bean)
        val layout = fragment.view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        layout?.b()//结束刷新动作
        layout?.d()//结束刷新动作
        fragment.dismissLoading()
    }

    override fun handleData(baseResponseBean: BaseResponseBean) {
        // View updates run only for a live activity, while dismissLoading and the layout calls
        // after this block run regardless.
        if (fragment.getActivity() != null && !fragment.getActivity()!!.isFinishing) {
            val data = baseResponseBean.data
            val rv = fragment.requireView().findViewById(R.id.recyclerView) as RecyclerView
            // Made visible before parsing, so a null data or a swallowed exception leaves the list
            // shown.
            rv.visibility = View.VISIBLE
            if (data != null) {
                // Parse and view errors are caught and ignored, and no empty state is shown for
                // them.
                try {
                    val bean = JSON.parseObject(data, BaseCommuntiyBean::class.java)
                    fragment.timestamp = bean.timestamp
                    val infos = bean.detail as? ArrayList<ArticleBean>
                    if (ListUtils.isEmpty(infos)) {//空数据
                        // A refresh with no items shows no_data, and a later page with no items
                        // shows tv_nomore. With isRefresh false and currentPage 1, the code falls
                        // through with no change.
                        if (fragment.isRefresh) {//下拉刷新时没有数据,需要显示空数据UI
                            val fl_data = fragment.requireView().findViewById<FrameLayout>(R.id.no_data)
                            fl_data.visibility = View.VISIBLE
                            val rv = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
                            rv.visibility = View.GONE
                            fragment.requireView().findViewById<TextView>(R.id.tv_nomore).visibility = View.GONE
                            val layout = fragment.requireView().findViewById(R.id.refresh_layout) as SmartRefreshLayout?
                            layout?.n(false)//禁用底部加载功能
                        } else if (fragment.currentPage > 1) {//无更多数据
                            val fl_data = fragment.requireView().findViewById<FrameLayout>(R.id.no_data)
                            fl_data.visibility = View.GONE
                            fragment.requireView().findViewById<TextView>(R.id.tv_nomore).visibility = View.VISIBLE
                            val layout = fragment.requireView().findViewById(R.id.refresh_layout) as SmartRefreshLayout?
                            layout?.n(false)//禁用底部加载功能
                        }
                    } else {
                        //更新UI
                        rv.visibility = View.VISIBLE
                        val fl_data = fragment.requireView().findViewById<FrameLayout>(R.id.no_data)
                        fl_data.visibility = View.GONE
                        fragment.requireView().findViewById<TextView>(R.id.tv_nomore).visibility = View.GONE
                        // Moves to the next page only when items arrived, for example from 3 to 4.
                        fragment.currentPage = fragment.currentPage + 1//加载下一页数据
                        //判断数据是否低于每页请求条数,如果低于则为无更多数据时,禁用加载
                        if (infos!!.size < fragment.rows) {
                            fragment.requireView().findViewById<FrameLayout>(R.id.no_data).visibility = View.GONE
                            fragment.requireView().findViewById<TextView>(R.id.tv_nomore).visibility = View.VISIBLE
                            val layout = fragment.requireView().findViewById(R.id.refresh_layout) as SmartRefreshLayout?
                            layout?.n(false)//禁用底部加载功能
                        }
                        if (fragment.isRefresh) {
                            //重新设置数据
                            fragment.myReleaseAdapter.onRefreshData(infos)
                        } else {
                            //添加数据
                            fragment.myReleaseAdapter.onLoadMoreData(infos)
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
        // Placed outside the activity check, so the indicator is dismissed even for a finishing
        // activity.
        fragment.dismissLoading()
        // Uses the nullable view instead of requireView, which would throw once the view is
        // destroyed.
        val layout = fragment.view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        layout?.b()//结束刷新动作
        layout?.d()//结束刷新动作
    }

    override fun onFailure(call: Call?, e: IOException?) {
        super.onFailure(call, e)
        val layout = fragment.view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        layout?.b()//结束刷新动作
        layout?.d()//结束刷新动作
        fragment.dismissLoading()
    }
}
