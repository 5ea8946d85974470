package com.veldavia.cocok.fragment

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.veldavia.cocok.R
import com.veldavia.cocok.activity.CommentMessageActivity
import com.veldavia.cocok.activity.LikeMessageActivity
import com.veldavia.cocok.activity.NoticeActivity
import com.veldavia.cocok.activity.OfficialMessageActivity
import com.veldavia.cocok.base.BaseFragment
import com.veldavia.cocok.bean.NewMsgCountBean
import com.veldavia.cocok.net.HttpEngine
import com.veldavia.cocok.net.ServerConfig
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlinx.android.synthetic.main.fragment_message_layout.*
import org.jetbrains.anko.support.v4.startActivity

class MessageFragment : BaseFragment() {

    override fun getPageTitle(): String {
        return getString(R.string.message_title)
    }

    override fun isShowArrow(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_message_layout
    }

    override fun initView(view: View?) {
        super.initView(view)
        // Sets the bold style in code, overriding whatever style the layout gives the title.
        tv_page_title.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        rl_notice.setOnClickListener(this)
        ll_like_collect.setOnClickListener(this)
        ll_comment.setOnClickListener(this)
        rl_official.setOnClickListener(this)
    }

    override fun getDataFromServer() {
        // Only the unread counters load here; the notice and official previews load on resume, on
        // unhide and after login.
        getMsgCount()
    }

    override fun initData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        when (v) {
            rl_notice -> {
                startActivity(Intent(context, NoticeActivity::class.java))
            }
            ll_like_collect -> {
                startActivity(Intent(context, LikeMessageActivity::class.java))
            }
            ll_comment -> {
                startActivity(Intent(context, CommentMessageActivity::class.java))
            }
            rl_official -> {
                startActivity<OfficialMessageActivity>()
            }
            else -> {
            }
        }
        // Runs for every click, including views that match no branch, so each tap is reported
        // once.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onLoginSucess() {
        super.onLoginSucess()
        getNotice()
        getAllArticle()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // A hidden fragment is not resumed again when shown, so this is where the previews
            // refresh after switching back.
            getNotice()
            getAllArticle()
        }
    }

    override fun onResume() {
        super.onResume()
        // Skips the requests while the fragment is added but hidden, and avoids repeating what
        // onHiddenChanged already does.
        if (isVisible) {
            getNotice()
            getAllArticle()
        }
    }

    /**
     * 公告消息列表
     */
    private fun getNotice() {
        val params = JSONObject()
        params["page"] = 1
        // Page 1 with one row fetches only the newest notice.
        params["rows"] = 1
        HttpEngine.send(ServerConfig.ApiUrls.ARTICLE_NOTICE_URL, "GET", params, NoticeListCallback(this@MessageFragment))
    }

    /**
     * 官方列表
     */
    private fun getAllArticle() {
        val params = JSONObject()
        params["page"] = 1
        params["rows"] = 1
        // Same single-row request as the notice list, limited to official articles.
        params["is_official"] = 1
        HttpEngine.get(ServerConfig.ApiUrls.ARTICLE_GET_ALL_URL).params(params).execute(OfficialNoticeCallback(this))
    }

    /**
     * Each badge is capped for display: 150 shows as "99" and 7 shows as "7". The cap is written
     * back into the bean, so callers see the capped value. Zero or negative counts hide the badge
     * with INVISIBLE, which keeps its layout space.
     */
    fun updateMsgCount(bean: NewMsgCountBean) {
        if (bean.like_store_total_new > 0) {
            if (bean.like_store_total_new > 99) {
                bean.like_store_total_new = 99
            }
            tv_like_num.text = (bean.like_store_total_new.toString())
            tv_like_num.visibility = View.VISIBLE
        } else {
            tv_like_num.visibility = View.INVISIBLE
        }

        if (bean.review_count > 0) {
            if (bean.review_count > 99) {
                bean.review_count = 99
            }
            tv_comment_num.text = (bean.review_count.toString())
            tv_comment_num.visibility = View.VISIBLE
        } else {
            tv_comment_num.visibility = View.INVISIBLE
        }

        if (bean.notice_count > 0) {
            if (bean.notice_count > 99) {
                bean.notice_count = 99
            }
            tv_notice_num.text = (bean.notice_count.toString())
            tv_notice_num.visibility = View.VISIBLE
        } else {
            tv_notice_num.visibility = View.INVISIBLE
        }

        if (bean.official_count > 0) {
            if (bean.official_count > 99) {
                bean.official_count = 99
            }
            tv_official_num.text = (bean.official_count.toString())
            tv_official_num.visibility = View.VISIBLE
        } else {
            tv_official_num.visibility = View.INVISIBLE
        }
    }

    private fun getMsgCount() {
        val params = JSONObject()
        // The request is sent with an empty parameter object.
        HttpEngine.send(ServerConfig.ApiUrls.ARTICLE_RED_DOT_URL, "GET", params, NewMsgCountCallback(this@MessageFragment))
    }

    companion object {
        fun newInstance(): MessageFragment {
            val args = Bundle()
            val fragment = MessageFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
