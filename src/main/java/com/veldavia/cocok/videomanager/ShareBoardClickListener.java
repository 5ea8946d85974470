/*
 * Acts on the share board entry the user picked, matched by the platform's keyword. One entry
 * copies the share link, others dislike or delete the current article, and three start a download
 * of the current video's VidSts source. The board is dismissed after every choice.
 */
package com.veldavia.cocok.videomanager;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.aliyun.player.source.VidSts;
import com.veldavia.cocok.R;
import com.veldavia.cocok.utils.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

class ShareBoardClickListener implements ShareBoardlistener {
    final AlivcVideoPlayView owner;

    ShareBoardClickListener(AlivcVideoPlayView owner) {
        this.owner = owner;
    }
    @Override
    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
        if (snsPlatform.mKeyword.equals("fzlj")) {
            ClipboardManager clipboardManager = (ClipboardManager) owner.context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clipboard receives shareUrl with "&add_product=indonesia" appended, which
            // assumes the URL already has a query string.
            ClipData clipData = ClipData.newPlainText("fzlj_url", owner.shareUrl + "&add_product=indonesia");
            clipboardManager.setPrimaryClip(clipData);
            ToastUtil.show2(owner.getResources().getString(R.string.copy_success));
        } else if (snsPlatform.mKeyword.equals("dislike")) {
            owner.dislikeArticle(owner.articleId);
        } else if (snsPlatform.mKeyword.equals("delete")) {
            // The more menu is closed before the delete request is sent.
            owner.dismissMoreMenu();
            owner.deleteArticle(owner.articleId);
        } else if (snsPlatform.mKeyword.equals("download")) {
            // The download path checks permission, creates the downloader on first use, and
            // prepares the source of the item at currentPosition; the whatsapp and instagram
            // branches repeat these steps.
            owner.checkDownloadPermission();
            if (owner.downloader == null) {
                owner.initDownloader();
            }
            VidSts vidSts = owner.videoAdapter.getDataList().get(owner.currentPosition).getVidStsSource();
            owner.downloader.prepare(vidSts);
        } else if (snsPlatform.mKeyword.equals("facebook")) {
            // nothing to do for Facebook
        } else if (snsPlatform.mKeyword.equals("whatsapp")) {
            owner.checkDownloadPermission();
            if (owner.downloader == null) {
                owner.initDownloader();
            }
            VidSts vidSts = owner.videoAdapter.getDataList().get(owner.currentPosition).getVidStsSource();
            owner.downloader.prepare(vidSts);
        } else if (snsPlatform.mKeyword.equals("instagram")) {
            owner.checkDownloadPermission();
            if (owner.downloader == null) {
                owner.initDownloader();
            }
            VidSts vidSts = owner.videoAdapter.getDataList().get(owner.currentPosition).getVidStsSource();
            owner.downloader.prepare(vidSts);
        }
        // Runs for every keyword, including unmatched ones and facebook.
        owner.dismissShareBoard();
    }
}
