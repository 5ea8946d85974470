/*
 * Acts on the share-board entry the user taps, chosen by its keyword. The link keyword copies the
 * share URL to the clipboard, two keywords reload article state, and download, whatsapp and
 * instagram all start the same video download. A view record is posted after every tap.
 */
package com.veldavia.cocok.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.veldavia.cocok.R;
import com.veldavia.cocok.utils.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

class ShareBoardClickListener2 implements ShareBoardlistener {
  final VideoDetailActivity activity;

  ShareBoardClickListener2(VideoDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
    // mKeyword is compared with equals on itself, so it must be non-null.
    if (snsPlatform.mKeyword.equals("fzlj")) {
      ClipboardManager mClipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
      // The parameter is appended with "&", which assumes share_url already carries a query
      // string.
      ClipData mClipData = ClipData.newPlainText("fzlj_url", activity.articleDetail.share_url + "&add_product=indonesia");
      mClipboardManager.setPrimaryClip(mClipData);
      ToastUtil.show2(activity.getResources().getString(R.string.copy_success));
    } else if (snsPlatform.mKeyword.equals("dislike")) {
      activity.loadCollectStatus(activity.articleId);
    } else if (snsPlatform.mKeyword.equals("delete")) {
      activity.loadArticleDetail(activity.articleId);
    } else if (snsPlatform.mKeyword.equals("download")) {
      // The downloader is built on first use and reused later. Its prepare result arrives in
      // VideoDetailPreparedListener, which picks a track and starts the download.
      activity.showWaitDialog();
      if (activity.downloader == null) {
        activity.initDownloader();
      }
      activity.downloader.prepare(activity.downloadSource());
    } else if (snsPlatform.mKeyword.equals("facebook")) {
      // nothing to do for facebook
    } else if (snsPlatform.mKeyword.equals("whatsapp")) {
      activity.showWaitDialog();
      if (activity.downloader == null) {
        activity.initDownloader();
      }
      activity.downloader.prepare(activity.downloadSource());
    } else if (snsPlatform.mKeyword.equals("instagram")) {
      activity.showWaitDialog();
      if (activity.downloader == null) {
        activity.initDownloader();
      }
      activity.downloader.prepare(activity.downloadSource());
    }
    // Runs for every keyword, including facebook and keywords matched by no branch.
    activity.recordView("2");
  }
}
