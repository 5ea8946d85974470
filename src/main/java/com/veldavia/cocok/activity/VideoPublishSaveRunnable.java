/*
 * Copies the publishing form into the draft bean and saves it to the draft database. A new draft
 * moves the cover and project files into the video directory and stores their new paths. In draft
 * mode only a changed cover is moved, onto the existing head_pic path.
 */
package com.veldavia.cocok.activity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.veldavia.cocok.core.AppPaths;
import com.veldavia.cocok.db.DraftsDb;

import java.io.File;

class VideoPublishSaveRunnable implements Runnable {
  final VideoPublishActivity activity;

  VideoPublishSaveRunnable(VideoPublishActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // Every draft saved here is tagged with article type 2.
    activity.draftBean.article_type = 2;
    String title = activity.titleEdit.getText().toString().trim();
    // A blank title, category or content leaves the draft's earlier value in place.
    if (!TextUtils.isEmpty(title)) {
      activity.draftBean.title = title;
    }
    if (!TextUtils.isEmpty(activity.categoryId)) {
      activity.draftBean.category_id = activity.categoryId;
    }
    if (!TextUtils.isEmpty(activity.categoryName)) {
      activity.draftBean.category_name = activity.categoryName;
    }
    String content = activity.contentEdit.getText().toString().trim();
    if (!TextUtils.isEmpty(content)) {
      activity.draftBean.content = content;
    }
    activity.draftBean.video_local_path = activity.videoPath;
    // A new draft file gets a name like VIDEO_DIR + prefix + "-" + 1700000000000 + "-" +
    // "cover.jpg". The renameTo result is not checked, so the new path is stored even if the move
    // fails.
    if (!activity.isDraftMode) {
      File file = new File(activity.coverPath);
      if (file.exists()) {
        String toFile2 = VideoPublishActivity.VIDEO_DIR + AppPaths.getFilePrefix() + "-" + System.currentTimeMillis() + "-" + file.getName();
        file.renameTo(new File(toFile2));
        activity.draftBean.head_pic = toFile2;
      }
    } else if (activity.coverChanged) {
      // The changed cover replaces the draft's current head_pic file.
      File file = new File(activity.coverPath);
      if (file.exists()) {
        String toFile2 = activity.draftBean.head_pic;
        file.renameTo(new File(toFile2));
        activity.draftBean.head_pic = toFile2;
      }
    }
    // Video parameters, ratio, size and the project config are written only for new drafts, so
    // draft mode keeps the stored ones.
    if (!activity.isDraftMode) {
      activity.draftBean.mVideoPram = JSON.toJSONString(activity.videoParam);
      activity.draftBean.videoRatio = activity.videoRatio;
      activity.draftBean.videoWidth = activity.videoWidth;
      activity.draftBean.videoHeight = activity.videoHeight;
      File file = new File(activity.projectJsonPath);
      if (file.exists()) {
        String toFile2 = VideoPublishActivity.VIDEO_DIR + AppPaths.getFilePrefix() + "-" + System.currentTimeMillis() + "-" + file.getName();
        file.renameTo(new File(toFile2));
        activity.draftBean.mConfigPath = toFile2;
      }
    }

    DraftsDb.saveDraft(activity.draftBean);
  }
}
