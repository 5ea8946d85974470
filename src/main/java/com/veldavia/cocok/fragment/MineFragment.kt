/*
 * Shows the user's own profile page: a header with avatar, nickname, id, gender, age,
 * constellation, region and bio, and three tabs that swap child fragments for published, collected
 * and liked items. getInfo requests the profile and applyUserProfile hands a profile to
 * updateContent, which fills the header and writes avatar, nickname and completion flags into
 * PrefUtils. Header taps open editor activities with startActivityForResult, and onActivityResult
 * patches the view and the held userProfileBean, or fetches the profile again. Each tab row has a
 * copy row that every tab click sets to the same state. switchFragment adds a child fragment the
 * first time its tab is chosen and hides the others in the same transaction.
 */
package com.veldavia.cocok.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.FragmentTransaction
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.veldavia.cocok.R
import com.veldavia.cocok.activity.ChangeAvatarActivity
import com.veldavia.cocok.activity.EditInfoActivity
import com.veldavia.cocok.activity.EditNameAndIdActivity
import com.veldavia.cocok.activity.MainActivity
import com.veldavia.cocok.application.GlideHelper
import com.veldavia.cocok.base.BaseFragment
import com.veldavia.cocok.bean.UserProfileBean
import com.veldavia.cocok.core.AppEvent
import com.veldavia.cocok.net.HttpEngine
import com.veldavia.cocok.net.ServerConfig
import com.veldavia.cocok.utils.PrefUtils
import com.veldavia.cocok.utils.UserSessionManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlinx.android.synthetic.main.fragment_mine.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.textColor

class MineFragment : BaseFragment() {

    /**
     * Index of the selected tab: 0, 1 or 2. It outlives the view, so initView can select the same
     * tab again when the view is rebuilt.
     */
    private var currentTab: Int = 0
    /**
     * The three child fragments are null until their tab is first chosen. From then on they are
     * reused by show/hide and are never created again.
     */
    private var myReleasePublishFragment: MyNewReleasePublishFragment? = null
    private var myReleaseCollectFragment: MyReleaseCollectFragment? = null
    private var myReleaseLikeFragment: MyReleaseLikeFragment? = null
    var topY = 0
    /**
     * Read by the click handlers to prefill the editors. Inside this class only its avatarFileUrl
     * and profile are changed, in onActivityResult; nothing here assigns the whole object.
     */
    var userProfileBean: UserProfileBean? = null
    var mainActivity: MainActivity? = null

    companion object {
        const val REQUEST_RESERVED = 502
        /**
         * Arguments are an empty Bundle, so the fragment keeps no startup parameters.
         */
        fun newInstance(): MineFragment {
            val args = Bundle()
            val fragment = MineFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * These three codes are not handled here. onActivityResult passes them on to the matching
         * child fragment, but only if that fragment already exists.
         */
        const val REQUEST_LIKE = 505
        const val REQUEST_COLLECT = 506
        const val REQUEST_PUBLISH = 507
        /**
         * Codes for the three header editors. Each one is handled directly in onActivityResult.
         */
        const val REQUEST_AVATAR = 601
        const val REQUEST_EDIT_INFO = 602
        const val REQUEST_BIO = 603
    }

    override fun getLayoutId(): Int = R.layout.fragment_mine

    override fun initData() {
    }

    override fun getDataFromServer() {
        getInfo()
    }

    private fun getInfo() {
        // The parameter object is sent empty. The request relies only on the endpoint and whatever
        // session HttpEngine attaches.
        val params = JSONObject()
        HttpEngine.get(ServerConfig.ApiUrls.SNS_INFO_URL)
            .params(params)
            .execute(UserProfileCallback(this))
    }

    override fun initView(view: View?) {
        // Both tab rows and the three header views send their clicks to this fragment's onClick.
        ll_tab_one.setOnClickListener(this)
        ll_tab_two.setOnClickListener(this)
        ll_tab_three.setOnClickListener(this)

        ll_tab_one_copy.setOnClickListener(this)
        ll_tab_two_copy.setOnClickListener(this)
        ll_tab_three_copy.setOnClickListener(this)
        fl_avatar.setOnClickListener(this)
        tv_edit_profile.setOnClickListener(this)
        tv_bio.setOnClickListener(this)
        // Replays a click on the remembered tab. This sets the indicators and runs switchFragment,
        // so a rebuilt view shows the same child as before; an out-of-range index falls back to
        // the first tab.
        when(currentTab) {
            0 -> ll_tab_one.performClick()
            1 -> ll_tab_two.performClick()
            2 -> ll_tab_three.performClick()
            else -> ll_tab_one.performClick()
        }

        // The more button, the layout pass of ll_top and scrolling are handed to separate listener
        // objects that receive this fragment.
        fl_more.setOnClickListener(MineClickListener(this))

        ll_top.viewTreeObserver.addOnGlobalLayoutListener(MineLayoutListener(this))

        scrollView.setOnScrollListener(MineScrollListener(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            when(requestCode) {
                REQUEST_LIKE -> myReleaseLikeFragment?.onActivityResult(requestCode,resultCode,data)
                REQUEST_COLLECT -> myReleaseCollectFragment?.onActivityResult(requestCode,resultCode,data)
                REQUEST_PUBLISH -> myReleasePublishFragment?.onActivityResult(requestCode,resultCode,data)
                REQUEST_AVATAR -> {
                    // The new URL updates the held bean, the image on screen and the per-user
                    // cache. The REFRESH_AVATAR event is then posted on the default EventBus so
                    // its subscribers can reload.
                    val url = data?.getStringExtra("url")
                    if (url != null) {
                        userProfileBean?.avatarFileUrl = url
                        displayAvatar(url)
                        PrefUtils.setString(UserSessionManager.userId, "USER_AVATAR", url)
                        EventBus.getDefault().post(AppEvent.REFRESH_AVATAR)
                    }
                }
                REQUEST_BIO ->{
                    // An empty result restores the hint text, but the text colour set earlier is
                    // left unchanged. The bean's profile is overwritten in both cases, even with
                    // an empty value.
                    val bio = data!!.getStringExtra("bio")
                    if(!TextUtils.isEmpty(bio)) {
                        tv_bio.text = bio
                        tv_bio.textColor = ContextCompat.getColor(context!!, R.color.text_color_normal)
                    } else {
                        tv_bio.text = getString(R.string.none_bio_hint)
                    }
                    userProfileBean?.profile = bio
                }
                // The edit screen may change several fields at once, so the whole profile is
                // fetched again instead of being patched field by field.
                REQUEST_EDIT_INFO -> getInfo()
            }
        }
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The host must be a MainActivity. Any other non-null Context makes this cast throw.
        mainActivity = context as MainActivity?
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {

        when {
            // The bio editor opens only while no bio is set. After that, tapping the bio does
            // nothing and changes go through the full profile editor.
            v == tv_bio -> {
                if(TextUtils.isEmpty(userProfileBean?.profile)) {
                    val intent =  Intent(activity, EditNameAndIdActivity::class.java)
                    // TYPE 3 with an empty BIO tells the shared name/id editor which field to
                    // edit. The result returns as the "bio" extra.
                    intent.putExtra("TYPE", 3)
                    intent.putExtra("BIO", "")
                    startActivityForResult(intent, REQUEST_BIO)
                }
            }
            v == fl_avatar -> {
                val intent =  Intent(activity, ChangeAvatarActivity::class.java)
                // Passes the current avatar URL, or "" when there is none, so the avatar screen
                // always receives a non-null string.
                val avatar = if(!TextUtils.isEmpty(userProfileBean?.avatarFileUrl))  userProfileBean?.avatarFileUrl.toString() else ""
                intent.putExtra("url", avatar)
                startActivityForResult(intent, REQUEST_AVATAR)
            }
            v == tv_edit_profile -> {
                val intent = Intent(context, EditInfoActivity::class.java)
                // Sends the whole held bean, which may be null if no profile has been set yet.
                intent.putExtra("profile", userProfileBean)
                startActivityForResult(intent, REQUEST_EDIT_INFO)
            }
            // Each tab branch sets the same line visibility and selected state on both the main
            // row and its copy, so the two rows never disagree. Clicking either row of a pair has
            // the same effect.
            v == ll_tab_one -> {
                ll_works_line.visibility = View.VISIBLE
                ll_collect_line.visibility = View.INVISIBLE
                ll_approval_line.visibility = View.INVISIBLE
                tv_works.isSelected = true
                tv_collect.isSelected = false
                tv_approval.isSelected = false

                ll_works_line_copy.visibility = View.VISIBLE
                ll_collect_line_copy.visibility = View.INVISIBLE
                ll_approval_line_copy.visibility = View.INVISIBLE
                tv_works_copy.isSelected = true
                tv_collect_copy.isSelected = false
                tv_approval_copy.isSelected = false
                currentTab = 0//发布
                switchFragment(currentTab)
            }
            v == ll_tab_two -> {
                ll_works_line.visibility = View.INVISIBLE
                ll_collect_line.visibility = View.VISIBLE
                ll_approval_line.visibility = View.INVISIBLE
                tv_works.isSelected = false
                tv_collect.isSelected = true
                tv_approval.isSelected = false

                ll_works_line_copy.visibility = View.INVISIBLE
                ll_collect_line_copy.visibility = View.VISIBLE
                ll_approval_line_copy.visibility = View.INVISIBLE
                tv_works_copy.isSelected = false
                tv_collect_copy.isSelected = true
                tv_approval_copy.isSelected = false

                currentTab = 1//收藏
                switchFragment(currentTab)
            }
            v == ll_tab_three -> {
                ll_works_line.visibility = View.INVISIBLE
                ll_collect_line.visibility = View.INVISIBLE
                ll_approval_line.visibility = View.VISIBLE
                tv_works.isSelected = false
                tv_collect.isSelected = false
                tv_approval.isSelected = true

                ll_works_line_copy.visibility = View.INVISIBLE
                ll_collect_line_copy.visibility = View.INVISIBLE
                ll_approval_line_copy.visibility = View.VISIBLE
                tv_works_copy.isSelected = false
                tv_collect_copy.isSelected = false
                tv_approval_copy.isSelected = true

                currentTab = 2//点赞
                switchFragment(currentTab)
            }
            v == ll_tab_one_copy -> {
                ll_works_line_copy.visibility = View.VISIBLE
                ll_collect_line_copy.visibility = View.INVISIBLE
                ll_approval_line_copy.visibility = View.INVISIBLE
                tv_works_copy.isSelected = true
                tv_collect_copy.isSelected = false
                tv_approval_copy.isSelected = false

                ll_works_line.visibility = View.VISIBLE
                ll_collect_line.visibility = View.INVISIBLE
                ll_approval_line.visibility = View.INVISIBLE
                tv_works.isSelected = true
                tv_collect.isSelected = false
                tv_approval.isSelected = false
                currentTab = 0//发布
                switchFragment(currentTab)
            }
            v == ll_tab_two_copy -> {
                ll_works_line_copy.visibility = View.INVISIBLE
                ll_collect_line_copy.visibility = View.VISIBLE
                ll_approval_line_copy.visibility = View.INVISIBLE
                tv_works_copy.isSelected = false
                tv_collect_copy.isSelected = true
                tv_approval_copy.isSelected = false

                ll_works_line.visibility = View.INVISIBLE
                ll_collect_line.visibility = View.VISIBLE
                ll_approval_line.visibility = View.INVISIBLE
                tv_works.isSelected = false
                tv_collect.isSelected = true
                tv_approval.isSelected = false

                currentTab = 1//收藏
                switchFragment(currentTab)
            }
            v == ll_tab_three_copy -> {
                ll_works_line_copy.visibility = View.INVISIBLE
                ll_collect_line_copy.visibility = View.INVISIBLE
                ll_approval_line_copy.visibility = View.VISIBLE
                tv_works_copy.isSelected = false
                tv_collect_copy.isSelected = false
                tv_approval_copy.isSelected = true

                ll_works_line.visibility = View.INVISIBLE
                ll_collect_line.visibility = View.INVISIBLE
                ll_approval_line.visibility = View.VISIBLE
                tv_works.isSelected = false
                tv_collect.isSelected = false
                tv_approval.isSelected = true

                currentTab = 2//点赞
                switchFragment(currentTab)
            }
        }
        // Runs after every branch, including clicks started by performClick in initView.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Asks the red-dot endpoint with empty parameters. LikeCountCallback receives this fragment to
     * handle the reply.
     */
    private fun updateMessage() {
        val params = JSONObject()
        HttpEngine.get(ServerConfig.ApiUrls.ARTICLE_RED_DOT_URL)
            .params(params)
            .execute(LikeCountCallback(this))
    }

    /**
     * The red-dot request is refreshed each time the fragment is shown again, but not when it is
     * hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            updateMessage()
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs while the fragment is hidden behind another tab. The isVisible check
        // limits the request to when the page is actually on screen.
        if(isVisible) updateMessage()
    }

    /**
     * All changes go into one transaction. Every existing child is hidden first, then the chosen
     * one is shown, or created and added to fr_release under its class name, so exactly one child
     * is visible after the commit.
     */
    private fun switchFragment(index: Int) {
        val fragmentTransaction = childFragmentManager.beginTransaction()
        hideFragment(fragmentTransaction)
        when (index) {
            0 -> {
                if (myReleasePublishFragment == null || fragmentTransaction.show(myReleasePublishFragment!!) == null) {
                    myReleasePublishFragment = MyNewReleasePublishFragment.newInstance()
                    fragmentTransaction.add(R.id.fr_release, myReleasePublishFragment!!, myReleasePublishFragment!!.javaClass.simpleName)
                }
            }
            1 -> {
                if (myReleaseCollectFragment == null || fragmentTransaction.show(myReleaseCollectFragment!!) == null) {
                    myReleaseCollectFragment = MyReleaseCollectFragment.newInstance()
                    fragmentTransaction.add(
                        R.id.fr_release,
                        myReleaseCollectFragment!!,
                        myReleaseCollectFragment!!.javaClass.simpleName
                    )
                }
            }

            2 -> {
                if (myReleaseLikeFragment == null || fragmentTransaction.show(myReleaseLikeFragment!!) == null) {
                    myReleaseLikeFragment = MyReleaseLikeFragment.newInstance()
                    fragmentTransaction.add(R.id.fr_release, myReleaseLikeFragment!!, myReleaseLikeFragment!!.javaClass.simpleName)
                }
            }

        }
        // commitAllowingStateLoss lets a tab switch commit even after the host state has been
        // saved. The change can then be lost if the state is restored.
        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * Public entry point for profile data. It only forwards to updateContent, where a null bean is
     * ignored.
     */
    fun applyUserProfile(bean: UserProfileBean?) {
        updateContent(bean)
    }

    /**
     * After login, both the red-dot count and the profile are requested again.
     */
    override fun onLoginSucess() {
        super.onLoginSucess()
        updateMessage()
        getInfo()
    }

    private fun hideFragment(fragmentTransaction: FragmentTransaction) {
        if (myReleasePublishFragment != null) {
            fragmentTransaction.hide(myReleasePublishFragment!!)
        }
        if (myReleaseCollectFragment != null) {
            fragmentTransaction.hide(myReleaseCollectFragment!!)
        }
        if (myReleaseLikeFragment != null) {
            fragmentTransaction.hide(myReleaseLikeFragment!!)
        }

    }

    /**
     * Does nothing for a null bean. Avatar and nickname are cached under
     * UserSessionManager.userId, while the completion flags go under
     * UserSessionManager.loginPhone.
     */
    private fun updateContent(bean: UserProfileBean?) {
        bean?.let {
            if (!TextUtils.isEmpty(bean.avatarFileUrl)) {
                displayAvatar(it.avatarFileUrl)
                PrefUtils.setString(UserSessionManager.userId, "USER_AVATAR", bean.avatarFileUrl)
            } else {
                // An empty URL shows the default avatar and also clears the cached URL, so stale
                // avatars are not kept.
                displayAvatar("")
                PrefUtils.setString(UserSessionManager.userId, "USER_AVATAR", "")
            }
            if (!TextUtils.isEmpty(bean.nickname)) {
                tv_nickname.text = bean.nickname
                PrefUtils.setString(UserSessionManager.userId, "USER_NICKNAME", bean.nickname)
                // A non-empty nickname marks both birthdayDone and nickNameDone as true.
                PrefUtils.setBoolean(UserSessionManager.loginPhone, "birthdayDone", true)
                PrefUtils.setBoolean(UserSessionManager.loginPhone, "nickNameDone", true)
            } else {
                PrefUtils.setBoolean(UserSessionManager.loginPhone, "nickNameDone", false)
                // Without a nickname, birthdayDone is cleared only if the birthday is also empty.
                // Otherwise it keeps whatever value was stored before.
                if (TextUtils.isEmpty(bean.birthday)) {
                    PrefUtils.setBoolean(UserSessionManager.loginPhone, "birthdayDone", false)
                }
            }
            if (!TextUtils.isEmpty(bean.cocokId)) {
                val id = getString(R.string.cocok_id)
                tv_cocokid.text = "$id:${bean.cocokId}"
                tv_cocokid.visibility = View.VISIBLE
            }else {
                tv_cocokid.visibility = View.GONE
            }
            // Only 2 counts as female. Every other value, including 0 or an unset value, is shown
            // as male.
            if (bean.gender == 2) {
                aiv_gender.setImageResource(R.drawable.ic_female_tag)
                tv_gender.text = getString(R.string.female)
            } else {
                aiv_gender.setImageResource(R.drawable.ic_male_tag)
                tv_gender.text = getString(R.string.male)
            }

            if (!TextUtils.isEmpty(bean.birthday)) {
                // Age appears only when a birthday is set, and 1 uses the singular label. For
                // example, age 25 gives "25" followed by two spaces and the other_year_old text.
                if(bean.age ==1 ) {
                    tv_age.text = "${bean.age.toString()}  ${getString(R.string.one_year_old)}"
                }else {
                    tv_age.text = "${bean.age.toString()}  ${getString(R.string.other_year_old)}"
                }

                tv_age.visibility = View.VISIBLE
            }else {
                tv_age.visibility = View.GONE
            }

            if (!TextUtils.isEmpty(bean.constellation)) {
                tv_star.text = bean.constellation
                tv_star.visibility = View.VISIBLE
            }else {
                tv_star.visibility = View.GONE
            }
            // The city is added only together with a province: "P C" when both are set, "P" when
            // only the province is set. A city alone hides the region line.
            if (!TextUtils.isEmpty(bean.provinceName)) {
                tv_region.text = bean.provinceName
                if (!TextUtils.isEmpty(bean.cityName)) {
                    tv_region.text = "${bean.provinceName} ${bean.cityName}"
                }
                tv_region.visibility = View.VISIBLE
            }else {
                tv_region.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(bean.profile)) {
                tv_bio.text = bean.profile
                // The normal colour is set only when a bio is present. The empty branch changes
                // the text but leaves the colour as it was.
                tv_bio.textColor = ContextCompat.getColor(context!!, R.color.text_color_normal)
            } else {
                tv_bio.text = getString(R.string.none_bio_hint)
            }
        }
    }

    private fun displayAvatar(path: String) {
        // Remote avatars are circle-cropped, with the default avatar shown both while loading and
        // on error. DiskCacheStrategy.RESOURCE keeps the transformed image in the disk cache.
        if (!TextUtils.isEmpty(path)) {
            GlideHelper.with(this).load(path)
                .placeholder(R.drawable.ic_edit_info_avatar)
                .error(R.drawable.ic_edit_info_avatar)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(aiv_avatar)
        } else {
            // An empty path loads the bundled default avatar with the same circle crop, so both
            // cases look alike.
            GlideHelper.with(this).load(R.drawable.ic_edit_info_avatar)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(aiv_avatar)
        }
    }
    /**
     * Returns no page title for this page.
     */
    override fun getPageTitle(): String? {
        return null
    }

    /**
     * No arrow is shown for this page.
     */
    override fun isShowArrow(): Boolean {
        return false
    }
}
