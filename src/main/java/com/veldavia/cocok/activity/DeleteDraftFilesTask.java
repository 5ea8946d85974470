/*
 * Removes the draft held in VideoPublishActivity's draftBean. It deletes the database row by id,
 * then the video file, the cover image and the config file on disk, each only if it exists. The
 * results of delete() are ignored, so a file that cannot be removed is silently left behind.
 */
package com.veldavia.cocok.activity;

import java.io.File;

import com.veldavia.cocok.db.DraftsDb;

class DeleteDraftFilesTask implements Runnable {
    final VideoPublishActivity activity;

    DeleteDraftFilesTask(VideoPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DraftsDb.deleteDraft(activity.draftBean.id);
        //删除草稿相关
        File viderFile = new File(activity.draftBean.video_local_path);
        if(viderFile.exists()) {
            viderFile.delete();
        }

        File headFile = new File(activity.draftBean.head_pic);
        if(headFile.exists()) {
            headFile.delete();
        }

        File draftFile = new File(activity.draftBean.mConfigPath);
        if(draftFile.exists()) {
            draftFile.delete();
        }
    }
}
