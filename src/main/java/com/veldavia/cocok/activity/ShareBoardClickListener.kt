/*
 * Handles a choice on the article share board of ArticleDetailsActivity. The platform keyword
 * picks the action: remove the article from recommendations, delete it, copy the share link, share
 * a link through the Facebook dialog, or share the article image through WhatsApp or ShareAction.
 * Every branch then logs a share_click event and calls trigger("2") on the activity.
 */
package com.veldavia.cocok.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import com.facebook.CallbackManager
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.veldavia.cocok.R
import com.veldavia.cocok.core.AnalyticsEvents
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.shareboard.SnsPlatform
import com.umeng.socialize.utils.ShareBoardlistener
import com.veldavia.cocok.utils.ToastUtil

class ShareBoardClickListener(private val activity: ArticleDetailsActivity) : ShareBoardlistener {
    override fun onclick(
        platform: SnsPlatform,
        share_media: SHARE_MEDIA
    ) {
        // Stored before any branch runs, so later share steps on the activity use this platform.
        activity.shareMedia=share_media
        var mKeyword = platform.mKeyword
        // "dislike" and "delete" match case-sensitively; the other keywords are compared ignoring
        // case.
        if (mKeyword == "dislike") {
            activity.cancelRecommended(activity.articleId)
        } else if (platform.mKeyword == "delete") {
            activity.delArticle(activity.articleId)
        } else if (platform.mKeyword.equals("fzlj", true)){
            val cm = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copy and Facebook both append "&add_product=indonesia" to share_url, so a share_url
            // ending in "?id=5" becomes "?id=5&add_product=indonesia".
            cm.primaryClip=ClipData.newPlainText("fzlj_url","${activity.articleDetailBean!!.share_url}&add_product=indonesia")
            ToastUtil.show2(activity.getString(R.string.copy_success))
            // The event reports this branch as "copylink"; every other branch reports the keyword
            // as given.
            mKeyword = "copylink"
        }else if (platform.mKeyword.equals("facebook", true)) {
            // A fresh CallbackManager is stored on the activity for each Facebook share, and
            // ShareCallback is registered with it for the dialog's result.
            activity.callbackManager = CallbackManager.Factory.create()
            ShareDialog(activity).apply {
                registerCallback(activity.callbackManager, ShareCallback())
                // R.string.quote is filled with the title, the suffixed link and the download-link
                // text, in that order.
                val quote = String.format(activity.getString(R.string.quote),activity.articleDetailBean!!.title,"${activity.articleDetailBean!!.share_url}&add_product=indonesia",activity.getString(R.string.download_link))

                val build = ShareLinkContent.Builder().setContentUrl(Uri.parse("${activity.articleDetailBean!!.share_url}&add_product=indonesia"))
                .setQuote(quote).build()
                show(build)
            }
        } else if (platform.mKeyword.equals("whatsapp", true)) {
            // Without an existing share file, WhatsApp and the generic branch first build the share
            // image (viewConversionBitmap); ShareResultHandler then shares it.
            if (activity.shareFileImage != null && activity.shareFileImage!!.exists()) {
                activity.openWhatsApp()
            } else {
                activity.viewConversionBitmap()
            }
        } else{
            if (activity.shareFileImage != null && activity.shareFileImage!!.exists()) {
                // Generic platforms share the file through ShareAction using activity.shareMedia.
                val shareAction = ShareAction(activity)
                    .setPlatform(activity.shareMedia).setCallback(ArticleDetailsActivity.CustomShareListenner())
                shareAction.withMedia(UMImage(activity, activity.shareFileImage))
                shareAction.share()
            } else {
                activity.viewConversionBitmap()
            }
        }
        val eventParams = HashMap<String, String>()
        eventParams["sharePlatform"] = mKeyword
        // articleId and title are added only when articleDetailBean is set; sharePlatform is
        // always present.
        activity.articleDetailBean?.let {
            eventParams["articleId"] = it.article_id
            eventParams["title"] = it.title
        }
        AnalyticsEvents.trackEvent(
            "share_click",
            eventParams
        )
        activity.trigger("2")
    }
}
