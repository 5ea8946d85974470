/*
 * Hosts three lists in one container and switches between them through tab rows; each tab sets an
 * underline, a selected label and a fragment. Every tap goes through onClick2, which records the
 * index in currentTab and passes it to switchFragment. Fragments are created on first use and
 * afterwards hidden and shown rather than replaced, so each keeps its own state. Activity results
 * with RESULT_OK are routed by request code to the matching fragment.
 */
package com.veldavia.cocok.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.support.v4.app.FragmentTransaction
import android.view.View
import com.veldavia.cocok.R
import com.veldavia.cocok.base.BaseActivity
import com.veldavia.cocok.fragment.MyReleaseCollectFragment
import com.veldavia.cocok.fragment.MyReleaseLikeFragment
import com.veldavia.cocok.fragment.MyReleasePublishFragment
import kotlinx.android.synthetic.main.activity_my_release_layout.*

class MyReleaseArticleActivity : BaseActivity() {

    // Null until its tab is first opened; hideFragments and onActivityResult skip it while it is
    // null.
    private var publishFragment: MyReleasePublishFragment? = null
    private var collectFragment: MyReleaseCollectFragment? = null
    private var likeFragment: MyReleaseLikeFragment? = null
    // Index of the selected tab, 0 to 2, where 0 is ll_tab_one; it is 0 on every new instance.
    private var currentTab = 0
    companion object {
        const val REQUEST_ARTICLE = 502//我的文章
        const val REQUEST_LIKE = 505//我赞过的
        const val REQUEST_COLLECT = 506//我收藏的
        const val REQUEST_PUBLISH = 507//已发布
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_release_layout
    }

    override fun isShowArrow(): Boolean {
        return true
    }

    override fun getPageTitle(): String {
        return getString(R.string.my_release)
    }

    override fun getParams(intent: Intent?) {

    }

    override fun initView() {
        tv_page_title.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        ll_tab_one.setOnClickListener(this)
        ll_tab_two.setOnClickListener(this)
        ll_tab_three.setOnClickListener(this)
        //还原状态
        when (currentTab) {
            0 -> ll_tab_one.performClick()
            1 -> ll_tab_two.performClick()
            2 -> ll_tab_three.performClick()
            else -> ll_tab_one.performClick()
        }
    }

    // Hides every fragment created so far inside the caller's transaction, so only the one shown
    // afterwards is visible once it commits.
    private fun hideFragments(transaction: FragmentTransaction) {
        if (publishFragment != null) {
            transaction.hide(publishFragment!!)
        }
        if (collectFragment != null) {
            transaction.hide(collectFragment!!)
        }
        if (likeFragment != null) {
            transaction.hide(likeFragment!!)
        }
    }

    private fun switchFragment(index: Int) {
        val ft = supportFragmentManager.beginTransaction()
        hideFragments(ft)
        when (index) {
            0 -> {
                // With no instance yet, a new fragment is added to fr_release, tagged with its
                // class's simple name. Otherwise the existing instance is shown in the same
                // transaction and keeps its state.
                if (publishFragment == null || ft.show(publishFragment!!) == null) {
                    publishFragment = MyReleasePublishFragment.newInstance()
                    ft.add(R.id.fr_release, publishFragment!!, publishFragment!!.javaClass.simpleName)
                }
            }
            1 -> {
                if (collectFragment == null || ft.show(collectFragment!!) == null) {
                    collectFragment = MyReleaseCollectFragment.newInstance()
                    ft.add(R.id.fr_release, collectFragment!!, collectFragment!!.javaClass.simpleName)
                }
            }
            2 -> {
                if (likeFragment == null || ft.show(likeFragment!!) == null) {
                    likeFragment = MyReleaseLikeFragment.newInstance()
                    ft.add(R.id.fr_release, likeFragment!!, likeFragment!!.javaClass.simpleName)
                }
            }
        }
        // Commits even after the activity has saved its state, which avoids the exception a plain
        // commit would throw there, but the switch can then be lost on restore.
        ft.commitAllowingStateLoss()
    }

    // Each branch shows exactly one underline and selects exactly one label. A view that matches
    // no branch leaves currentTab unchanged, and the current fragment is shown again.
    override fun onClick2(view: View?) {
        if (view == ll_tab_one) {
            ll_works_line.visibility = View.VISIBLE
            ll_collect_line.visibility = View.INVISIBLE
            ll_approval_line.visibility = View.INVISIBLE
            tv_works.isSelected = true
            tv_collect.isSelected = false
            tv_approval.isSelected = false
            currentTab = 0
        } else if (view == ll_tab_two) {
            ll_approval_line.visibility = View.INVISIBLE
            ll_collect_line.visibility = View.VISIBLE
            ll_works_line.visibility = View.INVISIBLE
            tv_works.isSelected = false
            tv_collect.isSelected = true
            tv_approval.isSelected = false
            currentTab = 1
        } else if (view == ll_tab_three) {
            ll_works_line.visibility = View.INVISIBLE
            ll_collect_line.visibility = View.INVISIBLE
            ll_approval_line.visibility = View.VISIBLE
            tv_works.isSelected = false
            tv_collect.isSelected = false
            tv_approval.isSelected = true
            currentTab = 2
        }
        switchFragment(currentTab)
    }

    override fun onLoginSucess() {
        super.onLoginSucess()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun bindData2View() {

    }

    override fun getDataFromServer() {

    }

    override fun initData() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results stop here and reach no fragment.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        //转发给对应的 Fragment
        when (requestCode) {
            // The ?. call drops the result when the matching tab has never been opened, because
            // its fragment is still null.
            REQUEST_PUBLISH -> publishFragment?.onActivityResult(requestCode, resultCode, data)
            REQUEST_COLLECT -> collectFragment?.onActivityResult(requestCode, resultCode, data)
            REQUEST_LIKE -> likeFragment?.onActivityResult(requestCode, resultCode, data)
        }
    }
}
