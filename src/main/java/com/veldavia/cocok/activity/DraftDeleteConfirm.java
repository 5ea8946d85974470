/*
 * Deletes a draft after the user confirms: it removes the draft from the database and from the
 * adapter's list, then switches the screen to its empty state once no drafts remain. Cancelling
 * does nothing.
 */
package com.veldavia.cocok.activity;

import android.view.View;

import com.veldavia.cocok.R;
import com.veldavia.cocok.bean.DraftsBoxBean;
import com.veldavia.cocok.db.DraftsDb;
import com.veldavia.cocok.listener.ConfirmDialogListener;

class DraftDeleteConfirm implements ConfirmDialogListener {
    final int position;
    final DraftDeleteDispatcher owner;

    DraftDeleteConfirm(DraftDeleteDispatcher owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    /**
     * The draft is read before removal because position indexes the live list, and removing it
     * first would shift the entries. The database delete comes first, so a failure there leaves
     * the list unchanged. Once the count reaches zero, delete is disabled, its label reset, select
     * and the bottom bar hidden, and the empty view shown.
     */
    @Override
    public void onConfirm() {
        // 获取要删除的草稿对象
        DraftsBoxBean draft = owner.activity.adapter.getDrafts().get(position);

        // 从数据库中删除草稿
        DraftsDb.deleteDraft(draft.id);

        // 从适配器的数据列表中删除草稿
        owner.activity.adapter.getDrafts().remove(position);

        // 通知适配器数据发生变化
        owner.activity.adapter.notifyDataSetChanged();

        // 检查删除后列表是否为空
        if (owner.activity.adapter.getDrafts().size() == 0) {
            // 如果列表为空，禁用删除按钮
            owner.activity.deleteView.setEnabled(false);

            // 设置删除按钮的文本为默认值
            owner.activity.deleteView.setText(R.string.delete);

            // 隐藏选择按钮
            owner.activity.selectButton.setVisibility(View.INVISIBLE);

            // 隐藏底部操作栏
            owner.activity.bottomBar.setVisibility(View.GONE);

            // 显示空状态视图
            owner.activity.emptyView.setVisibility(View.VISIBLE);

            // 隐藏删除按钮
            owner.activity.deleteView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCancel() {

    }
}
