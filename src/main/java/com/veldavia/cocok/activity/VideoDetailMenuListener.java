/*
 * Handles the actions of the share sheet on VideoDetailActivity. Copy link puts the article's
 * share URL, with an extra query parameter added, on the clipboard. The WhatsApp, share-other and
 * download actions all show a wait dialog and prepare the same download source through the
 * activity's downloader. Collect toggles the stored state, and dislike reloads the collect status.
 */
package com.veldavia.cocok.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.veldavia.cocok.R;
import com.veldavia.cocok.utils.ToastUtil;
import com.veldavia.cocok.widgets.ShareDialog2;

class VideoDetailMenuListener implements ShareDialog2.ShareActionListener {

    final VideoDetailActivity activity;

    VideoDetailMenuListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCopyLink() {
        // 复制链接到剪切板
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        //新建一个“剪贴”对象
        String ShareUrl = activity.articleDetail.share_url + "&add_product=indonesia";//最终分享的地址
        ClipData clipData = ClipData.newPlainText("fzlj_url", ShareUrl);
        //传递给ClipboardManager
        cm.setPrimaryClip(clipData);
        //显示复制成功的提示
        ToastUtil.show2(activity.getResources().getString(R.string.copy_success));
    }

    @Override
    public void onWhatsAppShare() {
        // 先准备下载视频
        activity.showWaitDialog();
        // The downloader is created lazily on the first action that needs it, and later actions
        // reuse the same instance.
        if (activity.downloader == null) {
            activity.initDownloader();
        }
        activity.downloader.prepare(activity.downloadSource());
    }

    @Override
    public void onShareOther() {
        // 分享其它
        activity.showWaitDialog();
        if (activity.downloader == null) {
            activity.initDownloader();
        }
        activity.downloader.prepare(activity.downloadSource());
    }

    @Override
    public void onDislike() {
        activity.loadCollectStatus(activity.articleId);
    }

    @Override
    public void onCollect() {
        // 1为已收藏,需要取消收藏
        if (activity.collectState == 1) {
            activity.setArticleStored(activity.articleId, 0);
        } else {
            activity.setArticleStored(activity.articleId, 1);
        }
    }

    @Override
    public void onDownload() {
        // 下载
        activity.showWaitDialog();
        if (activity.downloader == null) {
            activity.initDownloader();
        }
        activity.downloader.prepare(activity.downloadSource());
    }

    @Override
    public void onInstagramShare() {
    }
}
