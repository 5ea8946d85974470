/*
 * Fills the WriteEssayActivity editor from a fetched ArticleDetailBean, copying category, cover
 * images, title and body into the activity's fields and views. Each field is applied only when
 * non-empty, so a blank value leaves whatever the editor already holds. The body goes through
 * EssayContentRunnable, posted to the RichTextEditor. The progress dialog is dismissed in
 * handleData, onResponse and onFailure, so any of these that runs closes it.
 */
package com.veldavia.cocok.activity

import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import com.veldavia.cocok.R
import com.veldavia.cocok.bean.ArticleDetailBean
import com.veldavia.cocok.bean.BaseResponseBean
import com.veldavia.cocok.net.callback.JsonCallback2
import com.veldavia.cocok.widgets.richeditview.RichTextEditor
import okhttp3.Call
import java.io.IOException

class ArticleDetailCallback2(val activity: WriteEssayActivity) : JsonCallback2<ArticleDetailBean>() {
    override fun handleData(data: ArticleDetailBean) {
        if (!TextUtils.isEmpty(data.category_id)) {
            val categoryId = data.category_id
            activity.categoryId = categoryId
            // categoryId is set first because the dialog reads it back through
            // getCategoryIdFromActivity.
            activity.bottomListDialog
                    ?.setSelectedCategory(WriteEssayActivity.getCategoryIdFromActivity(activity))
        }

        if (!TextUtils.isEmpty(data.category_name)) {
            val categotyName = data.category_name
            activity.categoryName = categotyName
            activity.findViewById<TextView>(R.id.tv_category).text = WriteEssayActivity.getCategoryNameFromActivity(activity)
        }

        if (!TextUtils.isEmpty(data.head_pic)) {
            val headPicSting = data.head_pic
            // A value like "a.jpg,b.jpg" becomes two entries, appended after any URLs already in
            // headUrls.
            val headPics = headPicSting.split(",")
            activity.headUrls.addAll(headPics)
            activity.writeEssayHeadAdapter!!.notifyDataSetChanged()
        }

        if (!TextUtils.isEmpty(data.title)) {
            activity.findViewById<EditText>(R.id.et_title).setText(data.title)
        }

        if (!TextUtils.isEmpty(data.content)) {
            // Posted instead of run directly, so showRichContent runs later from the view's
            // message queue.
            activity.findViewById<RichTextEditor>(R.id.richTextEditor).post(EssayContentRunnable(this, data))
        }
        activity.dismissMyProgressDialog()
    }

    override fun onResponse(bean: BaseResponseBean?) {
        super.onResponse(bean)
        activity.dismissMyProgressDialog()
    }

    override fun onFailure(call: Call?, e: IOException?) {
        super.onFailure(call, e)
        activity.dismissMyProgressDialog()
    }

}
