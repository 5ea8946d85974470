/*
 * Turns a delete request for a list position into a confirmation dialog, handing the position to
 * DraftDeleteConfirm.
 */
package com.veldavia.cocok.activity;

import com.veldavia.cocok.R;
import com.veldavia.cocok.dialog.CommonDialog2;

class DraftDeleteDispatcher implements DraftsBoxListActivity.OnDeleteListener {
    final DraftsBoxListActivity activity;

    DraftDeleteDispatcher(DraftsBoxListActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds a new dialog and stores it in pendingDialog, replacing any earlier
     * reference; the position is captured at this moment.
     */
    @Override
    public void onDelete(int position) {
        // 创建并显示确认删除草稿的对话框
        activity.pendingDialog = new CommonDialog2(
                activity.activity,
                new DraftDeleteConfirm(this, position),
                activity.getString(R.string.del_article_tip)
        );

        // 设置对话框的按钮文本
        activity.pendingDialog.setButtonTexts(
                activity.getString(R.string.cancel),
                activity.getString(R.string.confirm)
        );

        activity.pendingDialog.show();
    }
}
