/*
 * Runs the community tab: an article list in a RecyclerView with pull to refresh, a looping top
 * banner, and a row of category tabs over a pager of empty pages. Loading starts through
 * autoRefresh on the SmartRefreshLayout, whose listener is attached in initView. The fragment
 * passes itself to each request callback and to each listener class, and its public fields hold
 * the paging, category, flag and list state they share. initView must run before anything touches
 * communityAdapter, and mDataList and categoryList must be filled before initMagicIndicator and
 * getAllArticle use them.
 */
package com.veldavia.cocok.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.alibaba.fastjson.JSONObject
import com.bigkoo.convenientbanner.holder.Holder
import com.bumptech.glide.Glide
import com.veldavia.cocok.R
import com.veldavia.cocok.adapter.CommunityAdapter
import com.veldavia.cocok.base.BaseFragment
import com.veldavia.cocok.bean.ArticleBean
import com.veldavia.cocok.bean.BannerBean
import com.veldavia.cocok.bean.GoodsCategoryBean
import com.veldavia.cocok.net.HttpEngine
import com.veldavia.cocok.net.ServerConfig
import com.veldavia.cocok.utils.ListUtils
import com.veldavia.cocok.utils.MagicIndicatorUtil3
import com.veldavia.cocok.utils.ScreenUtils2
import com.veldavia.cocok.utils.UserSessionManager
import com.veldavia.cocok.widgets.CConvenientBanner2
import com.veldavia.cocok.widgets.HorizontalItemDivider2
import com.veldavia.cocok.widgets.NoScrollViewPager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * 社区页面
 */
class CommunityFragment : BaseFragment() {

    /**
     * Sent by getAllArticle only for pages after the first; it is never set in this class.
     */
    var timestamp: Long = 0
    var bannerBeans = ArrayList<BannerBean>()
    var categorySuccessFlag = false
    var topBannerSuccessFlag = false
    var isRefresh = false
    /**
     * Page numbers start at 1, and page 1 goes out without a timestamp.
     */
    var currentPage = 1
    /**
     * Page size sent with every article request.
     */
    private var rows = 10
    /**
     * Index of the selected category; getAllArticle reads categoryList at this index whenever the
     * list is not empty, so it must stay below categoryList.size.
     */
    var currentPosition = 0
    var itemPosition = -1

    val categoryList = ArrayList<GoodsCategoryBean>()

    /**
     * Tab titles; initMagicIndicator adds one EmptyFragment per title, so the page count follows
     * this list's size at that moment.
     */
    val mDataList = ArrayList<String>()
    private val fragments = ArrayList<Fragment>()


    /**
     * Assigned in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var communityAdapter: CommunityAdapter
    /**
     * This list instance is handed to CommunityAdapter in initView, so assigning a new list to the
     * field later does not change the list the adapter was given.
     */
    var articleBeans = ArrayList<ArticleBean>()

    override fun getPageTitle(): String? {
        return getString(R.string.tab_community)
    }

    override fun isShowArrow(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }


    fun getCommunityCategory() {
        // No category request is sent while isRefresh is true.
        if (isRefresh) {
            return
        }
        val jsonObject = JSONObject()
        HttpEngine.get(ServerConfig.ApiUrls.ARTICLE_CATEGORY_URL)
                .params(jsonObject)
                .execute(CommunityCategoryCallback(this))
    }


    fun initMagicIndicator() {

        // Each call appends pages without clearing fragments, and the pager count is read from
        // that list.
        for (i in 0 until mDataList.size) {
            fragments.add(EmptyFragment())
        }

        val magicIndicator = requireView().findViewById<MagicIndicator>(R.id.tab_magicindicator1)
        magicIndicator.visibility = (View.VISIBLE)
        val viewPager = requireView().findViewById<NoScrollViewPager>(R.id.viewpager1)

        viewPager.setAdapter(MainPagerAdapter(requireActivity().supportFragmentManager))
        MagicIndicatorUtil3.initDiscoverIndicator(activity!!, requireView().findViewById(R.id.tab_magicindicator1), requireView().findViewById(R.id.viewpager1), mDataList)

        // The listener is stored on MagicIndicatorUtil3 itself, not on this indicator view.
        MagicIndicatorUtil3.listener = CommunityTabSelectListener(this)
    }

    /**
     * Pages come straight from the fragments list, by position and count.
     */
    private inner class MainPagerAdapter(fm: FragmentManager) :
            FragmentStatePagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            super.destroyItem(container, position, `object`)
        }

        override fun getCount(): Int {
            return fragments.size
        }

    }

    /**
     * Builds the query from the paging and category state; for example, page 1 sends {page:1,
     * rows:10}, and page 3 also adds timestamp.
     */
    fun getAllArticle() {
        val jsonObject = JSONObject()
        jsonObject["page"] = currentPage
        jsonObject["rows"] = rows

        if (currentPage > 1) {
            jsonObject["timestamp"] = timestamp
        }

        // category_id is added only when categories exist and the selected one has a non-empty id;
        // otherwise the request has no category filter.
        if (!ListUtils.isEmpty(categoryList)) {
            if (!TextUtils.isEmpty(categoryList[currentPosition].id)) {
                jsonObject["category_id"] = categoryList[currentPosition].id
            }
        }


        HttpEngine.get(ServerConfig.ApiUrls.ARTICLE_GET_ALL_URL)
                .params(jsonObject)
                .execute(CommunityDataCallback(this))
    }

    // 获取顶部的banner
    fun getBanner() {
        // The banner request is skipped once categorySuccessFlag is true.
        if (categorySuccessFlag) {
            return
        }

        val jsonObject = JSONObject()
        jsonObject["location"] = "homepage_top"

        HttpEngine.get(ServerConfig.ApiUrls.BANNER_URL)
                .params(jsonObject)
                .execute(CommunityBannerCallback(this))
    }

    /**
     * Shows whatever bannerBeans holds at call time, loops it, centres a line indicator and starts
     * automatic turning with 4500.
     */
    fun initTopBanner() {
        requireView().findViewById<CConvenientBanner2>(R.id.topLoopView).setPages({ TopBannerHolder() }, bannerBeans)
        requireView().findViewById<CConvenientBanner2>(R.id.topLoopView).setCanLoop(true)
        requireView().findViewById<CConvenientBanner2>(R.id.topLoopView).setIndicatorPadding(ScreenUtils2.dp2px(UserSessionManager.context, 5f))
        requireView().findViewById<CConvenientBanner2>(R.id.topLoopView).setIndicatorAlign(CConvenientBanner2.Alignment.CENTER_HORIZONTAL)
        requireView().findViewById<CConvenientBanner2>(R.id.topLoopView).setPageIndicator(intArrayOf(R.drawable.indicator_line_main_unselect, R.drawable.indicator_line_main_selected))
        requireView().findViewById<CConvenientBanner2>(R.id.topLoopView).startTurning(4500)
    }

    /**
     * createView keeps the inflated root in layout, so UpdateUI must come after it; a null context
     * or bean throws, because both are forced non-null.
     */
    class TopBannerHolder : Holder<BannerBean> {
        private lateinit var layout: View
        override fun createView(context: Context?): View {
            val view = LayoutInflater.from(context).inflate(R.layout.item_community_banner_layout, null)
            layout = view
            return layout
        }

        override fun UpdateUI(context: Context?, position: Int, bean: BannerBean?) {
            layout.let {
                Glide.with(context!!).load(bean!!.src).into(it.findViewById<ImageView>(R.id.imageView))
                it.setOnClickListener(BannerClickListener(context, bean))
            }
        }
    }


    companion object {
        /**
         * onActivityResult refreshes the list only when a result with this code comes back with
         * RESULT_OK.
         */
        const val REQUEST_REFRESH = 1001
        const val LIKE_KEY = "like"

        fun newInstance(): CommunityFragment {
            val args = Bundle()
            val fragment = CommunityFragment()
            fragment.arguments = args
            return fragment
        }
    }


    override fun getDataFromServer() {
        // Loading goes through the refresh layout, so the listener set in initView decides which
        // requests run.
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
    }

    override fun onLoginSucess() {
        super.onLoginSucess()
        // The view may already be gone when login finishes; the ?. calls then do nothing.
        view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.autoRefresh()
    }

    override fun initView(view: View?) {
        super.initView(view)

        requireView().findViewById<RecyclerView>(R.id.recyclerView).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(activity)
        // Draws a 10dp divider between articles.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(HorizontalItemDivider2(activity, 0, ScreenUtils2.dp2pxInt(activity, 10), activity!!.resources.getColor(R.color.color_divider_main)))
        communityAdapter = CommunityAdapter(articleBeans, CommunityArticleClickListener(this))
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = communityAdapter
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).a(CommunityRefreshListener2(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and results that are not RESULT_OK are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_REFRESH) {
                val refreshLayout: SmartRefreshLayout? = view?.findViewById(R.id.refresh_layout)
                refreshLayout?.autoRefresh()
            }
        }
    }

    override fun initData() {

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_community_layout
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // Clicks only reach analytics; nothing else happens here.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
