/*
 * Runs a search screen with four panels: history and hot keywords, keyword matches, goods results
 * and community articles. changeLayout switches between them using an integer mode. Listener and
 * callback objects are built with this activity and reach its private methods through the
 * companion's static forwarders. Search history is loaded from preferences as a JSON array in
 * initView, moved and trimmed on each goods search, drawn as tappable tags, and written back in
 * onDestroy. Goods, article and keyword-match searches each build a JSONObject of parameters and
 * enqueue an HttpEngine GET with a callback holding this activity.
 */
package com.veldavia.cocok.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.veldavia.cocok.R
import com.veldavia.cocok.adapter.CommunityAdapter
import com.veldavia.cocok.adapter.SearchGoodsListAdapter
import com.veldavia.cocok.adapter.SearchMatchAdapter
import com.veldavia.cocok.base.BaseActivity
import com.veldavia.cocok.bean.ArticleBean
import com.veldavia.cocok.bean.SKUBean
import com.veldavia.cocok.net.HttpEngine
import com.veldavia.cocok.net.ServerConfig
import com.veldavia.cocok.utils.CommonParams
import com.veldavia.cocok.utils.DeviceInfo
import com.veldavia.cocok.utils.DeviceInfoUtils
import com.veldavia.cocok.utils.PrefUtils
import com.veldavia.cocok.utils.ScreenUtils2
import com.veldavia.cocok.utils.UserSessionManager
import com.veldavia.cocok.widgets.FlowLayout
import com.veldavia.cocok.widgets.ProgressViewLayout
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.textColor

/**
 * 搜索详情页
 *
 */
class SearchDetailActivity : BaseActivity() {

    lateinit var communityAdapter: CommunityAdapter
    lateinit var searchMatchAdapter: SearchMatchAdapter
    lateinit var searchGoodsAdapter: SearchGoodsListAdapter

    /**
     * Holds the last mode given to changeLayout: 0 history, 1 matches, 2 goods, 3 community.
     */
    var layoutMode = 0
    var tab = 0
    var cancelBtnFlag = false
    /**
     * When lowToHigh is true, goods are ordered by sale_price and priceSortFlag picks asc or desc.
     * When it is false, they are ordered by sale_count desc and priceSortFlag is ignored.
     */
    var lowToHigh = false
    var priceSortFlag = true
    var category = ""
    /**
     * Current query. It is sent as the goods keyword and the article title, and it is written back
     * into the search box in modes 2 and 3. getParams fills it from the launching intent.
     */
    var mGoodListSearchText: String = ""

    /**
     * Sent to the article request only for pages after the first; rows is the page size sent with
     * it.
     */
    var timestamp: Long = 0
    private var currentPage = 1
    var rows = 100

    /**
     * These lists are handed to the adapters in initLayout and to the history tag builder.
     */
    var mMatchList = ArrayList<String>()
    var mSearchHistoryList = ArrayList<String>()
    var searchGoodsList = ArrayList<SKUBean>()
    var articleBeans = ArrayList<ArticleBean>()

    var oldGoodsKeyword = ""

    var oldArtiKeyword = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_search_detail
    }

    /**
     * initLayout must run before initEvent and changeLayout because it creates the adapters.
     * changeLayout(0) already rebuilds the tags from an empty list, so updateHistoryList runs
     * again after the stored history is loaded. If the intent carried a query, the goods search
     * starts at once.
     */
    override fun initView() {
        initLayout()
        initEvent()
        changeLayout(0)
        updateConditionStyle(false)
        historyRecordFromDB()
        updateHistoryList()
        if (!TextUtils.isEmpty(mGoodListSearchText)) {
            showSearchGoodsDetail()
        }
    }

    override fun getDataFromServer() {
        // Requests hot keywords with an empty parameter object.
        initHotRecord()
    }

    override fun initData() {
    }

    override fun bindData2View() {
    }

    override fun onClick2(view: View) {
    }

    override fun getPageTitle(): String? {
        return null
    }

    private fun updateSearchText(sourceStr: String) {
        mGoodListSearchText = sourceStr
    }

    /**
     * flag true highlights the price label in #FF451E, dims the count label and shows the second
     * arrow icon. flag false does the reverse, which initView uses as the default.
     */
    private fun updateConditionStyle(flag: Boolean) {
        findViewById<TextView>(R.id.tv_price).textColor = if (flag) Color.parseColor("#FF451E") else Color.parseColor("#414961")
        findViewById<TextView>(R.id.tv_count).textColor = if (flag) Color.parseColor("#414961") else Color.parseColor("#FF451E")
        findViewById<ImageView>(R.id.iv_arrow).imageResource = if (flag) R.drawable.ic_arrow_two else R.drawable.ic_arrow_one
    }

    /**
     * //0 搜索记录 热门搜索 搜索结果初始化页面 // 1 搜索匹配词界面 // 2 商品页面 // 3 社区页面
     */
    fun changeLayout(mode: Int) {
        this.layoutMode = mode

        // The clear button is hidden first and shown again only for mode 1.
        findViewById<ImageView>(R.id.iv_clear).visibility = View.GONE

        // Result modes copy the query into the box and hide the keyboard. The chosen result list
        // is set INVISIBLE, so it keeps its layout space, and the no-data view is hidden.
        if (mode == 2) {
            findViewById<EditText>(R.id.et_search).setText(mGoodListSearchText)
            hideKeyboard(findViewById<EditText>(R.id.et_search))
            findViewById<FrameLayout>(R.id.fl_no_data).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rv_goods_list).visibility = View.INVISIBLE
        }
        if (mode == 3) {
            findViewById<EditText>(R.id.et_search).setText(mGoodListSearchText)
            hideKeyboard(findViewById<EditText>(R.id.et_search))
            findViewById<FrameLayout>(R.id.fl_no_data).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_recyclerView).visibility = View.INVISIBLE
        }

        if (mode == 1) {
            findViewById<ImageView>(R.id.iv_clear).visibility = View.VISIBLE
        }

        // Rebuilds the history tags so entries added by refreshHistoryRecord appear when returning
        // to mode 0.
        if (mode == 0) {
            updateHistoryList()
        }

        findViewById<LinearLayout>(R.id.ll_search_record).visibility =
            if (mode == 0) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.ll_search_match).visibility =
            if (mode == 1) View.VISIBLE else View.GONE

        // Mode 2 shows the goods list container and removes the article list. Mode 3 does the
        // opposite. Any other mode hides the whole result area.
        if (mode == 2) {
            findViewById<LinearLayout>(R.id.ll_search_detail_list).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rv_goods_list).visibility = View.INVISIBLE
            findViewById<LinearLayout>(R.id.ll_recyclerView).visibility = View.GONE
        } else if (mode == 3) {
            findViewById<LinearLayout>(R.id.ll_search_detail_list).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_recyclerView).visibility = View.INVISIBLE
            findViewById<RecyclerView>(R.id.rv_goods_list).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.ll_search_detail_list).visibility = View.GONE
        }

        // The bar style and cursor state are derived from the same mode, so they stay in step with
        // the panel shown.
        changeSearchBarStyle(mode)
        updateEditTextCursor(mode)
    }

    private fun changeSearchBarStyle(mode: Int) {
        // The margins are changed on the existing layout params objects. Modes 2 and 3 show the
        // back icon with 15dp margins and hide cancel. Other modes use a 20dp bar margin and show
        // cancel.
        val params = findViewById<LinearLayout>(R.id.ll_search_bar).layoutParams as LinearLayout.LayoutParams
        if (mode == 2 || mode == 3) {
            findViewById<ImageView>(R.id.iv_back).visibility = View.VISIBLE
            val paramsBackImg = findViewById<ImageView>(R.id.iv_back).layoutParams as LinearLayout.LayoutParams
            paramsBackImg.leftMargin = ScreenUtils2.dpToPx(this, 15f)
            params.leftMargin = ScreenUtils2.dpToPx(this, 15f)
            findViewById<TextView>(R.id.tv_cancel).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.iv_back).visibility = View.GONE
            params.leftMargin = ScreenUtils2.dpToPx(this, 20f)
            findViewById<TextView>(R.id.tv_cancel).visibility = View.VISIBLE
        }
    }

    private fun updateEditTextCursor(mode: Int) {
        // Result modes drop focus and hide the cursor. Input modes request focus and show it.
        if (mode == 2 || mode == 3) {
            findViewById<EditText>(R.id.et_search).clearFocus()
            findViewById<EditText>(R.id.et_search).setCursorVisible(false)
        } else {
            findViewById<EditText>(R.id.et_search).requestFocus()
            findViewById<EditText>(R.id.et_search).setCursorVisible(true)
        }
    }

    private fun initEvent() {
        // Every listener gets this activity so it can call back through the companion forwarders.
        findViewById<EditText>(R.id.et_search).setOnClickListener(SearchFilterClickListener(this))
        findViewById<EditText>(R.id.et_search).addTextChangedListener(SearchTextWatcher(this))
        findViewById<EditText>(R.id.et_search).setOnEditorActionListener(SearchEditorActionListener(this))
        findViewById<ImageView>(R.id.iv_clear).setOnClickListener(SearchClearClickListener(this))
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(SearchBackClickListener(this))
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(CloseClickListener(this))
        findViewById<ImageView>(R.id.delete_record).setOnClickListener(ClearListClickListener(this))
        findViewById<LinearLayout>(R.id.ll_price).setOnClickListener(PriceSortClickListener(this))
        findViewById<LinearLayout>(R.id.ll_count).setOnClickListener(CountSortClickListener(this))
        findViewById<LinearLayout>(R.id.ll_tab_product).setOnClickListener(ProductTabClickListener(this))
        findViewById<LinearLayout>(R.id.ll_tab_community).setOnClickListener(SearchTabClickListener(this))
    }

    private fun initLayout() {
        // Starts with the product tab selected and underlined and the community tab unselected.
        findViewById<View>(R.id.ll_product_line).visibility = View.VISIBLE
        findViewById<View>(R.id.ll_community_line).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.tv_product).isSelected = true
        findViewById<TextView>(R.id.tv_community).isSelected = false

        // Keyword matches and goods use vertical linear lists. Articles use a two-column staggered
        // grid with nested scrolling off, no item animator and stable ids.
        searchMatchAdapter = SearchMatchAdapter(mMatchList)
        searchMatchAdapter.setMListener(SearchMatchClickListener(this))
        findViewById<RecyclerView>(R.id.rv_match).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_match).adapter = searchMatchAdapter

        searchGoodsAdapter = SearchGoodsListAdapter(searchGoodsList)
        findViewById<RecyclerView>(R.id.rv_goods_list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_goods_list).adapter = searchGoodsAdapter

        searchGoodsAdapter.setMListener(SearchGoodsClickListener(this))
        findViewById<RecyclerView>(R.id.recyclerView).isNestedScrollingEnabled = false
        val gridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = gridLayoutManager
        findViewById<RecyclerView>(R.id.recyclerView).itemAnimator = null
        findViewById<RecyclerView>(R.id.recyclerView).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(false)

        communityAdapter = CommunityAdapter(articleBeans, CommunityItemClickCallback(this))
        communityAdapter.setHasStableIds(true)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = communityAdapter
    }

    private fun updateHistoryList() {
        // Removes all tags on each call, then adds one TextView per history entry in list order.
        // The header and flow are hidden when the list is empty.
        findViewById<FlowLayout>(R.id.history_record).removeAllViews()
        if (mSearchHistoryList.size != 0) {
            findViewById<RelativeLayout>(R.id.rl_hisotory).visibility = View.VISIBLE
            findViewById<FlowLayout>(R.id.history_record).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.rl_hisotory).visibility = View.GONE
            findViewById<FlowLayout>(R.id.history_record).visibility = View.GONE
        }
        for (i in 0 until mSearchHistoryList.size) {
            val textView = TextView(UserSessionManager.context)
            val lp: LinearLayout.LayoutParams =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.gravity = Gravity.CENTER
            textView.text = mSearchHistoryList[i]
            textView.textColor = Color.parseColor("#414961")
            textView.backgroundResource = R.drawable.bg_rect_selector_tv_record
            textView.layoutParams = lp
            // 9dp horizontal and 4dp vertical padding are converted to pixels for each tag.
            val paddingH: Int = ScreenUtils2.dpToPx(UserSessionManager.context, 9f)
            val paddingV: Int = ScreenUtils2.dpToPx(UserSessionManager.context, 4f)
            textView.setPadding(paddingH, paddingV, paddingH, paddingV)
            findViewById<FlowLayout>(R.id.history_record).addView(textView)
        }
        // Listeners are attached by index. This relies on the flow's children being exactly the
        // tags just added, in the same order.
        for (i in 0 until mSearchHistoryList.size) {
            val childAt = findViewById<FlowLayout>(R.id.history_record).getChildAt(i)
            childAt.setOnClickListener(SearchTagClickListener(this))
        }
    }

    private fun historyRecordFromDB() {
        // Reads the History_Search preference as a JSON string array. An empty value leaves the
        // in-memory list unchanged; otherwise the list is replaced.
        val jsonStr = PrefUtils.getString2(null, "History_Search", "")
        if (!TextUtils.isEmpty(jsonStr)) {
            val recordList = JSON.parseArray(jsonStr, String::class.java) as ArrayList<String>
            mSearchHistoryList.clear()
            mSearchHistoryList.addAll(recordList)
        }
    }

    /**
     * Shows the loader and requests articles whose title matches the query. The request carries
     * page and rows, and timestamp only when currentPage is above 1.
     */
    fun getAllArticle() {
        findViewById<ProgressViewLayout>(R.id.loadingView).show()
        val params = JSONObject()
        params["page"] = currentPage;
        params["rows"] = rows
        if (currentPage > 1) {
            params["timestamp"] = timestamp;
        }
        params["title"] = mGoodListSearchText
        HttpEngine.get(ServerConfig.ApiUrls.ARTICLE_GET_ALL_URL)
            .setParams(params)
            .enqueue(SearchDetailCallback(this))
    }

    private fun searchMatch() {
        // Switches to the match panel before the request. The keyword is the box text trimmed of
        // surrounding spaces.
        changeLayout(1)
        val params = JSONObject()
        params["keyword"] = findViewById<EditText>(R.id.et_search).text.toString().trim()
        HttpEngine.get(ServerConfig.ApiUrls.TOP_KEYWORDS_URL)
            .setParams(params)
            .enqueue(HotSearchMatchCallback(this))
    }

    fun showSearchGoodsDetail() {
        // The query is moved into history before the request is sent. Example: lowToHigh true with
        // priceSortFlag false gives order_by=sale_price and order=desc.
        findViewById<ProgressViewLayout>(R.id.loadingView).show()
        refreshHistoryRecord()
        val params = JSONObject()
        params["keyword"] = mGoodListSearchText;
        params["order_by"] = if (lowToHigh) "sale_price" else "sale_count"
        val parms_order = if (lowToHigh) {
            if (priceSortFlag) "asc" else "desc";
        } else {
            "desc"
        }
        params["order"] = parms_order
        // Device and common parameter maps are merged in this order. A later map overwrites any
        // key of the same name from an earlier one.
        params.putAll(DeviceInfo.getDeviceParams())
        params.putAll(DeviceInfo.getDeviceInfo())
        params.putAll(CommonParams.buildParamMap())
        HttpEngine.get(ServerConfig.ApiUrls.SEARCH_SKU_URL)
            .setParams(params)
            .enqueue(SearchGoodsCallback(this))
    }

    private fun initHotRecord() {
        val params = JSONObject()
        HttpEngine.get(ServerConfig.ApiUrls.TOP_KEYWORDS_URL)
            .setParams(params)
            .enqueue(HotRecordCallback(this))
    }

    private fun refreshHistoryRecord() {
        // Moves the query to the front of the history and caps the list at 15; an empty query
        // changes nothing. Example: with 15 entries not containing the query, the last is dropped
        // and the query is inserted, leaving 15. If the query sits at index 3, it is removed and
        // reinserted at 0, leaving the size unchanged.
        if (TextUtils.isEmpty(mGoodListSearchText)) {
            return
        }
        for (i in 0 until mSearchHistoryList.size) {
            if (mSearchHistoryList[i] == mGoodListSearchText) {
                mSearchHistoryList.removeAt(i)
                break
            }
        }
        if (mSearchHistoryList.size >= 15) {
            mSearchHistoryList.removeAt(mSearchHistoryList.size - 1)
        }
        mSearchHistoryList.add(0, mGoodListSearchText)
    }

    fun hideKeyboard(view: View) {
        // Hides the soft keyboard for the window that the given view is attached to.
        val im = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        im?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun getParams(intent: Intent) {
        // A missing extra becomes an empty string, so initView does not start a goods search.
        mGoodListSearchText = if (intent.getStringExtra(SEARCH_CONTENT) != null) {
            intent.getStringExtra(SEARCH_CONTENT)
        } else {
            ""
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // History is saved only here, so changes persist when the activity is destroyed.
        PrefUtils.setString(null, "History_Search", JSON.toJSONString(mSearchHistoryList))
    }

    companion object {
        /**
         * Intent extra key that getParams reads the initial query from.
         */
        @JvmField
        var SEARCH_CONTENT = "search_content"

        /**
         * The static forwarders let the listener and callback classes reach this activity's
         * methods, including private ones, by passing the instance.
         */
        @JvmStatic
        fun changeLayoutFromActivity(activity: SearchDetailActivity, mode: Int) = activity.changeLayout(mode)

        @JvmStatic
        fun showSearchGoodsDetailFromActivity(activity: SearchDetailActivity) = activity.showSearchGoodsDetail()

        @JvmStatic
        fun getAllArticleFromActivity(activity: SearchDetailActivity) = activity.getAllArticle()

        @JvmStatic
        fun updateSearchTextFromActivity(activity: SearchDetailActivity, sourceStr: String) = activity.updateSearchText(sourceStr)

        @JvmStatic
        fun updateHistoryListFromActivity(activity: SearchDetailActivity) = activity.updateHistoryList()

        @JvmStatic
        fun searchMatchFromActivity(activity: SearchDetailActivity) = activity.searchMatch()

        @JvmStatic
        fun updateConditionStyleFromActivity(activity: SearchDetailActivity, flag: Boolean) = activity.updateConditionStyle(flag)
    }

}
