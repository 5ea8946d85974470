/*
 * Lists locally stored drafts in a two-column staggered grid and lets the user delete one after a
 * confirmation dialog. initView builds the adapter over articleBeans, and getDraftsList reloads
 * that list from DraftsDb, switches between the grid and the empty-state views, and passes the
 * data to the adapter. Reloads come from initData, string events (after 500 ms), onLoginSucess, an
 * OK activity result and the fragment being unhidden. The delete dialog reads deleteIndex, set
 * just before it is shown, to pick a draft from the current list.
 */
package com.veldavia.cocok.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.veldavia.cocok.R
import com.veldavia.cocok.adapter.MyDraftsAdapter
import com.veldavia.cocok.base.BaseFragment
import com.veldavia.cocok.bean.DraftsBoxBean
import com.veldavia.cocok.core.AppEvent
import com.veldavia.cocok.db.DraftsDb
import com.veldavia.cocok.dialog.SimpleDialog
import com.veldavia.cocok.utils.ListUtils
import com.veldavia.cocok.utils.LogUtils
import com.veldavia.cocok.utils.PrefUtils
import com.veldavia.cocok.utils.UserSessionManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.Subscribe

/**
 * 草稿箱界面
 */
class MyWorksDraftFragment : BaseFragment() {

    private var status: Int = 3
    lateinit var myDraftsAdapter: MyDraftsAdapter
    private var simpleDialog: SimpleDialog? = null
    /**
     * Index into articleBeans of the draft awaiting confirmation; it stays -1 until
     * showSimpleDialog sets it.
     */
    private var deleteIndex = -1


    /**
     * Replaced as a whole on each reload, so the dialog's index lookup must use the same list the
     * adapter was last given.
     */
    private var articleBeans: ArrayList<DraftsBoxBean> = ArrayList()
    
    /**
     * Written by the adapter's item click callback with the clicked row's index.
     */
    var position = -1

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_drafts_layout
    }

    override fun getDataFromServer() {
    }

    override fun initView(view: View?) {
        super.initView(view)

        val avatarUrl = PrefUtils.getString2(UserSessionManager.userId, "USER_AVATAR", "")
        val nickname = PrefUtils.getString2(UserSessionManager.userId, "USER_NICKNAME", "")
        arguments?.let {
            // A bundle without the key yields 4; the field's default of 3 remains only when no
            // arguments were set.
            status = it.getInt(STATUS_KEY, 4)
        }

        view!!.findViewById<RecyclerView>(R.id.recyclerView).isNestedScrollingEnabled = false
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        view.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        view.findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(false)
        // With no animator, a full data swap from updateData redraws the rows without change
        // animations.
        view.findViewById<RecyclerView>(R.id.recyclerView).itemAnimator = null
        // remembers the clicked item
        val itemClickListener: (Int) -> Unit = { index -> position = index }
        // asks before deleting a draft
        val actionListener: (Int) -> Unit = { index -> showSimpleDialog(index) }
        myDraftsAdapter =
            MyDraftsAdapter(
                avatarUrl,
                nickname,
                articleBeans,
                itemClickListener,
                actionListener
            )
        // Stable ids let RecyclerView keep a row's views matched to its item across updates, which
        // depends on the adapter giving each draft a consistent id.
        myDraftsAdapter.setHasStableIds(true)
        myDraftsAdapter.listener = MyWorksDraftItemClickListener(this)
        view.findViewById<RecyclerView>(R.id.recyclerView).adapter = myDraftsAdapter

        // Both pull gestures are off, so the grid changes only when getDraftsList runs.
        view.findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(false)
        view.findViewById<SmartRefreshLayout>(R.id.refresh_layout).setEnableRefresh(false)
    }

    companion object {
        const val STATUS_KEY = "STATUS"

        /**
         * Puts status into the arguments bundle that initView reads.
         */
        fun newInstance(status: Int): MyWorksDraftFragment {
            val fragment = MyWorksDraftFragment()
            val args = Bundle()
            args.putInt(STATUS_KEY, status)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initData() {
        showLoading()
           getDraftsList()
    }

    fun getDraftsList() {

        // Returns before any view or database access when the host activity is missing or
        // finishing.
        if (getActivity() == null || getActivity()!!.isFinishing) return
        // The query result becomes the shared list, and in the non-empty case the adapter is given
        // the same list.
        articleBeans = DraftsDb.queryDrafts() as ArrayList<DraftsBoxBean>
            if (!ListUtils.isEmpty(articleBeans)) {
                view!!.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
                view!!.findViewById<LinearLayout>(R.id.tv_draft_hint).visibility = View.VISIBLE
                view!!.findViewById<FrameLayout>(R.id.fl_no_data).visibility = View.GONE
                view!!.findViewById<TextView>(R.id.tv_nomore).visibility = View.VISIBLE
                myDraftsAdapter!!.updateData(articleBeans)
            } else { //加载为空
                // Empty case: the grid, hint and footer are hidden, and the no-data text gets its
                // draft icon and message.
                view!!.findViewById<TextView>(R.id.no_data).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.ic_draft_none,
                    0,
                    0
                )
                view!!.findViewById<TextView>(R.id.no_data).text = getString(R.string.drafts_box_none)
                view!!.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
                view!!.findViewById<LinearLayout>(R.id.tv_draft_hint).visibility = View.GONE
                view!!.findViewById<FrameLayout>(R.id.fl_no_data).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.tv_nomore).visibility = View.GONE
            }
        dismissLoading()
    }


    @Subscribe
    fun onMessageEvent(msgEvent: String) {
        // Either event schedules a reload 500 ms later through a Handler on the calling thread's
        // looper.
        if (AppEvent.REFRESH_DRAFTS == msgEvent || AppEvent.REFRESH_AVATAR == msgEvent ) {
            Handler().postDelayed({
                getDraftsList()
            }, 500)
        }
    }

    override fun onLoginSucess() {
        super.onLoginSucess()
        LogUtils.d("==", "=====onLoginSucess111111")
        getDraftsList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed returns leave the current list unchanged.
        if (resultCode==Activity.RESULT_OK){
            getDraftsList()
        }
    }

    override fun onResume() {
        super.onResume()
        if (isVisible) {
            LogUtils.d("==", "=====onResume1111")
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Becoming visible again reuses onLoginSucess, which reloads the drafts.
            onLoginSucess()
            LogUtils.d("==", "=====onHiddenChanged11111")
        }
    }

    override fun onClick(v: View?) {}


    /**
     * The dialog is built on the first request and reused. Each call records the index to delete,
     * resets its button texts and colors, then shows it.
     */
    fun showSimpleDialog(index:Int){
        // Must be set before the dialog is built or reused, because the confirm lambda, created
        // only once, reads this field rather than the argument: if the first call with index 2
        // creates the dialog and a later call passes 0, confirming deletes articleBeans[0].
        deleteIndex = index
        if (simpleDialog == null) {
            simpleDialog = SimpleDialog(context!!, {
                DraftsDb.deleteDraft(articleBeans[deleteIndex].id)
                // Reloading after the delete refreshes both the list and the empty-state views.
                getDraftsList()
            },getString(R.string.del_draft_tip))
        }
        simpleDialog?.setButtonTexts(getString(R.string.cancel),getString(R.string.confirm))
        simpleDialog?.setButtonColors()
        simpleDialog?.show()
    }

    /**
     * 获取顶部的标题
     */
    override fun getPageTitle(): String {
        return ""
    }

    override fun isShowArrow(): Boolean {
        return false
    }

    override fun onDestroy() {
        // Dismissing a dialog that is still showing before the fragment goes away keeps its window
        // from outliving the host.
        if (simpleDialog!=null&&simpleDialog!!.isShowing){
            simpleDialog?.dismiss()
        }
        super.onDestroy()
    }
}
