/*
 * Shows one article by id and lets the user like it, collect it, comment on it, share it, and
 * delete or dislike it. handleIntent reads the id and flags, initViews wires the click targets and
 * shows a progress dialog, and initEvents starts the detail request and a trigger call. Server
 * replies go to callback objects that are each given this activity, while fields such as isLike,
 * isStore, reviewCount and articleDetailBean hold the page state. Sharing renders a layout with
 * the article title and a masked name into a bitmap, saves it as a JPEG in the disk cache, reports
 * the result through hander1, and openWhatsApp sends the saved file. On back press the like state
 * is handed to the caller through the result intent.
 */
package com.veldavia.cocok.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.support.design.widget.BottomSheetDialog
import android.support.v4.content.ContextCompat
import android.support.v4.content.FileProvider
import android.support.v7.widget.AppCompatImageView
import android.text.TextUtils
import android.util.Log
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.fastjson.JSONObject
import com.bigkoo.convenientbanner.holder.Holder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.facebook.CallbackManager
import com.veldavia.cocok.R
import com.veldavia.cocok.application.GlideHelper
import com.veldavia.cocok.application.MyApplication
import com.veldavia.cocok.base.BaseActivity
import com.veldavia.cocok.bean.ArticleDetailBean
import com.veldavia.cocok.bean.ReviewDetailBean
import com.veldavia.cocok.core.AnalyticsEvents
import com.veldavia.cocok.dialog.MyProgressDialog
import com.veldavia.cocok.navigation.LoginNavigator
import com.veldavia.cocok.net.HttpEngine
import com.veldavia.cocok.net.ServerConfig
import com.veldavia.cocok.utils.ClickUtils
import com.veldavia.cocok.utils.DateUtil
import com.veldavia.cocok.utils.ListUtils
import com.veldavia.cocok.utils.ScreenUtils2
import com.veldavia.cocok.utils.StringUtils
import com.veldavia.cocok.utils.ToastUtil
import com.veldavia.cocok.utils.UserSessionManager
import com.veldavia.cocok.widgets.CConvenientBanner3
import com.veldavia.cocok.widgets.OperationDialog
import com.veldavia.cocok.widgets.richeditview.RichTextView
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.shareboard.ShareBoardConfig
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedList

class ArticleDetailsActivity : BaseActivity() {
    /**
     * Becomes true when the like state changes here or comes back from the comment list, so that
     * onBackPressed returns RESULT_OK with the "like" extra.
     */
    var isResultOk = false
    /**
     * Set to true whenever the collect button toggles isStore.
     */
    var isCollectResultOk = false


    /**
     * Stays empty until handleIntent sets it, and getArticle does nothing while it is empty.
     */
    var articleId = ""
    /**
     * 1 means liked and 0 means not liked. The like button flips it, and a RESULT_OK from
     * AllCommentActivity overwrites it.
     */
    var isLike = 0
    /**
     * When this is 1 the comment area (area_commit) is shown, and any other value hides it. It
     * defaults to 1 when the intent lacks the extra.
     */
    var visibility = 1
    /**
     * When this is above 0, the comment button opens the full comment list; at 0 the tap is
     * forwarded to the comment input instead.
     */
    var reviewCount = 0
    /**
     * When this is 1, the share board gets a delete button; otherwise it gets a dislike button.
     */
    var isSelf = 0
    var isOfficial = 0
    var isAnim = true
    var shareMedia: SHARE_MEDIA? = null

    /**
     * Set in initViews to 15dp in pixels and subtracted from both sides of the screen width in
     * viewConversionBitmap. For example, at density 3 it is 45px, so a 1080px screen gives a share
     * width of 990px.
     */
    var margin = 0
    /**
     * Written by saveSahreBitmap and read by openWhatsApp, which returns early unless the file
     * exists.
     */
    var shareFileImage: File? = null
    val timeout: Long = 500
    var singleClickTime: Long = 0
    /**
     * Passed to the banner pages in initTopBanner.
     */
    var headUrls = ArrayList<String>()//轮播图片

    /**
     * Disposed in onDestroy if it is still active.
     */
    var disposable: Disposable? = null
    /**
     * Prefilled into a newly opened comment dialog; if it is non-empty, the send button starts
     * enabled.
     */
    var tempComment = "" //暂存的回复
    /**
     * A new dialog is built on every showCommentDialog call, and only the latest one is dismissed
     * in onDestroy.
     */
    var bottomSheetDialog: BottomSheetDialog? = null

    var isStore: Int = 0 //文章收藏状态

    /**
     * Receives every onActivityResult before the request codes are checked.
     */
    var callbackManager: CallbackManager? = null //facebook回调
    var articleDetailBean: ArticleDetailBean? = null
    /**
     * Read from KEY_SHARE (default true); it decides whether the share entry ll_edit is shown.
     */
    private var canShare: Boolean = true
    /**
     * Compared case-insensitively with comment author names to add the author label, and passed to
     * AllCommentActivity.
     */
    var author: String = ""
    /**
     * Created on the first showEditDialog call and reused after that.
     */
    private var detailOprationDialog: OperationDialog? = null


    /**
     * After a login the article is fetched again with isRefresh true, so the page reloads while
     * staying open.
     */
    override fun onLoginSuccess() {
        super.onLoginSuccess()
        getArticle(true)
    }

    /**
     * The Facebook callback manager sees every result. Only RESULT_OK results are acted on below.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callbackManager?.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // If the comment list returns data, its like value replaces isLike and isResultOk
                // is set so the back press passes it on. The article is re-fetched even when no
                // data came back.
                REQUEST_CODE_ALL_COMMENT -> {
                    if (data != null) {
                        isLike = data.getIntExtra(KEY_IS_LIKE, 0)
                        isResultOk = true
                    }
                    getArticle(true)
                }

                // For request code 502 with RESULT_OK, this page also finishes with RESULT_OK.
                502 -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

    /**
     * If the like state changed, it is returned under "like" before the page closes.
     */
    override fun onBackPressed() {
        if (isResultOk) {
            val intent = Intent()
            intent.putExtra("like", isLike)
            setResult(Activity.RESULT_OK, intent)
        }
        // 事件，文章详情页面返回
        articleDetailBean?.run {
            val props: MutableMap<String, String> = HashMap()
            props["origin"] = "article"
            props["webContentId"] = articleId
            if (!TextUtils.isEmpty(articleDetailBean!!.title)) {
                props["title"] = articleDetailBean!!.title
            }
            AnalyticsEvents.trackEvent("web_back_click", props)
        }
        finish()
    }


    /**
     * Picks the branch by comparing the clicked view with the views found by id, so each branch
     * runs only for that exact view instance.
     */
    override fun onClick2(v: View?) {
        when (v) {
            // A tap on the comment input sends a logged-out user to login with source "comment"; a
            // logged-in user gets the comment dialog.
            findViewById<TextView>(R.id.et_comment_content) -> {
                if (!UserSessionManager.isLoggedIn) {
                    ToastUtil.show2(UserSessionManager.context.getString(R.string.login_first))
                    LoginNavigator.goToLogin(UserSessionManager.context, "comment")
                } else {
                    showCommentDialog()
                }
            }

            findViewById<FrameLayout>(R.id.fl_action_comment) -> {
                if (reviewCount > 0) {
                    val intent = Intent(this, AllCommentActivity::class.java)
                    intent.putExtra(KEY_ARTICLE_ID, articleId)
                    intent.putExtra(KEY_IS_LIKE, isLike)
                    intent.putExtra(KEY_AUTHOR, author)
                    startActivityForResult(
                        intent,
                        REQUEST_CODE_ALL_COMMENT
                    )

                } else {
                    findViewById<TextView>(R.id.et_comment_content).performClick()
                }
            }

            // Always opens the full comment list, whatever reviewCount is. A RESULT_OK from it
            // comes back under REQUEST_CODE_ALL_COMMENT.
            findViewById<TextView>(R.id.tv_more_comment) -> {
                val intent = Intent(this, AllCommentActivity::class.java)
                intent.putExtra(KEY_ARTICLE_ID, articleId)
                intent.putExtra(KEY_IS_LIKE, isLike)
                intent.putExtra(KEY_AUTHOR, author)
                startActivityForResult(
                    intent,
                    REQUEST_CODE_ALL_COMMENT
                )
            }

            findViewById<AppCompatImageView>(R.id.aiv_like) -> if (ClickUtils.isNotFastClick()) {
                // Repeated quick taps are ignored, so the icon never drifts from what was sent.

                if (!UserSessionManager.isLoggedIn) {
                    ToastUtil.show2(UserSessionManager.context.getString(R.string.login_first))
                    LoginNavigator.goToLogin(UserSessionManager.context, "like")
                } else {
                    // The icon and isLike flip before the request is sent, so the screen shows the
                    // new state right away.
                    if (isLike == 1) {
                        isLike = 0
                        findViewById<AppCompatImageView>(R.id.aiv_like).setImageResource(R.drawable.ic_like_b_normal)
                    } else {
                        isLike = 1
                        findViewById<AppCompatImageView>(R.id.aiv_like).setImageResource(R.drawable.ic_like_b_check)
                    }
                    isResultOk = true
                    // 事件，点击点赞按钮
                    val props: MutableMap<String, String> = HashMap()
                    props["likeId"] = articleDetailBean!!.article_id
                    props["origin"] = "article"
                    props["likeAction"] = isLike.toString()
                    AnalyticsEvents.trackEvent("like_click", props)
                }
                // This call sits outside the login check, so a logged-out tap still sends a
                // request with the unchanged isLike value.
                doArticleLike(isLike)


            }

            findViewById<AppCompatImageView>(R.id.ic_action_collect) -> if (ClickUtils.isNotFastClick()) {
                // Collect state toggles locally the same way (1 stored, 0 not) before store()
                // reports it; quick repeat taps are ignored.
                if (isStore == 1) {
                    isStore = 0
                    findViewById<AppCompatImageView>(R.id.ic_action_collect).setImageResource(R.drawable.ic_collect_normal)
                } else {
                    isStore = 1
                    findViewById<AppCompatImageView>(R.id.ic_action_collect).setImageResource(R.drawable.ic_collect_check)
                }
                isCollectResultOk = true
                store(articleId, isStore)
            }


            // The share board opens only for a logged-in user, and fast repeat taps are dropped
            // first.
            findViewById<LinearLayout>(R.id.ll_edit) -> {

                if (ClickUtils.isNotFastClick()) {


                    if (!UserSessionManager.isLoggedIn) {
                        ToastUtil.show2(UserSessionManager.context.getString(R.string.login_first))
                        LoginNavigator.goToLogin(UserSessionManager.context, "like")
                    } else {
                        sharePlatform()
                    }

                }
            }
        }
    }

    /**
     * Cache-file cleanup is started before the super call. Afterwards the pending subscription is
     * disposed and any open dialogs are dismissed so they do not outlive the window.
     */
    override fun onDestroy() {
        delTempFile()

        super.onDestroy()

        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }

        if (bottomSheetDialog != null && bottomSheetDialog!!.isShowing) {
            bottomSheetDialog!!.dismiss()
        }

        if (myProgressDialog != null && myProgressDialog!!.isShowing) {
            myProgressDialog!!.dismiss()
        }
    }

    /**
     * Deletion runs on a new thread, so file IO stays off the main thread.
     */
    private fun delTempFile() {
        Thread(CacheFileDeleter(this)).start()
    }


    /**
     * The first load uses isRefresh false, and trigger type "1" is sent along with it.
     */
    override fun initEvents() {
        getArticle(false)
        trigger("1")
    }


    override fun initListeners() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_article_details_layout
    }

    override fun getPageTitle(): String {
        return getString(R.string.detail_article)

    }

    /**
     * Each extra falls back to its default when absent: visibility 1, share true, under-flag true.
     */
    override fun handleIntent(intent: Intent?) {
        if (intent != null) {
            articleId = intent.getStringExtra(KEY_ARTICLE_ID)
            visibility = intent.getIntExtra(KEY_VISIBILITY, 1)
            canShare = intent.getBooleanExtra(KEY_SHARE, true)
            isAnim = intent.getBooleanExtra(KEY_IS_UNDER, true)

        }
    }

    override fun initData() {

    }


    /**
     * Registers this activity as the click handler for every action view, then shows the progress
     * dialog before any data has arrived.
     */
    override fun initViews() {
        findViewById<TextView>(R.id.et_comment_content).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_more_comment).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.fl_action_comment).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.aiv_like).setOnClickListener(this)


        findViewById<AppCompatImageView>(R.id.ic_action_collect).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_edit).setOnClickListener(this)
        myProgressDialog = MyProgressDialog(this)
        myProgressDialog!!.show()

        if (visibility == 1) {
            findViewById<LinearLayout>(R.id.area_commit).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.area_commit).visibility = View.GONE
        }
        if (canShare) {
            findViewById<LinearLayout>(R.id.ll_edit).visibility = View.VISIBLE

        } else {
            findViewById<LinearLayout>(R.id.ll_edit).visibility = View.GONE

        }
        findViewById<LinearLayout>(R.id.ll_edit).setOnClickListener(this)
        // Image taps in the rich text go to PreviewLinkListener, and the article id is passed to
        // the view.
        findViewById<RichTextView>(R.id.richTextView).setOnRtImageClickListener(PreviewLinkListener(this))
        margin = ScreenUtils2.dpToPx(this, 15F).toInt()
        findViewById<RichTextView>(R.id.richTextView)?.setArticle_id(articleId)

        // Must run before any banner page is created, because TopBannerHolder sends touches to it;
        // reading this lateinit field earlier throws.
        gestureDetector = GestureDetector(this, DoubleTapListener(this))

    }

    lateinit var gestureDetector: GestureDetector //点击事件


    /**
     * 初始化轮播图
     */
    fun initTopBanner() {
        // The banner does not loop. Its indicator sits centred with a 5dp margin and uses the
        // unselected and selected round drawables in that order.
        findViewById<CConvenientBanner3<String>>(R.id.headImages).setPages(BannerHolderCreator(this), headUrls)
        findViewById<CConvenientBanner3<String>>(R.id.headImages).setCanLoop(false)
        findViewById<CConvenientBanner3<String>>(R.id.headImages).setIndicatorMargin(ScreenUtils2.dpToPx(this, 5F).toInt())
        findViewById<CConvenientBanner3<String>>(R.id.headImages).setIndicatorAlignment(CConvenientBanner3.IndicatorAlignment.CENTER_HORIZONTAL)
        findViewById<CConvenientBanner3<String>>(R.id.headImages)
            .setIndicatorImages(
                intArrayOf(
                    R.drawable.indicator_round_unselect,
                    R.drawable.indicator_round_select
                )
            )
    }


    /**
     * ShareResultHandler holds this activity to handle messages sent to it.
     */
    val hander: Handler = ShareResultHandler(this)


    /**
     * Returns silently if no share image has been saved. The FileProvider authority must match the
     * provider declared by the app, otherwise getUriForFile throws.
     */
    fun openWhatsApp() {
        if (shareFileImage == null || !shareFileImage!!.exists()) {
            return
        }

        try {
            val fileUri: Uri
            fileUri = FileProvider.getUriForFile(this, "com.veldavia.cocok.fileprovider", shareFileImage!!)


            val intent = Intent(Intent.ACTION_SEND)
            // The send intent is limited to the WhatsApp package, and any failure such as the app
            // not being installed is caught and ignored.
            intent.setPackage("com.whatsapp")
            intent.type = "image/*"
            intent.putExtra(android.content.Intent.EXTRA_STREAM, fileUri)
            startActivity(intent)
        } catch (e: Exception) {
        }

    }

    /**
     * The board lists WhatsApp and Instagram, a copy-link button keyed "fzlj", and either a delete
     * button (own article) or a dislike button. Clicks go to ShareBoardClickListener.
     */
    private fun sharePlatform() {
        val mShareBoardItemList = LinkedList<SHARE_MEDIA>()
        mShareBoardItemList.add(SHARE_MEDIA.WHATSAPP)
        mShareBoardItemList.add(SHARE_MEDIA.INSTAGRAM)
        val share = ShareAction(this).setDisplayList(*mShareBoardItemList.toTypedArray())
            .addButton(
                getString(R.string.umeng_socialize_text_fzlj_key),
                "fzlj",
                "umeng_socialize_copyurl",
                "umeng_socialize_copyurl"
            )

        if (isSelf == 1) {
            share.addButton(
                getString(R.string.umeng_socialize_del_key),
                "delete",
                "umeng_socialize_del",
                "umeng_socialize_del"
            )

        } else {
            share.addButton(
                getString(R.string.umeng_socialize_dislike_key),
                "dislike",
                "umeng_socialize_dislike",
                "umeng_socialize_dislike"
            )

        }

        share.setShareboardclickCallback(ShareBoardClickListener(this))
        // Hides the page indicator and sets the title, cancel text and colours before the board
        // opens.
        val config = ShareBoardConfig()
        config.setIndicatorVisibility(false)
        config.setTitleText(getString(R.string.share_title))
        config.setCancelButtonText(getString(R.string.share_cancle))
        config.setCancelButtonTextColor(ContextCompat.getColor(this, R.color.color_979A9F))
        config.setMenuItemTextColor(ContextCompat.getColor(this, R.color.text_color_normal))
        config.setTitleTextColor(ContextCompat.getColor(this, R.color.color_979A9F))
        config.setShareboardBackgroundColor(ContextCompat.getColor(this, R.color.color_white))
        share.open(config)

    }

    /**
     * Builds a fresh bottom sheet each time. The send button stays disabled until
     * CommentInputWatcher sees text, unless tempComment prefills the field with the cursor placed
     * at its end.
     */
    private fun showCommentDialog() {
        bottomSheetDialog = BottomSheetDialog(this@ArticleDetailsActivity, R.style.BottomSheetStyle)
        val view = LayoutInflater.from(this@ArticleDetailsActivity).inflate(R.layout.comment_replay_layout, null)
        val tv_name = view.findViewById<TextView>(R.id.tv_name)
        val tv_send = view.findViewById<TextView>(R.id.tv_send)
        val et_cotent = view.findViewById<EditText>(R.id.et_cotent)

        tv_name.text = getString(R.string.post_comment)
        tv_send.isEnabled = false

        if (!TextUtils.isEmpty(tempComment)) {
            et_cotent.setText(tempComment)
            et_cotent.setSelection(tempComment.length)
            tv_send.isEnabled = true
        }

        bottomSheetDialog!!.setContentView(view)

        // The send listener and the dismiss listener both get the input field, so they read its
        // text when they run.
        tv_send.setOnClickListener(CommentSendClickListener(this, et_cotent))

        et_cotent.addTextChangedListener(CommentInputWatcher(et_cotent, tv_send))

        bottomSheetDialog!!.setOnDismissListener(ContentDismissListener(this, et_cotent))
        bottomSheetDialog?.show()
    }

    /**
     * Builds the operation dialog with ArticleEditCallback once, then shows the same instance on
     * later calls.
     */
    private fun showEditDialog() {
        if (detailOprationDialog == null) {
            detailOprationDialog = OperationDialog(this, ArticleEditCallback(this))
        }
        detailOprationDialog?.show()

    }


    /**
     * 开启动画
     */
    fun startAnim() {
        // Each call adds a new Lottie view centred in fl_image, and LikeAnimatorListener receives
        // that view. Images are read from the lottieAnimation/likeImages assets folder.
        val animView = LottieAnimationView(this)
        val layoutParams = FrameLayout.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.CENTER
        //设置动画的形式，为json格式时，可以使用如下方法将json文件读取出来，赋值给Animation
        animView.imageAssetsFolder = "lottieAnimation/likeImages"//设置animation的资源目录，为了读取其中的image资源
        //设置动画形式
        animView.setAnimation("lottieAnimation/data.json")
        //设置背景颜色
        animView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_transparent))
        //设置动画所在的viewGroup
        findViewById<FrameLayout>(R.id.fl_image).addView(animView, layoutParams)
        //开始动画
        animView.playAnimation()
        animView.addAnimatorListener(LikeAnimatorListener(this@ArticleDetailsActivity, animView))//设置监听器
    }

    companion object {

        /**
         * Extra keys shared with the screens that open this activity and with AllCommentActivity.
         * REQUEST_CODE_ALL_COMMENT is 105.
         */
        const val KEY_ARTICLE_ID = "article_id"
        const val KEY_IS_UNDER = "isunder"
        const val KEY_IS_LIKE = "is_like"
        const val REQUEST_CODE_ALL_COMMENT = 105
        const val KEY_AUTHOR = "author"
        const val KEY_VISIBILITY = "visibility"
        const val KEY_SHARE = "share"
        const val KEY_IS_FAIL = "isFail"
    }

    /**
     * Inflates the share layout without a parent and fills it with the title and masked name.
     * Glide then loads head_pic as a bitmap into ShareImageTarget, which gets the layout and the
     * size to use.
     */
    fun viewConversionBitmap() {
        var viewWidth = ScreenUtils2.getScreenWidth(this)
        var viewHeight = ScreenUtils2.getScreenHeight(this)
        val inflater = LayoutInflater.from(this)
        val shareView = inflater.inflate(R.layout.image_share_layout, null)
        viewWidth -= margin * 2
        shareView.findViewById<TextView>(R.id.share_txt).setText(articleDetailBean!!.title)
        val name = articleDetailBean!!.name
        // maskString receives 3 and name.length - 4, for example 3 and 7 for an 11-character name.
        // A name shorter than four characters gives a negative second argument.
        shareView.findViewById<TextView>(R.id.share_id).setText(StringUtils.maskString(name, 3, name.length - 4))
        GlideHelper.getGlide(MyApplication.getContext())
            .asBitmap()
            .load(articleDetailBean?.head_pic)
            .into(ShareImageTarget(this, shareView.findViewById<AppCompatImageView>(R.id.share_image), shareView, viewWidth, viewHeight))
    }

    /**
     * Receives saveSahreBitmap's message: what 1 with the file's absolute path in obj, or what 0
     * on failure.
     */
    private val hander1: Handler = ArticleDetailsHandler(this)//保存图片
    /**
     * Does nothing without an id. Otherwise it shows the progress dialog and passes isRefresh to
     * ArticleDetailCallback3 along with this activity.
     */
    private fun getArticle(isRefresh: Boolean) {
        if (TextUtils.isEmpty(articleId)) {
            return
        }
        showMyProgressDialog()
        val params = JSONObject()
        params["article_id"] = articleId
        HttpEngine.request(ServerConfig.ApiUrls.ARTICLE_GET_URL)
            .params(params)
            .enqueue(ArticleDetailCallback3(this, isRefresh))

    }

    /**
     * Sent as GET with article_id; ArticleDislikeCallback handles the reply after the progress
     * dialog is shown.
     */
    fun cancelRecommended(articleId: String) {
        showMyProgressDialog()
        val params = JSONObject()
        params["article_id"] = articleId
        HttpEngine.send(
            ServerConfig.ApiUrls.ARTICLE_CANCEL_RECOMMENDED_URL,
            "GET",
            params,
            ArticleDislikeCallback(this)
        )
    }

    /**
     * Uses the key "articleId" rather than the "article_id" used by the other requests, and the
     * reply is ignored through IgnoringResponseCallback.
     */
    fun trigger(type: String) {
        val params = JSONObject()
        params["articleId"] = articleId
        params["type"] = type

        HttpEngine.send(
            ServerConfig.ApiUrls.ARTICLE_TRIGGER_URL,
            "POST",
            params,
            IgnoringResponseCallback()
        )
    }


    /**
     * TextLinesSource emits from the content on an IO thread, and RichTextObserver receives the
     * items on the main thread, where views can be touched.
     */
    fun showRichContent(content: String) {
        Observable.create(TextLinesSource<String>(content))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RichTextObserver(this))
    }

    /**
     * 展示评论内容
     */
    fun showCommentContent(reviewDetailBeanList: List<ReviewDetailBean>) {

        if (ListUtils.isEmpty(reviewDetailBeanList)) {
            return
        }
        findViewById<LinearLayout>(R.id.ll_comment_list).removeAllViews()
        for (i in reviewDetailBeanList.indices) {
            val reviewDetailBean = reviewDetailBeanList[i]

            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            val itemView =
                LayoutInflater.from(this@ArticleDetailsActivity).inflate(R.layout.item_comment_detail_layout, null)
            val tv_id = itemView.findViewById<TextView>(R.id.tv_id)
            val tv_content = itemView.findViewById<TextView>(R.id.tv_content)
            val tv_time = itemView.findViewById<TextView>(R.id.tv_time)
            val tv_like = itemView.findViewById<TextView>(R.id.tv_like)
            val tv_comment = itemView.findViewById<TextView>(R.id.tv_comment)
            val iv_icon = itemView.findViewById<AppCompatImageView>(R.id.iv_icon)


            // Each clickable part carries its review as a tag so that listeners can read which
            // review was tapped.
            tv_like.tag = reviewDetailBean
            tv_comment.tag = reviewDetailBean
            itemView.tag = reviewDetailBean


            if (!TextUtils.isEmpty(reviewDetailBean.avatar_file_url)) {


                GlideHelper.with(this)
                    .load(reviewDetailBean.avatar_file_url)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(iv_icon)
            }

            if (!TextUtils.isEmpty(reviewDetailBean.from_username)) {
                var userName = reviewDetailBean.from_username

                // In both branches the author label is added when the commenter's name equals
                // author, ignoring case.
                if(reviewDetailBean.from_is_official==1){//管理员
                        if(userName.equals(author,true)){
                            userName=reviewDetailBean.from_username+getString(R.string.author)
                        }
                }else{//普通成员

                    if(userName.equals(author,true)){
                        userName+=getString(R.string.author)
                    }
                }
                tv_id.text = userName
            }
            tv_content.text = reviewDetailBean.content
            tv_time.text = DateUtil.formatMillis(reviewDetailBean.review_time, "MM-dd HH:mm")


            var likeNum = reviewDetailBean.like_num
            // Shows the count only when it is above zero. For example, 12 shows "12", while 0
            // shows the like label.
            tv_like.text = if (likeNum > 0) {
                likeNum.toString()
            } else {
                getString(R.string.like)
            }

            tv_like.tag = reviewDetailBean
            // A review liked by the user (is_like 1) gets the primary colour and the checked icon;
            // anything else gets the grey normal look.
            if (reviewDetailBean.is_like == 1) {
                tv_like.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_s_check, 0, 0, 0)
            } else {
                tv_like.setTextColor(ContextCompat.getColor(this, R.color.color_979A9F))
                tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_s_normal, 0, 0, 0)
            }
            // 点评详情点赞
            tv_like.setOnClickListener(LikeClickListener(this, reviewDetailBean, tv_like))
            // Tapping the comment button or anywhere on the row opens the comment views through
            // listeners that each hold this activity.
            tv_comment.setOnClickListener(ViewAllCommentsClickListener(this))

            itemView.setOnClickListener(ViewAllCommentsButtonListener(this))


            findViewById<LinearLayout>(R.id.ll_comment_list).addView(itemView, layoutParams)

            // No gap is added after the last item.
            if (i != reviewDetailBeanList.size - 1) {
                val gapView = View(this)
                val gapParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtils2.dpToPx(MyApplication.getContext(), 10F).toInt()
                )
                gapView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_background))
                findViewById<LinearLayout>(R.id.ll_comment_list).addView(gapView, gapParams)

            }
        }
    }

    /**
     * 评论点赞请求
     */
    fun doReviewLike(reviewId: String, like: Int, imageView: View) {
        // Sends target_id and like, and ReviewLikeCallback receives the tapped view and the value
        // that was sent.
        val map = JSONObject()
        map["target_id"] = reviewId
        map["like"] = like
        HttpEngine.request(ServerConfig.ApiUrls.ARTICLE_REVIEW_LIKE_URL)
            .params(map)
            .enqueue(ReviewLikeCallback(this, imageView, like))
    }


    /**
     * 点赞
     */
    fun doArticleLike(likeType: Int) {
        // ArticleLikeCallback receives the like icon and the sent value, which the click handler
        // has already shown on screen.
        val params = JSONObject()
        params["article_id"] = articleId
        params["like"] = likeType
        HttpEngine.request(ServerConfig.ApiUrls.ARTICLE_LIKE_URL)
            .params(params)
            .enqueue(ArticleLikeCallback(this, findViewById<AppCompatImageView>(R.id.aiv_like), likeType))
    }

    /**
     * 发送评论
     */
    fun sendComment(content: String) {
        // The progress dialog is shown before the POST of article_id and content, and
        // CommentCallback handles the reply.
        showMyProgressDialog()

        val map = JSONObject()
        map["article_id"] = articleId
        map["content"] = content

        HttpEngine.send(
            ServerConfig.ApiUrls.ARTICLE_REVIEW_SUBMIT_URL,
            "POST",
            map,
            CommentCallback(this)
        )
    }

    /**
     * 删除文章
     */
    fun delArticle(articleId: String) {
        // ArticleCloseCallback handles the reply to the removal request.
        val params = JSONObject()
        params["article_id"] = articleId
        HttpEngine.request(ServerConfig.ApiUrls.ARTICLE_REMOVE_URL)
            .params(params)
            .enqueue(ArticleCloseCallback(this))
    }

    /**
     * Sends the already-toggled store value; the reply is dropped by SilentResponseCallback, so
     * the icon stays as set.
     */
    private fun store(articleId: String, store: Int) {
        val params = JSONObject()
        params["article_id"] = articleId
        params["store"] = store
        HttpEngine.request(ServerConfig.ApiUrls.ARTICLE_STORE_URL)
            .params(params)
            .enqueue(SilentResponseCallback())
    }

    /**
     * The current time in milliseconds makes each file name distinct, and the bitmap is written as
     * a JPEG at quality 70.
     */
    fun saveSahreBitmap(bmp: Bitmap) {
        val msg: Message = Message.obtain()
        val storeDirectory = MyApplication.getDiskCacheDir()
        val filename = "cocok_" + System.currentTimeMillis() + "_share.jpg"
        shareFileImage = File(storeDirectory, filename)
        var outStream: FileOutputStream? = null
        try {
            outStream = FileOutputStream(shareFileImage)
            bmp.compress(Bitmap.CompressFormat.JPEG, 70, outStream)
            outStream.flush()
        } catch (e: IOException) {
            e.printStackTrace()
            msg.what = 0
        } finally {
            // The finally block decides the final code: 1 whenever the file exists after closing,
            // even if writing threw earlier, and 0 otherwise, including when close throws.
            try {
                outStream?.close()
                if (shareFileImage != null && shareFileImage!!.exists()) {
                    msg.what = 1
                    msg.obj = shareFileImage?.absolutePath
                } else {
                    msg.what = 0
                }
            } catch (e: IOException) {
                e.printStackTrace()
                msg.what = 0
            }
        }
        // The message is delivered on hander1's looper, whatever thread this method was called on.
        hander1.sendMessage(msg);
    }

    /**
     * createView must run before UpdateUI, because UpdateUI reads the lateinit layout and a page
     * that was never created would throw.
     */
    class TopBannerHolder(var gestureDetector: GestureDetector) : Holder<String> {
        private lateinit var layout: View

        override fun UpdateUI(context: Context?, position: Int, data: String?) {
            // Loads the page's image URL into the imageView inside the created layout.
            Glide.with(context!!).load(data).into(layout.findViewById<ImageView>(R.id.imageView))
        }

        override fun createView(context: Context?): View {
            layout = LayoutInflater.from(context).inflate(R.layout.item_article_detail_head_layout, null)
            // 把轮播图上的触摸交给手势识别，用于双击点赞
            layout.setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }
            return layout
        }
    }

    /**
     * Only logs the error message for WhatsApp, Instagram and Twitter; the start, result and
     * cancel events do nothing.
     */
    class CustomShareListenner : UMShareListener {
        override fun onStart(platform: SHARE_MEDIA?) {
        }

        override fun onResult(platform: SHARE_MEDIA?) {
            if (platform == SHARE_MEDIA.WHATSAPP || platform == SHARE_MEDIA.INSTAGRAM || platform == SHARE_MEDIA.TWITTER) {
            }
        }

        override fun onError(platform: SHARE_MEDIA?, t: Throwable?) {
            if (platform == SHARE_MEDIA.WHATSAPP || platform == SHARE_MEDIA.INSTAGRAM || platform == SHARE_MEDIA.TWITTER) {
                if (t != null) {
                    Log.d("throw", "throw:" + t.message)
                }
            }
        }

        override fun onCancel(platform: SHARE_MEDIA?) {
        }
    }


}
