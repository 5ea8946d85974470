package com.veldavia.cocok.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.FragmentTransaction
import android.view.View
import com.veldavia.cocok.R
import com.veldavia.cocok.base.BaseFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlinx.android.synthetic.main.fragment_new_my_publish_layout.*

/**
 * 我的发布
 */

class MyNewReleasePublishFragment : BaseFragment() {


    private var myReleaseTab: MyWorksStatusFragment? = null
    private var myUnderReviewTab: MyWorksStatusFragment? = null
    private var myDraftTab: MyWorksDraftFragment? = null

    private var myFailTab: MyWorksStatusFailFragment? = null

    private var currentTab = 0

    override fun getPageTitle(): String {
        return ""
    }

    override fun isShowArrow(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_new_my_publish_layout
    }

    override fun initView(view: View?) {
        super.initView(view)
        tv_released.setOnClickListener(this)
        tv_under_review.setOnClickListener(this)
        tv_draft.setOnClickListener(this)
        tv_fail.setOnClickListener(this)
        // Selects the first tab and creates its fragment through onClick. The click is also
        // reported to analytics like a user tap.
        tv_released.performClick()
    }

    override fun getDataFromServer() {
    }

    override fun initData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Only an OK result for request 502 is handled. It goes to the draft tab, and only
            // while that tab is attached.
            resultCode == Activity.RESULT_OK && requestCode == 502 -> {
                if (myDraftTab != null && myDraftTab!!.isAdded) {
                    myDraftTab!!.onActivityResult(requestCode, resultCode, data)
                }
            }
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        when (v) {
            tv_released -> {
                tv_released.isSelected = true
                tv_under_review.isSelected = false
                tv_draft.isSelected = false
                tv_fail.isSelected = false
                // The indexes 0 to 3 must match the cases in switchFragment.
                currentTab = 0
                switchFragment(currentTab)
            }
            tv_under_review -> {
                tv_released.isSelected = false
                tv_under_review.isSelected = true
                tv_draft.isSelected = false
                tv_fail.isSelected = false
                currentTab = 1
                switchFragment(currentTab)
            }
            tv_draft -> {
                tv_released.isSelected = false
                tv_under_review.isSelected = false
                tv_draft.isSelected = true
                tv_fail.isSelected = false
                currentTab = 2
                switchFragment(currentTab)
            }
            tv_fail -> {
                tv_released.isSelected = false
                tv_under_review.isSelected = false
                tv_draft.isSelected = false
                tv_fail.isSelected = true
                currentTab = 3
                switchFragment(currentTab)
            }
            else -> {
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * 隐藏fragment
     */
    private fun hideFragment(transaction: FragmentTransaction) {
        // Tabs never opened are still null and are skipped.
        if (myReleaseTab != null) {
            transaction.hide(myReleaseTab!!)
        }
        if (myUnderReviewTab != null) {
            transaction.hide(myUnderReviewTab!!)
        }
        if (myDraftTab != null) {
            transaction.hide(myDraftTab!!)
        }
        if (myFailTab != null) {
            transaction.hide(myFailTab!!)
        }
    }

    // Every tab shares the fr_release container, so all tabs are hidden before the chosen one is
    // shown. A tab is created and added the first time it is selected. After that the same
    // instance is shown again, so its state is kept between switches. An index outside 0 to 3
    // leaves every tab hidden.
    private fun switchFragment(index: Int) {
        val transaction = childFragmentManager.beginTransaction()
        hideFragment(transaction)
        when (index) {
            0 -> {
                if (myReleaseTab == null || transaction.show(myReleaseTab!!) == null) {
                    myReleaseTab = MyWorksStatusFragment.newInstance(4)
                    transaction.add(R.id.fr_release, myReleaseTab!!, getString(R.string.released))
                }
            }
            1 -> {
                if (myUnderReviewTab == null || transaction.show(myUnderReviewTab!!) == null) {
                    myUnderReviewTab = MyWorksStatusFragment.newInstance(3)
                    transaction.add(R.id.fr_release, myUnderReviewTab!!, getString(R.string.under_review))
                }
            }
            2 -> {
                if (myDraftTab == null || transaction.show(myDraftTab!!) == null) {
                    myDraftTab = MyWorksDraftFragment.newInstance(2)
                    transaction.add(R.id.fr_release, myDraftTab!!, getString(R.string.draft))
                }
            }
            3 -> {
                if (myFailTab == null || transaction.show(myFailTab!!) == null) {
                    myFailTab = MyWorksStatusFailFragment.newInstance(1)
                    transaction.add(R.id.fr_release, myFailTab!!, getString(R.string.fail))
                }
            }
            else -> {
            }
        }
        // Unlike commit(), this does not throw if the state is already saved; the change may be
        // lost when the state is restored.
        transaction.commitAllowingStateLoss()
    }

    companion object {
        fun newInstance(): MyNewReleasePublishFragment {
            val args = Bundle()
            val fragment = MyNewReleasePublishFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
