/*
 * Runs a screen with two child tabs, find and nearby, that share one container, plus a looping top
 * banner and a bar asking for coarse location. Clicks go through onClick, which recolours the tab
 * labels, records currentTab and calls switchFragment to hide every child and show or create the
 * chosen one. Choosing nearby asks for location permission. The answer, or a return from GPS
 * settings flagged by gpsRequested and checked in onResume, hides the GPS bar or offers a dialog.
 * currentTab decides which child gets forwarded activity results, and refreshTopBanner binds
 * whatever bannerBeans holds into the banner.
 */
package com.veldavia.cocok.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.support.v4.app.ActivityCompat
import android.support.v4.app.FragmentTransaction
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import com.alibaba.fastjson.JSONObject
import com.bigkoo.convenientbanner.holder.Holder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.veldavia.cocok.R
import com.veldavia.cocok.application.GlideHelper
import com.veldavia.cocok.application.MyApplication
import com.veldavia.cocok.base.BaseFragment
import com.veldavia.cocok.bean.BannerBean
import com.veldavia.cocok.dialog.SimpleDialog
import com.veldavia.cocok.net.HttpEngine
import com.veldavia.cocok.net.ServerConfig
import com.veldavia.cocok.utils.LocationHelper
import com.veldavia.cocok.utils.PrefUtils
import com.veldavia.cocok.utils.ScreenUtils2
import com.veldavia.cocok.utils.UserSessionManager
import com.veldavia.cocok.widgets.CConvenientBanner2
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import kotlinx.android.synthetic.main.new_fragment_community.*

import org.jetbrains.anko.bc

class NewCommunityFragment : BaseFragment() {
    private var mIndex = 0
    var nearbyFragment: NearbyFragment? = null
    var findFragment: FindFragment? = null
    private var settingsDialog: SimpleDialog? = null
    /**
     * Starts as FIND_TAG and is rewritten on each tab click. onResume and onActivityResult read it
     * to send work only to the visible child.
     */
    var currentTab: String = FIND_TAG  // 默认是首页Tab

    override fun getPageTitle(): String {
        return ""
    }

    override fun isShowArrow(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.new_fragment_community
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initData() {
    }

    override fun initView(v: View?) {
        // Listeners must be attached before the performClick below, because that click is handled
        // by onClick.
        ll_tab_one.setOnClickListener(this)
        ll_tab_two.setOnClickListener(this)
        rl_gps.setOnClickListener(this)
        btn_open_gps.setOnClickListener(this)
        refresh_layout.a(CommunityRefreshListener(this))
        // The simulated click runs the first-tab branch of onClick, so the find label is styled
        // and its fragment added as soon as the view is built.
        ll_tab_one.performClick()

        // The second tab is hidden only when the stored "is_show_near" value is exactly "2". Any
        // other value, including the default "1", keeps it visible.
        val isShowFindNearby = PrefUtils.getString2(null, "is_show_near", "1")
        if (!TextUtils.isEmpty(isShowFindNearby) && isShowFindNearby.equals("2")) {
            ll_tab_two.visibility = View.GONE
        } else {
            ll_tab_two.visibility = View.VISIBLE
        }
    }

    override fun getDataFromServer() {
        getBanner()
    }

    private fun getBanner() {
        // Returns early while bannerLoading is true. This method never changes the flag itself.
        if (bannerLoading) return
        val params = JSONObject()
        // Asks the banner endpoint only for entries placed at "article_top".
        params["location"] = "article_top"
        HttpEngine.get(ServerConfig.ApiUrls.BANNER_URL).params(params).execute(BannerCallback(this))
    }

    var bannerLoading = false
    var bannerBeans: ArrayList<BannerBean> = ArrayList()

    /**
     * Binds the current contents of bannerBeans, so the list must be filled before this runs.
     * Pages turn every 4500 ms, with indicators spaced 5 dp apart and centred.
     */
    private fun initTopBanner() {
        topLoopView.setPages({ TopBannerHolder() }, bannerBeans)
        topLoopView.setCanLoop(true)
        topLoopView.setIndicatorSpace(ScreenUtils2.dp2px(UserSessionManager.context, 5f))
        topLoopView.setPageIndicatorAlign(CConvenientBanner2.Alignment.CENTER_HORIZONTAL)
        topLoopView.setPageIndicator(intArrayOf(R.drawable.indicator_line_main_unselect, R.drawable.indicator_line_main_selected))
        topLoopView.startTurning(4500)
    }

    /**
     * createView inflates the item layout and keeps it in layout. UpdateUI then looks up the
     * ImageView inside it, so createView has to run first, or the lateinit field throws.
     */
    class TopBannerHolder : Holder<BannerBean> {
        private lateinit var layout: View
        /**
         * Centre-crops first, then rounds the corners with a radius of 5 dp converted to pixels
         * for the current screen.
         */
        private val requestOptions: RequestOptions = RequestOptions()
            .transforms(
                CenterCrop(),
                RoundedCorners(ScreenUtils2.dp2px(MyApplication.getContext(), 5.toFloat()))
            )

        override fun createView(context: Context?): View {
            layout = LayoutInflater.from(context)
                .inflate(R.layout.item_community_banner_layout, null)
            return layout
        }

        override fun UpdateUI(context: Context?, position: Int, data: BannerBean?) {
            if (data != null) {
                if (context != null) {
                    Glide.with(context)
                        .load(data.src)
                        .into(layout.findViewById<ImageView>(R.id.imageView))
                } else {
                    throw NullPointerException()
                }
                GlideHelper.getRequestManager(MyApplication.getContext())
                    .load(data.src)
                    .apply(requestOptions)
                    .into(layout.findViewById<ImageView>(R.id.imageView))
            }
            // The click listener is attached even when data is null.
            layout.setOnClickListener(BannerClickListener2(context!!, data))
        }

    }

    /**
     * Set when the user is sent to GPS settings. onResume reads it once and clears it.
     */
    var gpsRequested = false
    /**
     * If coarse location is already granted, only the GPS bar is hidden. Otherwise a request is
     * sent with code 102, and onRequestPermissionsResult handles the answer.
     */
    private fun requestPermissions() {
        if (ContextCompat.checkSelfPermission(
                context!!,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                requireActivity(), arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ), 102
            )
        } else {
            rl_gps.visibility = View.GONE
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked, because requestPermissions asks for a single
        // permission.
        if (requestCode == 102) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                rl_gps.visibility = View.GONE
                if (nearbyFragment != null) {
                    refresh_layout.g()  // 这里刷新Refresh加载数据
                }
            } else {
                rl_gps.visibility = View.VISIBLE

                // Checks that the fragment is still attached and its activity is not finishing
                // before opening the dialog.
                if (activity != null && !requireActivity().isFinishing) {
                    showSimpleDialog()
                }
            }
        }
    }

    private fun showSimpleDialog() {
        // The dialog is built on first use and reused afterwards, so its listener and title are
        // fixed at creation.
        if (settingsDialog == null) {
            settingsDialog =
                SimpleDialog(context!!, NewCommunityConfirmListener(this), getString(R.string.turnontitle))
        }
        settingsDialog?.show()
        // The button texts are applied after show on every call.
        settingsDialog?.setButtonTexts(getString(R.string.off), getString(R.string.turn_on))
    }

    override fun onResume() {
        super.onResume()
        // Permission is checked again on return. The refresh runs only if the nearby tab is
        // current and its child exists. The flag is cleared whatever the outcome, so this runs
        // once per trip to settings.
        if (gpsRequested) {
            if (ContextCompat.checkSelfPermission(
                    context!!,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                if (currentTab.equals(NEARBY_TAG)) {
                    if (nearbyFragment != null) refresh_layout.g()
                }
                rl_gps.visibility = View.GONE
            }
            gpsRequested = false
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        if (v == ll_tab_one) {
            currentTab = FIND_TAG
            bc.e(tv_find, ContextCompat.getColor(context!!, R.color.text_color_normal))
            bc.e(tv_nearby, ContextCompat.getColor(context!!, R.color.color_979A9F))
            ll_find_line.visibility = View.VISIBLE
            ll_nearby_line.visibility = View.INVISIBLE
            switchFragment(ll_tab_one)
            if (findFragment?.firstFlag == true) {
                refresh_layout.g()
            }
        } else if (v == ll_tab_two) {
            // The permission request goes out before the switch, so the nearby tab is already
            // shown while the system prompt is pending.
            requestPermissions() // 请求附近的权限

            currentTab = NEARBY_TAG
            bc.e(tv_nearby, ContextCompat.getColor(context!!, R.color.text_color_normal))
            bc.e(tv_find, ContextCompat.getColor(context!!, R.color.color_979A9F))
            ll_nearby_line.visibility = View.VISIBLE
            ll_find_line.visibility = View.INVISIBLE
            switchFragment(ll_tab_two)
            if (nearbyFragment?.isFirstFlag == true) {
                refresh_layout.g()
            }
        } else if (v == rl_gps || v == btn_open_gps) {
            try {
                // The flag is set before opening settings. If that call throws, it is reset so
                // onResume does nothing.
                gpsRequested = true
                LocationHelper(context).openGpsSettings()
            } catch (e: Exception) {
                gpsRequested = false
            }
        }
        // Tracking runs for every click, including clicks that match no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Hides every child that exists, so that after a switch only the selected one is visible.
     */
    private fun hideFragment(transaction: FragmentTransaction) {
        if (nearbyFragment != null) {
            transaction.hide(nearbyFragment!!)
        }

        if (findFragment != null) {
            transaction.hide(findFragment!!)
        }
    }

    @SuppressLint("CommitTransaction")
    private fun switchFragment(v: View?) {
        // Everything happens in one transaction: hide every child, show or add the selected one,
        // then commit.
        val transaction = childFragmentManager.beginTransaction()
        hideFragment(transaction)
        if (v == ll_tab_one) {
            if (findFragment == null || transaction.show(findFragment!!) == null) {
                // The child is created on its first selection and added to fr_community under its
                // tag. Later selections reuse the same instance.
                findFragment = FindFragment.newInstance()
                transaction.add(R.id.fr_community, findFragment!!, FIND_TAG)
            }

        } else if (v == ll_tab_two) {
            if (nearbyFragment == null || transaction.show(nearbyFragment!!) == null) {
                nearbyFragment = NearbyFragment.createInstance()
                transaction.add(R.id.fr_community, nearbyFragment!!, NEARBY_TAG)
            }
        }

        // Allowing state loss lets the commit go through even after the host state is saved, but
        // that change may not survive a restore.
        transaction.commitAllowingStateLoss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 将接收到的结果分发到对应的Fragment
        if (resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK results with request code 1001 are forwarded, and only to the child
            // of currentTab. For example, 1001 while on the nearby tab reaches nearbyFragment
            // alone.
            when (requestCode) {
                1001 -> when (currentTab) {
                    NEARBY_TAG -> {
                        if (nearbyFragment != null) {
                            nearbyFragment!!.onActivityResult(requestCode, resultCode, data)
                        }
                    }
                    FIND_TAG -> {
                        if (findFragment != null) {
                            findFragment!!.onActivityResult(requestCode, resultCode, data)
                        }
                    }
                }
            }
        }
    }

    /**
     * Public entry point that rebinds the banner from the current bannerBeans.
     */
    fun refreshTopBanner() {
        initTopBanner()
    }

    companion object {

        /**
         * Each tag serves both as a child fragment tag in switchFragment and as a currentTab
         * value.
         */
        const val NEARBY_TAG = "nearby"
        const val FIND_TAG = "find"
    }

}
