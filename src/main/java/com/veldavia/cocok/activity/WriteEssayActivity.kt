/*
 * Runs an article editor screen with a title, a category, a row of head images and a rich-text
 * body made of text boxes, images and product cards. The body can start empty, come from a local
 * draft, or come from a fetched article. Saving (articleUpdateType 1) and publishing
 * (articleUpdateType 2) share one path. Head images are rebuilt into headImageMap, and local ones
 * are compressed into the tempImage cache folder. getOssPolicy then hands off to
 * OssPolicyCallback. uploadFiles, reachable from outside through uploadWithPolicy, sends local
 * images, and updateArticle either stores a draft or posts the article. Server replies go to
 * separate callback classes that receive this activity, which is why several fields are public.
 * Picker, product-card and permission results come back keyed by the request codes held in fields.
 */
package com.veldavia.cocok.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import com.alibaba.fastjson.JSONObject
import com.alibaba.sdk.android.oss.OSSClient
import com.veldavia.cocok.R
import com.veldavia.cocok.adapter.WriteEssayHeadAdapter
import com.veldavia.cocok.application.MyApplication
import com.veldavia.cocok.base.BaseActivity
import com.veldavia.cocok.bean.DraftsBoxBean
import com.veldavia.cocok.bean.RichEditBean
import com.veldavia.cocok.db.DraftsDb
import com.veldavia.cocok.dialog.SimpleDialog
import com.veldavia.cocok.core.AppEvent
import com.veldavia.cocok.net.HttpEngine
import com.veldavia.cocok.net.ServerConfig
import com.veldavia.cocok.upload.ImageDisplayer
import com.veldavia.cocok.upload.OssUploader
import com.veldavia.cocok.utils.BitmapUtil
import com.veldavia.cocok.utils.ClickUtils
import com.veldavia.cocok.utils.DateUtil
import com.veldavia.cocok.utils.ListUtils
import com.veldavia.cocok.utils.LocationUtils
import com.veldavia.cocok.utils.MatisseImageLoader
import com.veldavia.cocok.utils.SoftKeyboardWatcher
import com.veldavia.cocok.utils.ToastUtil
import com.veldavia.cocok.widgets.BottomListDialog
import com.veldavia.cocok.widgets.ProgressImageView
import com.veldavia.cocok.widgets.richeditview.RichTextEditor
import com.tbruyelle.rxpermissions2.RxPermissions
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_write_essay_layout.*
import org.greenrobot.eventbus.EventBus
import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.StringReader

/**
 * 编辑文章
 */
class WriteEssayActivity : BaseActivity() {


    companion object {
        const val productCardUrlKey = "PRODUCT_CARD_URL_KEY"
        const val productCardLinkUrlKey = "PRODUCT_CARD_LINK_URL_KEY"
        const val headUrlsKey = "headUrls"
        const val needKey = "need"
        const val draftKey = "draft"
        const val draftBeanKey = "draftBean"

        /**
         * Returns whatever ossClient currently holds, which may be null before a client has been
         * assigned.
         */
        @JvmStatic
        fun getOssPolicyFromActivity(activity: WriteEssayActivity): OSSClient? = activity.ossClient

        @JvmStatic
        fun getCategoryIdFromActivity(activity: WriteEssayActivity): String = activity.categoryId

        @JvmStatic
        fun getCategoryNameFromActivity(activity: WriteEssayActivity): String = activity.categoryName

        /**
         * Starts an upload using the bucket and endpoint stored on the activity. A null client
         * makes uploadFiles dismiss the progress dialog and stop.
         */
        @JvmStatic
        fun uploadWithPolicy(activity: WriteEssayActivity, client: OSSClient?) = activity.uploadFiles(client, activity.mBucket, activity.endpoint)
    }

    /**
     * Request codes for startActivityForResult. onActivityResult tells the head-image picker
     * (1001), the body album (1002) and the product-card screen (1003) apart by these values.
     */
    private val openMatisseHeadCode = 1001
    private val openAlbumCode = 1002
    private val addProductCode = 1003
    private val openMatisseCode = 1004
    private val compressSizeLimit: Long = 102400L
    /**
     * maxImageCount caps images in the body. lastImageCount is recalculated before each album
     * opening as the room left. For example, 12 body images leave 15 - 12 = 3.
     */
    private val maxImageCount = 15
    private val maxHeadImageCount = 9
    private var lastImageCount = 15
    /**
     * Set to 1 by Save and to 2 by Publish just before the pipeline starts. updateArticle reads it
     * to choose between storing locally and posting, and also sends it as "type".
     */
    var articleUpdateType = -1
    var categoryId = ""
    var categoryName = ""
    private var articleId = ""
    private var currentSelectIndex = -1
    var endpoint = ""
    var mBucket = ""
    private lateinit var bitmapUtil: BitmapUtil
    private lateinit var externalStorageDirectory: File
    private lateinit var topImageFile: File
    /**
     * Holds both remote http(s) URLs and local file paths in display order. getHeadImages
     * separates the two kinds by checking for the URL scheme.
     */
    var headUrls: ArrayList<String> = ArrayList()
    /**
     * Keyed by the position in headUrls. It is rebuilt by every getHeadImages call, and
     * getHeadImagesUrl reads it back in key order.
     */
    var headImageMap: HashMap<Int, ProgressImageView> = HashMap()
    val titleMaxLength = 100
    var draftsBoxBean = DraftsBoxBean()
    var isDrafts = false
    var isFail = false
    var disposable: Disposable? = null
    var bottomListDialog: BottomListDialog? = null
    var imageCount = 0
    private var contentHeight = 0
    private var simpleDialog: SimpleDialog? = null
    var ossClient: OSSClient? = null
    /**
     * Tracks whether the title field has focus, so the keyboard watcher can keep the formatting
     * toolbar hidden while the title is being typed.
     */
    var titleFocus = false
    var needResult = false
    /**
     * uploadFiles resets currentUploadImageCount to 0 and sets uploadCount to the number of images
     * it queues, so that progress can be compared against the total.
     */
    var currentUploadImageCount = 0
    var uploadCount = 0
    var writeEssayHeadAdapter: WriteEssayHeadAdapter? = null

    /**
     * Reads the launch extras. The draft bean is read only when the draft flag is set; otherwise
     * draftsBoxBean stays the empty instance created at construction.
     */
    override fun getParams(intent: Intent?) {
        intent?.let {
            isDrafts = it.getBooleanExtra(draftKey, false)
            if (isDrafts) {
                draftsBoxBean = it.getParcelableExtra(draftBeanKey)
            }
            isFail = it.getBooleanExtra("isFail", false)
            articleId = it.getStringExtra("article_id")
            headUrls = it.getStringArrayListExtra(headUrlsKey)
            needResult = it.getBooleanExtra(needKey, false)
        }

    }

    override fun getPageTitle(): String = getString(R.string.write_essay_title)

    override fun getLayoutId(): Int = R.layout.activity_write_essay_layout

    override fun initView() {

        tv_page_title.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        tv_publish.setOnClickListener(this)
        rl_category.setOnClickListener(this)
        tv_category.setOnClickListener(this)
        tv_add_pic.setOnClickListener(this)
        tv_add_product.setOnClickListener(this)
        tv_save.setOnClickListener(this)

        // An article opened with isFail gets no Save button, so only Publish is offered.
        if (isFail) {
            tv_save.visibility = View.GONE
        } else {
            tv_save.visibility = View.VISIBLE
        }

        bitmapUtil = BitmapUtil(this)
        // Compressed head images are written into this cache subfolder, and delTempFile removes
        // the whole folder in onDestroy.
        externalStorageDirectory = File(MyApplication.getCacheDirectory(), "tempImage")
        if (!externalStorageDirectory.exists()) {
            externalStorageDirectory.mkdirs()
        }
        var layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        headList.layoutManager = layoutManager
        // The adapter shares the headUrls list itself, so removing or adding entries here followed
        // by notifyDataSetChanged is enough to refresh the row.
        writeEssayHeadAdapter = WriteEssayHeadAdapter(headUrls, object : WriteEssayHeadAdapter.HeadClickListener {
            @SuppressLint("CheckResult")
            override fun onHeadClicked(position: Int) {
                // Storage permission is asked for on each head tap. The picker opens only when
                // every requested permission is granted, and a toast is shown on refusal or if
                // opening the picker throws.
                RxPermissions(this@WriteEssayActivity)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe {
                            if (it) {
                                try {
                                    currentSelectIndex = position
                                    openMatisseImage(1, openMatisseHeadCode)
                                } catch (e: Exception) {
                                    ToastUtil.show2(getString(R.string.storage_permissions))
                                }
                            } else {
                                ToastUtil.show2(getString(R.string.storage_permissions))
                            }
                        }
            }

        }, object : WriteEssayHeadAdapter.HeadDeleteListener {
            override fun onDeleteClicked(position: Int) {
                // Removes the entry from the list the adapter shows, so the next getHeadImages
                // call no longer includes it.
                headUrls.removeAt(position)
                writeEssayHeadAdapter!!.notifyDataSetChanged()
            }

        })
        headList.adapter = writeEssayHeadAdapter
        SoftKeyboardWatcher.attach(this).addListener(object : SoftKeyboardWatcher.SoftKeyboardListener {
            override fun onSoftKeyboardClosed() {
                findViewById<RelativeLayout>(R.id.toolBar).visibility = View.GONE
            }

            // The toolbar appears only when the keyboard opens for the body. With the title
            // focused it stays hidden, and it is always hidden when the keyboard closes.
            override fun onSoftKeyboardOpened(keyboardSize: Int) {
                if (!titleFocus) {
                    findViewById<RelativeLayout>(R.id.toolBar).visibility = View.VISIBLE
                } else {
                    findViewById<RelativeLayout>(R.id.toolBar).visibility = View.GONE

                }
            }
        })
        et_title.onFocusChangeListener = View.OnFocusChangeListener { view, b ->
            titleFocus = b
        }
        et_title.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Save and Publish are enabled only while the trimmed title is non-empty. An alpha of
            // 0.2 marks them as disabled; a title of only spaces counts as empty.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    tv_save.isEnabled = true
                    tv_save.alpha = 1.0f
                    tv_publish.isEnabled = true
                    tv_publish.alpha = 1.0f
                } else {
                    tv_save.isEnabled = false
                    tv_save.alpha = 0.2f
                    tv_publish.isEnabled = false
                    tv_publish.alpha = 0.2f
                }
            }

        })
        et_title.addTextChangedListener(WriteEssayTitleWatcher(this))

        requestPermission()
    }

    /**
     * Asks for coarse location without waiting for the answer. The 102 result falls through to the
     * superclass, and updateArticle later adds an address only if LocationUtils reports a usable
     * fix.
     */
    private fun requestPermission(): Boolean {
        var granted = true
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            granted = false
            ActivityCompat.requestPermissions(this,
                    arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
                    102)
        }
        return granted
    }

    /**
     * Categories are always requested. The body is then filled from the draft if one was passed,
     * otherwise from the server when an article id exists, and otherwise left empty.
     */
    override fun getDataFromServer() {
        showMyProgressDialog()
        getEssayCategory()

        if (isDrafts && draftsBoxBean != null) {
            showDraftData()
        } else if (!TextUtils.isEmpty(articleId)) {
            getArticle()
        }
    }

    private fun getEssayCategory() {
        var api = ServerConfig.ApiUrls.ARTICLE_CATEGORY_URL
        val postJson = JSONObject()
        HttpEngine.get(api).params(postJson)
                .enqueue(EssayCategoryCallback(this))
    }

    override fun initData() {
    }

    override fun bindData2View() {
    }

    /**
     * Publish runs checkInput before compressing anything. Save only requires a title, and it
     * skips compression and upload steps that have nothing to process.
     */
    override fun onClick2(v: View?) {
        if (v == tv_publish) {
            if (ClickUtils.isNotFastClick()) {
                articleUpdateType = 2
                if (checkInput()) {
                    compressHeadImage()
                }
            }
        } else if (v == rl_category || v == tv_category) {
            bottomListDialog?.show()
            bottomListDialog?.loadCategories()
        } else if (v == tv_add_pic) {
            // The album opens only while the body holds fewer than 15 images. At 15 a toast states
            // the limit.
            imageCount = richTextEditor.imageCountNum
            lastImageCount = maxImageCount - imageCount
            if (imageCount < maxImageCount) {
                openAlbum()
            } else {
                ToastUtil.show2(getString(R.string.mast_select_pic) + maxImageCount)
            }
        } else if (v == tv_add_product) {
            startActivityForResult(Intent(this, AddProductCardActivity::class.java), addProductCode)
        } else if (v == tv_save) {
            if (ClickUtils.isNotFastClick()) {
                articleUpdateType = 1
                var title = et_title.text.toString()
                if (!TextUtils.isEmpty(title.trim())) {
                    // Calling getHeadImages here also refills headImageMap, which updateArticle
                    // needs for head_pic even when no local head image exists.
                    var headList = getHeadImages()
                    if (headList.isNotEmpty()) {
                        compressHeadImage()
                    } else {
                        // With no local head images, the body's images alone decide the route:
                        // upload through the OSS token when there are any, otherwise save at once.
                        var images = richTextEditor.childImageView as ArrayList<ProgressImageView>
                        if (!ListUtils.isEmpty(images)) {
                            showMyProgressDialog()
                            getOssPolicy()
                        } else {
                            showMyProgressDialog()
                            updateArticle()
                        }
                    }

                } else {
                    ToastUtil.show2(getString(R.string.enter_title_tip))
                }
            }
        }
    }

    //压缩头像
    @SuppressLint("CheckResult")
    private fun compressHeadImage() {
        // Compresses every local head image, then calls getOssPolicy exactly once after the last
        // callback. Success and error both count. For example, with 3 local images where one
        // fails, the third callback brings the count to 3 and triggers the token request; the
        // failed image keeps its original path.
        showMyProgressDialog()
        var currentCompressCount = 0
        var headList = getHeadImages()
        if (headList.isNotEmpty()) {
            var totalCount = headList.size
            for (index in 0 until totalCount) {
                var progressImageView = headList[index]
                // The views compressed here are the same objects stored in headImageMap, so the
                // updated locationPath and imageName are what uploadFiles later reads.
                val file = File(progressImageView.locationPath)
                //新压缩文件的名称
                val newFileName = "cocok_" + System.currentTimeMillis() + "_" + file.name
                val compressFile = File(externalStorageDirectory, newFileName)
                BitmapUtil(this).compressFileIfNeeded(file, 102400L,
                        10, compressFile, true, object : BitmapUtil.CompressCallback {
                    override fun onStart() {
                    }

                    override fun onSuccess(compressFile: File) {
                        currentCompressCount++
                        progressImageView.locationPath = compressFile.path
                        progressImageView.imageName = compressFile.name
                        if (currentCompressCount == totalCount) {
                            getOssPolicy()
                        }
                    }

                    override fun onError(type: Int) {
                        currentCompressCount++
                        if (currentCompressCount == totalCount) {
                            getOssPolicy()
                        }
                    }

                })
            }
        } else {
            getOssPolicy()
        }

    }

    //获取头部图片，返回需要压缩上传的本地图片
    private fun getHeadImages(): ArrayList<ProgressImageView> {
        headImageMap.clear()
        var count = headUrls.size
        var progressImageViews = ArrayList<ProgressImageView>()
        for (index in 0 until count) {
            var imageUrl = headUrls[index]
            val progressImageView = ProgressImageView(this)
            progressImageView.index = index
            if (imageUrl.contains("https://") || imageUrl.contains("http://")) {
                progressImageView.url = imageUrl
            } else {
                progressImageView.locationPath = imageUrl
                progressImageViews.add(progressImageView)
            }
            headImageMap[index] = progressImageView
        }
        return progressImageViews
    }

    //获取这样一个url链接　9f56a4c0ccb54176a2ad0d58af863a4.jpg,9f56a4c0ccb54176a2ad0d58af863a5
    private fun getHeadImagesUrl(): String {
        // Joins each view's url in ascending index order with commas. Keys {1, 0} give
        // "url0,url1". The result is empty when headUrls or the map is empty.
        val headImageBuilder = StringBuilder()
        if (headUrls.isNotEmpty() && headImageMap.isNotEmpty()) {
            var ids = headImageMap.keys.toIntArray()
            ids.sort()
            for (id in ids) {
                if (!TextUtils.isEmpty(headImageBuilder.toString()))
                    headImageBuilder.append(",")
                headImageBuilder.append((headImageMap[id] as ProgressImageView).url)
            }
        }
        return headImageBuilder.toString()
    }

    /**
     * Loads an existing article for editing. ArticleDetailCallback2 receives the reply along with
     * this activity.
     */
    private fun getArticle() {
        if (TextUtils.isEmpty(articleId))
            return
        var api = ServerConfig.ApiUrls.ARTICLE_GET_URL
        val postJson = JSONObject()
        postJson["article_id"] = articleId
        HttpEngine.get(api).params(postJson)
                .enqueue(ArticleDetailCallback2(this))
    }

    /**
     * Hides the keyboard from whichever view currently has focus, and does nothing when no view is
     * focused.
     */
    private fun closeSoftKeyInput() {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (inputMethodManager.isActive && null != this.currentFocus) {
            val view = this.currentFocus
            inputMethodManager.hideSoftInputFromWindow(view!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * Requests focus on the editor and shows input only while the input method reports inactive,
     * so an already open keyboard is left alone.
     */
    private fun openSoftKeyInput() {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val editText = findViewById<RichTextEditor>(R.id.richTextEditor)
        if (!inputMethodManager.isActive && null != editText) {
            editText.requestFocus()
            inputMethodManager.showSoftInputFromInputMethod(editText.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    private fun showDraftData() {
        // Restores the fields one by one and skips empty values. Head pictures are split on commas
        // and appended to headUrls.
        draftsBoxBean?.let {
            if (!TextUtils.isEmpty(it.category_id)) {
                categoryId = it.category_id
                bottomListDialog?.setSelectedCategory(categoryId)
            }
            if (!TextUtils.isEmpty(it.category_name)) {
                categoryName = it.category_name
                tv_category.text = categoryName
            }

            if (!TextUtils.isEmpty(it.head_pic)) {
                val headUrl = it.head_pic.split(",")
                headUrls.addAll(headUrl)
                writeEssayHeadAdapter!!.notifyDataSetChanged()
            }

            if (!TextUtils.isEmpty(it.title)) {
                et_title.setText(it.title)
            }

            if (!TextUtils.isEmpty(it.content)) {
                // The content is posted to the editor's queue instead of being applied at once.
                // DraftApplyRunnable receives the draft and this activity.
                richTextEditor.post(DraftApplyRunnable(it, this))
            }
        }

    }

    /**
     * Publish rules: a category, at least one head image, a trimmed title of at least 10
     * characters, and body data between 100 and 30000 characters inclusive. The body length counts
     * the "^" separators and image URLs, so a body of 98 text characters plus one image URL can
     * pass.
     */
    private fun checkInput(): Boolean {
        if (TextUtils.isEmpty(categoryId)) {
            ToastUtil.show2(getString(R.string.select_category_tip))
            return false
        }
        if (headUrls.size == 0) {
            ToastUtil.show2(getString(R.string.upload_head_tip))
            return false
        }

        val title = et_title.text.toString().trim()
        if (TextUtils.isEmpty(title)) {
            ToastUtil.show2(getString(R.string.enter_title_tip))
            return false
        }
        if (title.length < 10) {
            ToastUtil.show2(getString(R.string.title_last_tip))
            return false
        }

        val htmlContent = getRichEditData()

        if (!TextUtils.isEmpty(htmlContent)) {
            if (htmlContent.length < 100) {
                ToastUtil.show2(getString(R.string.text_last_tip))
                return false
            }
            if (htmlContent.length > 30000) {
                ToastUtil.show2(getString(R.string.text_max_tip))
                return false
            }
        } else {
            ToastUtil.show2(getString(R.string.enter_article_content_tip))
            return false
        }

        return true
    }

    private fun getOssPolicy() {
        var api = ServerConfig.ApiUrls.OSS_TOKEN_URL
        val postJson = JSONObject()
        HttpEngine.get(api).params(postJson)
                .enqueue(OssPolicyCallback(this))
    }

    /**
     * Serialises the editor into one string. Each segment contributes its text, otherwise its
     * imageUrl, otherwise its htmlUrl, and segments are joined with "^". For example, [text "Hi",
     * image "u.jpg", text "Bye"] gives "Hi^u.jpg^Bye". A segment with none of the three still adds
     * an empty slot between separators.
     */
    private fun getRichEditData(): String {
        val richEditor = findViewById<RichTextEditor>(R.id.richTextEditor)
        val data = richEditor.richTextData as ArrayList<RichEditBean>
        if (ListUtils.isEmpty(data)) {
            return ""
        }
        val sb = StringBuilder()
        val mCount = data.size
        for (i in 0 until mCount) {
            val dataBean = data[i]
            if (!TextUtils.isEmpty(dataBean.text)) {
                sb.append(dataBean.text)
            } else if (!TextUtils.isEmpty(dataBean.imageUrl)) {
                sb.append(dataBean.imageUrl)
            } else if (!TextUtils.isEmpty(dataBean.htmlUrl)) {
                sb.append(dataBean.htmlUrl)
            }
            if (i < data.size - 1) {
                sb.append("^")
            }
        }
        return sb.toString()
    }

    fun uploadFiles(client: OSSClient?, bucket: String, endPoint: String) {
        if (null == client) {
            dismissMyProgressDialog()
            return
        }
        currentUploadImageCount = 0
        val richEditor = findViewById<RichTextEditor>(R.id.richTextEditor)
        // The upload list starts from the editor's image views. Head entries join it only when
        // they have a local path, so remote head URLs are never uploaded again.
        val list = richEditor.childImageView as ArrayList<ProgressImageView>
        headImageMap.forEach {
            val progressImageView = it.value
            if (!TextUtils.isEmpty(progressImageView.locationPath)) {
                list.add(progressImageView)
            }
        }
        if (!ListUtils.isEmpty(list)) {
            uploadCount = list.size
            for (imageView in list) {
                // Each image gets its own ImageDisplayer and ImageUploadHandler bound to the main
                // looper, so upload feedback for that view reaches the UI thread.
                val displayer = ImageDisplayer(imageView,
                        this@WriteEssayActivity, ImageUploadHandler(this@WriteEssayActivity,
                        imageView, Looper.getMainLooper()))
                val ossUploader = OssUploader(client, bucket, endPoint, displayer)
                // Object keys are grouped by upload day, for example
                // appImg/<yyyyMMdd>/<imageName>.
                val currentDate = DateUtil.formatMillis(System.currentTimeMillis(), "yyyyMMdd")
                val upLoadPath = "appImg/$currentDate/${imageView.imageName}"
                ossUploader.upload(upLoadPath, imageView.locationPath)
            }
        } else {
            updateArticle()
        }
    }

    // articleUpdateType 为 1 时保存草稿到本地，否则提交到服务器
    fun updateArticle() {
        // Builds the request and copies the same values into draftsBoxBean, skipping empty ones,
        // so both the local draft and the server request see one set of values. The category name
        // is taken from the label's text rather than from the categoryName field.
        var title = et_title.text.toString().trim()
        var richContent = getRichEditData()
        var postJson = JSONObject()
        postJson["article_type"] = 1
        draftsBoxBean?.let {
            it.article_type = 1
        }
        if (!TextUtils.isEmpty(categoryId)) {
            postJson["category_id"] = categoryId
            draftsBoxBean.category_id = categoryId
        }
        var categoryName = tv_category.text.toString().trim()
        if (!TextUtils.isEmpty(categoryName)) {
            draftsBoxBean.category_name = categoryName
        }
        if (!TextUtils.isEmpty(getHeadImagesUrl())) {
            postJson["head_pic"] = getHeadImagesUrl()
            draftsBoxBean.head_pic = getHeadImagesUrl()
        }
        if (!TextUtils.isEmpty(title)) {
            postJson["title"] = title
            draftsBoxBean.title = title
        }
        if (!TextUtils.isEmpty(richContent)) {
            postJson["content"] = richContent
            draftsBoxBean.content = richContent
        }
        postJson["type"] = articleUpdateType
        if (!TextUtils.isEmpty(articleId)) {
            postJson["article_id"] = articleId
        }

        // An address is added only when the location state is "1". It is written longitude first,
        // as "lng,lat".
        LocationUtils.getLocationInfo(this)?.let {
            if (it.state == "1") {
                postJson["address"] = "${it.longitude},${it.latitude}"
                draftsBoxBean.address = "${it.longitude},${it.latitude}"
            }
        }

        // A draft is stored locally without any request, then the drafts list is told to refresh
        // and the screen closes with RESULT_OK. Any other type posts to the update endpoint, and
        // EssayReleaseCallback handles the reply.
        if (articleUpdateType == 1) {
            DraftsDb.saveDraft(draftsBoxBean as DraftsBoxBean)
            ToastUtil.show2(getString(R.string.release_article_draft))
            dismissMyProgressDialog()
            EventBus.getDefault().post(AppEvent.REFRESH_DRAFTS)
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            HttpEngine.send(ServerConfig.ApiUrls.ARTICLE_UPDATE_URL, "POST", postJson,
                    EssayReleaseCallback(this))
        }

    }

    /**
     * Without storage permission this only asks for it under code 107, and
     * onRequestPermissionsResult reopens the album once it is granted. lastImageCount, computed in
     * onClick2, is passed into the picker builder.
     */
    private fun openAlbum() {
        if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    107)

        } else {
            Matisse.from(this)
                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG), false, true)
                    .c(true)
                    .b(true)
                    .captureStrategy(CaptureStrategy(true, "com.veldavia.cocok.fileprovider", "my_images"))
                    .d(lastImageCount)
                    .b(resources.getDimensionPixelSize(R.dimen.grid_expected_size))
                    .e(1)
                    .thumbnailScale(0.85f)
                    .imageEngine(MatisseImageLoader())
                    .setOnSelectedListener { _, _ -> }
                    .d(true)
                    .c(10)
                    .a(true)
                    .setOnCheckedListener { }
                    .a(openAlbumCode)
        }

    }

    @SuppressLint("CheckResult")
    private fun openMatisseImage(selectCount: Int, requestCode: Int) {
        if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    108)

        } else {
            Matisse.from(this)
                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG), false, true)
                    .c(true)
                    .b(true)
                    .captureStrategy(CaptureStrategy(true, "com.veldavia.cocok.fileprovider", "my_images"))
                    .d(selectCount)
                    .b(resources.getDimensionPixelSize(R.dimen.grid_expected_size))
                    .e(1)
                    .thumbnailScale(0.85f)
                    .imageEngine(MatisseImageLoader())
                    .setOnSelectedListener { _, _ -> }
                    .d(true)
                    .c(10)
                    .a(true)
                    .setOnCheckedListener { }
                    .a(requestCode)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            // Picked head images are appended to headUrls. A result that does not cast to a list
            // of strings leaves the head row unchanged, and any exception shows a retry toast.
            if (requestCode == openMatisseCode || requestCode == openMatisseHeadCode) {//选择图片
                try {
                    var headPics = Matisse.b(data) as? ArrayList<String>
                    headPics?.let {
                        if (it.size > 0) {
                            headUrls.addAll(headPics)
                            writeEssayHeadAdapter?.notifyDataSetChanged()
                        }
                    }
                } catch (e: Exception) {
                    ToastUtil.show2(getString(R.string.try_again))
                }
            } else if (requestCode == openAlbumCode) {
                if (data != null) {
                    insertImageSync(data)
                }
            } else if (requestCode == addProductCode) {
                // A card is inserted only when the returned card URL is non-empty. Its link URL is
                // passed along unchecked.
                data?.let {
                    val cardUrl = it.getStringExtra(productCardUrlKey)
                    val cardLinkUrl = it.getStringExtra(productCardLinkUrlKey)
                    if (!TextUtils.isEmpty(cardUrl)) {
                        var editor = findViewById<RichTextEditor>(R.id.richTextEditor)
                        editor?.insertCard(cardUrl, cardLinkUrl)
                    }

                }
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun insertImageSync(data: Intent) {
        // Emits the result intent once. The callbacks run on the main thread because of observeOn,
        // so the editor can be changed inside onNext.
        Observable.create(object : ObservableOnSubscribe<Intent> {
            override fun subscribe(e: ObservableEmitter<Intent>) {
                e?.onNext(data)
            }

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Intent> {
                    override fun onComplete() {
                        closeSoftKeyInput()
                    }

                    override fun onSubscribe(d: Disposable) {
                        // The subscription is kept so that onDestroy can dispose of it.
                        disposable = d
                        openSoftKeyInput()
                    }

                    override fun onNext(t: Intent) {
                        var headPics = Matisse.b(t)
                        if (null != headPics && headPics.size > 0) {
                            for (i in headPics.indices) {
                                val selectedImagePath = headPics[i]
                                if (TextUtils.isEmpty(selectedImagePath)) {
                                    continue
                                }

                                val mSelect = File(selectedImagePath)
                                // Paths that are empty or no longer exist on disk are skipped, so
                                // one stale selection does not stop the rest from being inserted.
                                if (!mSelect.exists()) {
                                    continue
                                }
                                var options = BitmapFactory.Options()
                                // 设置为true,decodeFile不会分配空间，但是可计算出原始图片的长度和宽度，即opts.width和opts.height
                                options.inJustDecodeBounds = true
                                BitmapFactory.decodeFile(selectedImagePath, options)
                                // Only the bounds are decoded, so no pixels are loaded. outWidth
                                // is used to decide whether a blank text box follows the image.
                                var outWidth = options.outWidth

                                try {
                                    richTextEditor.insertBitmap(null, selectedImagePath)
                                    // Images wider than 800 pixels get an empty text box after
                                    // them at the editor's last index. Read or missing-file errors
                                    // skip just that image.
                                    if (outWidth > 800) {
                                        richTextEditor.insertEditText(richTextEditor.lastIndex, "")
                                    }
                                } catch (e: FileNotFoundException) {
                                    continue
                                } catch (e: IOException) {
                                    continue
                                }

                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                    }

                })
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            // 107 comes from openAlbum and 108 from openMatisseImage. A grant retries the same
            // picker, with 108 always reopening the single head-image picker; a refusal shows the
            // storage toast.
            107 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        openAlbum()
                    } catch (e: Exception) {
                        ToastUtil.show2(getString(R.string.storage_permissions))
                    }

                } else {
                    ToastUtil.show2(getString(R.string.storage_permissions))
                }
            }

            108 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        openMatisseImage(1, openMatisseHeadCode)
                    } catch (e: Exception) {
                        ToastUtil.show2(getString(R.string.storage_permissions))
                    }

                } else {
                    ToastUtil.show2(getString(R.string.storage_permissions))
                }
            }

            else -> {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    val hander: Handler = WriteEssayHandler(this)

    /**
     * With a non-blank title, back opens a dialog that asks about saving, and
     * WriteEssayDialogListener handles the choice. With a blank title, the screen closes directly.
     */
    override fun onBackPressed() {
        val title = et_title.text.toString()
        if (!TextUtils.isEmpty(title.trim())) {
            showSimpleDialog()
        } else {
            super.onBackPressed()
        }
    }

    private fun showSimpleDialog() {
        // The dialog is created once and reused for later back presses.
        if (null == simpleDialog) {
            simpleDialog = SimpleDialog(this@WriteEssayActivity,
                    WriteEssayDialogListener(this),
                    getString(R.string.save_article_tip))
        }
        simpleDialog?.show()
    }

    override fun onDestroy() {
        // Temp-file deletion starts first on its own thread. Subscriptions are then disposed of
        // and open dialogs dismissed before the superclass tears down the window.
        delTempFile()
        if (null != disposable) {
            if (!disposable!!.isDisposed) {
                disposable?.dispose()
            }
        }
        if (null != subsInsert) {
            if (!subsInsert!!.isDisposed) {
                subsInsert?.dispose()
            }
        }
        if (null != simpleDialog) {
            if (simpleDialog!!.isShowing) {
                simpleDialog?.dismiss()
            }
        }
        if (null != bottomListDialog) {
            if (bottomListDialog!!.isShowing) {
                bottomListDialog?.dismiss()
            }
        }
        super.onDestroy()
    }

    private fun delTempFile() {
        Thread { deleteDir(externalStorageDirectory) }.start()
    }

    private var subsInsert: Disposable? = null

    /**
     * Deletes depth first and stops at the first child that cannot be removed, returning false. On
     * full success it returns whether the directory itself was deleted.
     */
    private fun deleteDir(dir: File?): Boolean {
        if (dir != null && dir.isDirectory) {
            val children = dir.list()
            for (i in children.indices) {
                val success = deleteDir(File(dir, children[i]))
                if (!success) {
                    return false
                }
            }
        }
        return dir!!.delete()
    }

    fun showRichContent(html: String) {
        // Clearing first means the restored segments replace whatever the editor holds instead of
        // being appended after it.
        richTextEditor.clear()
        // The content is the "^"-joined segments getRichEditData writes; each becomes a text box,
        // an image or a card again, in order.
        Observable.create(TextLinesSource<String>(html)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RichTextObserver2(this))

    }

}
