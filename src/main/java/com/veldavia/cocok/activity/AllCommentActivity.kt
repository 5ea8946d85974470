/*
 * Shows the comments of one article, identified by the article_id extra, in a RecyclerView, and
 * lets the user like the article, post a comment or reply to a review. List, submit and like
 * requests go through HttpEngine, and their results are handled by callback classes that are each
 * given this activity. Paging state (page, rows, timestamp) is kept here and sent with every list
 * request. Liking and commenting first check UserSessionManager.isLoggedIn. The like state in
 * isLike is passed back to the caller on back press, but only when isResultOk is true.
 */
package com.veldavia.cocok.activity

import android.app.Activity
import android.content.Intent
import android.support.design.widget.BottomSheetDialog
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.veldavia.cocok.R
import com.veldavia.cocok.adapter.AllCommentAdapter
import com.veldavia.cocok.base.BaseActivity
import com.veldavia.cocok.bean.CommentReviewBean
import com.veldavia.cocok.net.HttpEngine
import com.veldavia.cocok.net.ServerConfig
import com.veldavia.cocok.navigation.LoginNavigator
import com.veldavia.cocok.utils.ScreenUtils2
import com.veldavia.cocok.utils.ToastUtil
import com.veldavia.cocok.utils.UserSessionManager
import com.veldavia.cocok.widgets.HorizontalItemDivider2
import kotlinx.android.synthetic.main.activity_all_comment_list_layout.*
import org.jetbrains.anko.imageResource

class AllCommentActivity : BaseActivity() {

    /**
     * onBackPressed sends is_like back with RESULT_OK only while this is true.
     */
    var isResultOk = false
    private var bottomMargin = 0
    private var margin = 0
    var allCommentAdapter: AllCommentAdapter? = null
    var isRefresh = false
    /**
     * Pages are 1-based. With rows fixed at 30, page 2 asks for items 31 to 60.
     */
    var page = 1
    var pageCount = 0
    private var rows = 30
    /**
     * This is sent only with requests for page 2 and later, never with page 1.
     */
    var timestamp = 0L
    /**
     * A value of 1 means liked and anything else means not liked. It is flipped locally before the
     * like request is sent.
     */
    private var isLike = 0
    var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * When this is 1 the dialog shows the post-comment title. Any other value shows the replyText
     * passed to showCommentDialog.
     */
    var type = 1
    private var articleId = ""
    var commentReviews = ArrayList<CommentReviewBean>()
    var toUid = ""
    var reviewId = ""
    var author = ""
    /**
     * Draft text that showCommentDialog restores into a new dialog when it is not empty.
     */
    var tempComment = ""


    override fun getLayoutId(): Int {
        return R.layout.activity_all_comment_list_layout
    }

    override fun getParams(intent: Intent?) {
        intent?.let {
            // The caller must supply the article_id and author extras. A missing one comes back as
            // null, and Kotlin rejects null when it is assigned to these non-null String fields.
            articleId = it.getStringExtra("article_id")
            isLike = it.getIntExtra("is_like", 0)
            author = it.getStringExtra("author")
        }

    }

    override fun isShowArrow(): Boolean {
        return true
    }

    override fun initData() {

    }

    override fun bindData2View() {

    }

    override fun getDataFromServer() {
        refresh_layout.g()
    }

    override fun getPageTitle(): String {
        return getString(R.string.comments_title)
    }

    override fun initView() {
        bottomMargin = ScreenUtils2.dp2px(UserSessionManager.context, 12f)
        margin = ScreenUtils2.dp2px(UserSessionManager.context, 15f)

        recyclerView.apply {
            // Nested scrolling is turned off, so the list does not pass its scrolling to a
            // scrolling parent.
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(activity)
            addItemDecoration(HorizontalItemDivider2(
                    this@AllCommentActivity,
                    0,
                    ScreenUtils2.dp2px(this@AllCommentActivity, 10),
                    ContextCompat.getColor(
                            UserSessionManager.context,
                            R.color.color_background
                    )
            ))
            // The adapter is given the same commentReviews list object, so changes made to that
            // list appear once the adapter is notified.
            allCommentAdapter = AllCommentAdapter(commentReviews, AllCommentReplyClickListener(this@AllCommentActivity), AllCommentReplyItemListener(this@AllCommentActivity), author)
            adapter = allCommentAdapter
        }

        refresh_layout.a(CommentRefreshListener(this))
        aiv_like.apply {
            setOnClickListener(this@AllCommentActivity)
        }
        et_comment_content.apply {
            setOnClickListener(this@AllCommentActivity)
        }
        fl_action_comment.apply {
            setOnClickListener(this@AllCommentActivity)
        }
        // The first icon comes from the is_like extra, which defaults to 0 (not liked).
        if (isLike == 1) {
            aiv_like.imageResource = R.drawable.ic_like_b_check
        } else {
            aiv_like.imageResource = R.drawable.ic_like_b_normal
        }
    }

    override fun onClick2(view: View?) {
        when (view) {
            aiv_like -> {
                // A guest gets a toast and the login screen, tagged "like". The icon and isLike
                // are left unchanged.
                if (!UserSessionManager.isLoggedIn) {
                    ToastUtil.show2(UserSessionManager.context.getString(R.string.login_first))
                    LoginNavigator.goToLogin(UserSessionManager.context, "like")
                    return
                }
                // The change is optimistic: the icon and state flip before the server answers. For
                // example, isLike 1 shows the normal icon and sends doArticleLike(0).
                isLike = if (isLike == 1) {
                    aiv_like.imageResource = R.drawable.ic_like_b_normal
                    0
                } else {
                    aiv_like.imageResource = R.drawable.ic_like_b_check
                    1
                }
                doArticleLike(isLike)
            }
            et_comment_content, fl_action_comment -> {
                if (!UserSessionManager.isLoggedIn) {
                    ToastUtil.show2(UserSessionManager.context.getString(R.string.login_first))
                    LoginNavigator.goToLogin(UserSessionManager.context, "comment")
                    return
                }
                // Resetting type to 1 makes the dialog a new comment rather than a leftover reply.
                type = 1
                showCommentDialog("")
            }
        }
    }


    fun showCommentDialog(replyText: String) {
        // Each call builds a new dialog and replaces the stored reference, so onDestroy only sees
        // the latest one.
        bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetStyle)
        val dialogContentView = LayoutInflater.from(this).inflate(R.layout.comment_replay_layout, null)
        val tvName = dialogContentView.findViewById<TextView>(com.aliyun.demo.R.id.tv_name)
        val tv_send = dialogContentView.findViewById<TextView>(R.id.tv_send)
        val et_cotent = dialogContentView.findViewById<EditText>(R.id.et_cotent)
        if (type == 1) {
            tvName.text = getString(R.string.post_comment)
        } else {
            tvName.text = replyText
        }
        // Send stays disabled until there is text. For example, a tempComment of "hi" is restored
        // with the cursor at 2 and Send enabled.
        tv_send.isEnabled = false
        if (!TextUtils.isEmpty(tempComment)) {
            et_cotent.setText(tempComment)
            et_cotent.setSelection(tempComment.length)
            tv_send.isEnabled = true
        }
        bottomSheetDialog!!.setContentView(dialogContentView)
        // The send listener, text watcher and dismiss listener are each given the dialog's
        // EditText to work with.
        tv_send.setOnClickListener(CommentSendClickListener2(this, et_cotent))
        et_cotent.addTextChangedListener(CommentTextWatcher(et_cotent, tv_send))
        bottomSheetDialog!!.setOnDismissListener(CommentDismissListener(this, et_cotent))
        bottomSheetDialog!!.show()
    }

    override fun onLoginSucess() {
        super.onLoginSucess()
        refresh_layout?.apply {
            g()
        }
    }

    override fun onDestroy() {
        // A dialog still showing is dismissed before destruction so its window is not left
        // attached to a finished activity.
        bottomSheetDialog?.apply {
            if (isShowing) {
                dismiss()
            }
        }
        super.onDestroy()
    }

    fun sendComment(content: String) {
        // A progress dialog is shown first. New comments and replies share CommentSubmitCallback.
        showMyProgressDialog()
        val jsonObject = JSONObject()
        jsonObject["article_id"] = articleId
        jsonObject["content"] = content
        HttpEngine.send(ServerConfig.ApiUrls.ARTICLE_REVIEW_SUBMIT_URL, "POST", jsonObject, CommentSubmitCallback(this))
    }

    fun getArticleReviews() {
        val jsonObject = JSONObject()
        jsonObject["article_id"] = articleId
        jsonObject["page"] = page
        jsonObject["rows"] = rows
        // Page 1 omits the timestamp. Later pages send the value stored in timestamp.
        if (page > 1) {
            jsonObject["timestamp"] = timestamp
        }
        HttpEngine.send(ServerConfig.ApiUrls.ARTICLE_REVIEW_LIST_URL, "POST", jsonObject, AllCommentListCallback(this))
    }

    /**
     * A reply is keyed by review_id and to_uid instead of article_id, and is posted to the reply
     * URL.
     */
    fun sendReview(content: String, reviewId: String, toUid: String) {
        showMyProgressDialog()
        val jsonObject = JSONObject()
        jsonObject["review_id"] = reviewId
        jsonObject["content"] = content
        jsonObject["to_uid"] = toUid
        HttpEngine.send(ServerConfig.ApiUrls.ARTICLE_REVIEW_SUBMIT_REPLY_URL, "POST", jsonObject, CommentSubmitCallback(this))
    }

    override fun onBackPressed() {
        // Without this branch setResult is never called, so the caller gets Android's default
        // cancelled result.
        if (isResultOk) {
            val intent = Intent()
            intent.putExtra("is_like", isLike)
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }

    fun doArticleLike(like: Int) {
        val jsonObject = JSONObject()
        jsonObject["article_id"] = articleId
        jsonObject["like"] = like
        // Unlike the POST calls above, this uses a GET with the JSON as parameters. The callback
        // is given the like value that was sent.
        HttpEngine.get(ServerConfig.ApiUrls.ARTICLE_LIKE_URL).setParams(jsonObject).execute(AllCommentLikeCallback(this, like))
    }
}
