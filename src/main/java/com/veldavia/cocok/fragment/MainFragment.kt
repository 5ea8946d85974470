/*
 * Drives the home screen. initView wires the views once, initData fetches hot search words and
 * popup alerts, and getDataFromServer requests the category bar, the top banner and one page of
 * goods. Each request hands this fragment to a callback object, so the public lists, flags and
 * alert fields here are state that those callbacks and the view code share. getGoodsList reads
 * mPosition, currentPage, isBestPriceFlag and isLoadMore, so these must be set before it runs. It
 * also uses the lateinit mGoodAdapter, so initView must run first.
 */
package com.veldavia.cocok.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup

import com.alibaba.fastjson.JSONObject
import com.veldavia.cocok.R
import com.veldavia.cocok.adapter.MainGoodsAdapter
import com.veldavia.cocok.base.BaseFragment
import com.veldavia.cocok.bean.AlertBean
import com.veldavia.cocok.bean.BannerBean
import com.veldavia.cocok.bean.GoodsCategoryBean
import com.veldavia.cocok.bean.GoodsInfoBean
import com.veldavia.cocok.navigation.EventRegistry
import com.veldavia.cocok.net.HttpEngine
import com.veldavia.cocok.net.ServerConfig
import com.veldavia.cocok.utils.DeviceInfo
import com.veldavia.cocok.utils.DeviceInfoUtils
import com.veldavia.cocok.utils.MagicIndicatorUtil
import com.veldavia.cocok.utils.MagicIndicatorUtil2
import com.veldavia.cocok.utils.ScreenUtils2
import com.veldavia.cocok.utils.UserSessionManager
import com.veldavia.cocok.widgets.CConvenientBanner2
import com.veldavia.cocok.widgets.HorizontalItemDivider2
import com.veldavia.cocok.widgets.PopupDialog
import com.veldavia.cocok.widgets.PosterDialog
import com.veldavia.cocok.widgets.UpdateVersionDialog
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import kotlinx.android.synthetic.main.fragment_main.*

import org.jetbrains.anko.bc

class MainFragment : BaseFragment() {
    /**
     * Indexes categoryList in getGoodsList whenever that list is non-empty, so it must stay below
     * categoryList.size.
     */
    var mPosition = 0
    /**
     * Assigned in initGoodsLayout; any getGoodsList call before initView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mGoodAdapter: MainGoodsAdapter
    /**
     * When true, getGoodsList keeps the goods already listed instead of clearing them before the
     * request.
     */
    var isLoadMore = false
    /**
     * While true, getTopBarFromServer returns without sending its request.
     */
    var topBannerSuccessFlag: Boolean = false
    /**
     * Each show*Alert method sets this just before opening its dialog; nothing in this class
     * clears it.
     */
    var isAlertShow: Boolean = false
    var activityAlertBean: AlertBean? = null
    var updateAlertBean: AlertBean? = null
    var notifyAlertBean: AlertBean? = null
    /**
     * Tab titles; initTopHorizentalBar creates one page per entry, so entries added after it runs
     * get no page.
     */
    val mDataList = arrayListOf<String>()
    private val fragments = arrayListOf<Fragment>()
    val shopTopBannerList = arrayListOf<BannerBean>()
    val goodsList = arrayListOf<GoodsInfoBean>()
    val categoryList = arrayListOf<GoodsCategoryBean>()
    /**
     * True sends getGoodsList to GOODS_LIST_URL with the title "Big Deals"; false sends it to
     * CHEAP_LIST_URL with "Lowest Price Guaranteed".
     */
    var isBestPriceFlag: Boolean = true
    /**
     * Sent with pageSize 10, so page 1 asks for the first ten goods.
     */
    var currentPage: Int = 1
    private var pageSize: Int = 10
    /**
     * 2 * 24 * 60 * 60 * 1000 = 172,800,000, which still fits in an Int.
     */
    private val checkTime = 2 * 24 * 60 * 60 * 1000
    companion object {
        /**
         * The arguments bundle is empty; the fragment reads all its state from the server.
         */
        fun newInstance(): MainFragment {
            val args = Bundle()
            val fragment = MainFragment()
            fragment.arguments = args
            return fragment
        }
    }
    override fun getPageTitle(): String? = null

    override fun isShowArrow(): Boolean = false

    override fun getLayoutId(): Int = R.layout.fragment_main

    /**
     * initGoodsLayout builds mGoodAdapter here, before any goods request can use it; ll_copy
     * starts hidden.
     */
    override fun initView(view: View?) {
        super.initView(view)
        initTopHorizentalBar()
        initGoodsLayout()
        initSlideEvent()
        initListener()
        initRefresh()
        ll_copy.visibility = View.GONE
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // Only reports the click to the analytics helper; the real handlers are set in
        // initListener.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Three independent requests; the category request is skipped once topBannerSuccessFlag is
     * true.
     */
    override fun getDataFromServer() {
        getTopBarFromServer()
        getBanner()
        getGoodsList()
    }

    override fun initData() {
        addHotSearchContent()
        getAlert()
    }
    //获取首页弹窗
    private fun getAlert() {
        val params = JSONObject()
        // Both maps go into one JSONObject, so a key present in both ends up with the value from
        // getCommonParams.
        params.putAll(DeviceInfoUtils.getBasicDeviceInfo())
        params.putAll(DeviceInfo.getCommonParams())
        HttpEngine.send(ServerConfig.ApiUrls.ALERT_LIST_URL, "GET", params, AlertListCallback(this))
    }
    /**
     * 显示update类型
     */
    fun showUpdateAlert(alert: AlertBean) {
        // context!! would throw on a detached fragment, so the dialog is only built while an
        // unfinished activity is attached.
        if (activity == null || requireActivity().isFinishing) {
            return
        }
        isAlertShow = true
        PopupDialog(context!!, alert).show()
    }

    /**
     * 显示poster类型
     */
    fun showNotifyAlert(alert: AlertBean) {
        // Same guard as showUpdateAlert.
        if (activity == null || requireActivity().isFinishing) {
            return
        }
        isAlertShow = true
        PosterDialog(context!!, alert).show()
    }

    /**
     * 显示activity类型
     */
    fun showActivityAlert(alert: AlertBean) {
        // Same guard as showUpdateAlert.
        if (activity == null || requireActivity().isFinishing) {
            return
        }
        isAlertShow = true
        UpdateVersionDialog(context!!, alert).show()
    }

    /**
     * 切换顶部筛选栏的选中样式
     */
    fun changeCenterBarStyle(isBestPrice: Boolean) {
        // With isBestPrice true, both best-price views are passed #FF451E and both history-low
        // views #414961; false swaps the two colours. Every view also has its compound drawables
        // cleared.
        bc.e(tv_best_price, if (isBestPrice) Color.parseColor("#FF451E") else Color.parseColor("#414961"))
        tv_best_price.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        bc.e(tv_best_price_copy, if (isBestPrice) Color.parseColor("#FF451E") else Color.parseColor("#414961"))
        tv_best_price_copy.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        bc.e(tv_history_low_price, if (isBestPrice) Color.parseColor("#414961") else Color.parseColor("#FF451E"))
        tv_history_low_price.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        bc.e(tv_history_low_price_copy, if (isBestPrice) Color.parseColor("#414961") else Color.parseColor("#FF451E"))
        tv_history_low_price_copy.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    fun initTopBanner() {
        // The listener is registered before the banners are bound; bg_transform and topLoopView
        // share shopTopBannerList and the banner's pager.
        EventRegistry.register(bg_transform.listener)
        bg_transform.setBanners(shopTopBannerList as List<Any>, topLoopView.viewPager)
        topLoopView.setPages(
            BannerAdapterFactory<Any>(this),
            shopTopBannerList
        )
        topLoopView.setCanLoop(true)
        // The 5dp margin is converted to pixels for the current screen.
        topLoopView.setIndicatorMargin(ScreenUtils2.dp2px(UserSessionManager.context, 5f))
        topLoopView.setPageIndicatorAlign(
            CConvenientBanner2.Alignment.CENTER_HORIZONTAL
        )
        topLoopView.setPageIndicator(
            intArrayOf(
                R.drawable.indicator_line_main_unselect,
                R.drawable.indicator_line_main_selected
            )
        )
        // Turning starts only after pages, looping and indicators are set.
        topLoopView.startTurning(4500)
    }

    private fun initGoodsLayout() {
        // With nested scrolling off, scrolling is handled by the outer scroll_view rather than by
        // the list itself.
        rv_main_gooods.isNestedScrollingEnabled = false
        rv_main_gooods.layoutManager = LinearLayoutManager(activity)
        // Adds a 10dp divider in color_divider_main between goods rows.
        rv_main_gooods.addItemDecoration(
            HorizontalItemDivider2(
                activity,
                0,
                ScreenUtils2.dp2pxInt(activity, 10),
                activity!!.resources.getColor(R.color.color_divider_main)
            )
        )
        // The adapter shares goodsList itself, so clearing or filling that list only shows after a
        // notify call.
        mGoodAdapter = MainGoodsAdapter(activity!!, goodsList)
        rv_main_gooods.isNestedScrollingEnabled = false
        rv_main_gooods.setHasFixedSize(false)
        rv_main_gooods.isFocusable = false
        rv_main_gooods.adapter = mGoodAdapter
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initSlideEvent() {
        tab_magicindicator.viewTreeObserver.addOnGlobalLayoutListener(EmptyGlobalLayoutListener)
        // The scroll listener gets this fragment, so it can reach the views and state here.
        scroll_view.setScrollListener(MainScrollListener(this))
    }

    private fun initListener() {
        tv_best_price.setOnClickListener(FilterClickListener(this))
        tv_best_price_copy.setOnClickListener(MainSelectClickListener(this))
        tv_history_low_price.setOnClickListener(MainDeselectClickListener(this))
        tv_history_low_price_copy.setOnClickListener(MainFragmentRetryClickListener(this))
        aiv_search.setOnClickListener(MainSearchClickListener(this))
        et_search.setOnClickListener(MainSearchIconClickListener(this))
    }
    private fun initRefresh() {
        refresh_layout
            .a(MainFragmentRefreshListener(this))
    }
    fun initTopHorizentalBar() {
        // One EmptyFragment per title in mDataList; with no titles the pager stays empty.
        for (i in 0 until mDataList.size) {
            fragments.add(EmptyFragment())
        }
        // The pages are held by this fragment's child manager.
        vp_discover.adapter = MainPagerAdapter(childFragmentManager)
        // Both indicators are bound to the same pager and titles, so they follow the same page.
        MagicIndicatorUtil.initDiscoverIndicator(
            activity!!,
            tab_magicindicator,
            vp_discover,
            mDataList
        )
        MagicIndicatorUtil2.initDiscoverIndicator(
            activity!!,
            tab_magicindicator_copy,
            vp_discover,
            mDataList
        )
        // Each assignment replaces whatever listener the utility held before.
        MagicIndicatorUtil.listener = TabSelectListener(this)
        MagicIndicatorUtil2.listener = MainFragmentTabListener(this)
    }
    //获取头部热搜词
    private fun addHotSearchContent() {
        val params = JSONObject()
        // The hot-word request sends no parameters.
        HttpEngine.get(ServerConfig.ApiUrls.TOP_KEYWORDS_URL).params(params).execute(HotSearchCallback2(this))
    }
    //获取banner
    fun getBanner() {
        val params = JSONObject()
        // Asks only for banners at the homepage_top location.
        params.put("location", "homepage_top")
        HttpEngine.get(ServerConfig.ApiUrls.BANNER_URL).params(params).execute(BannerCallback2(this))
    }
    //获取商品列表选项栏
    fun getTopBarFromServer() {
        val params = JSONObject()
        // The params object is built before this check, so it is simply dropped when the request
        // is skipped.
        if (topBannerSuccessFlag) {
            return
        }
        HttpEngine.get(ServerConfig.ApiUrls.GOODS_CATEGORY_URL).params(params)
            .execute(GoodsCategoryCallback(this))
    }
    //获取商品列表
    fun getGoodsList() {
        // Hiding first means a loader that is already visible is shown again from scratch.
        if (loadingView.visibility == View.VISIBLE) {
            loadingView.hide()
        }
        loadingView.show()
        // A new query empties the list and notifies the adapter before the request, so old goods
        // disappear at once; load-more keeps them.
        if (!isLoadMore) {//不是加载更多时候才清空，加载更多需要再次加上原来的数据
            goodsList.clear()
            mGoodAdapter.notifyDataSetChanged()
        }
        val params = JSONObject()
        // With no categories yet, no category_id is sent and the adapter's category name is left
        // as it was.
        if (categoryList.size > 0) {
            // For example, mPosition 2 sends the id of the third category and shows its name.
            params.put("category_id", categoryList[mPosition].id)
            val name = categoryList[mPosition].name
            mGoodAdapter.setCategoryName(name)
        }
        params.put("currentPage", this.currentPage)
        params.put("pageSize", this.pageSize)
        // Both requests use the same params; only the endpoint, the title and the callback class
        // differ.
        if (isBestPriceFlag) {
            mGoodAdapter.setTitle("Big Deals")
            HttpEngine.get(ServerConfig.ApiUrls.GOODS_LIST_URL).params(params)
                .execute(GoodsListCallback(this))
        } else {
            mGoodAdapter.setTitle("Lowest Price Guaranteed")
            HttpEngine.get(ServerConfig.ApiUrls.CHEAP_LIST_URL).params(params).execute(GoodsCallback(this))
        }
    }

    override fun onLoginSucess() {
        super.onLoginSucess()
        refresh_layout.g()
    }

    /**
     * 配置Adapter
     */
    private inner class MainPagerAdapter constructor(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm) {
        @SuppressLint("WrongConstant")
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            super.destroyItem(container, position, obj)
        }

        /**
         * The page count follows the fragments list built in initTopHorizentalBar.
         */
        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            // Returns the instance stored in fragments instead of creating a new page.
            return fragments[position]
        }
    }
}
