package com.veldavia.cocok.activity;

import android.view.View;

import com.veldavia.cocok.R;
import com.veldavia.cocok.bean.DraftsBoxBean;
import com.veldavia.cocok.listener.ConfirmDialogListener;

/**
 * Confirm handler for deleting drafts. It gathers every checked draft into activity.drafts,
 * removes those items from the adapter's list and starts the background delete. It then leaves
 * edit mode. When no drafts remain, the list controls are hidden and the empty view is shown.
 */
class DraftsDeleteConfirmListener implements ConfirmDialogListener {

    final DraftsBoxListActivity activity;

    DraftsDeleteConfirmListener(DraftsBoxListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // activity.drafts is reused for each delete, so it is cleared before it collects the
        // current selection.
        activity.drafts.clear();
        for (int index = 0; index < activity.adapter.getDrafts().size(); index++) {
            DraftsBoxBean draftsBoxBean = (DraftsBoxBean) activity.adapter.getDrafts().get(index);
            if (draftsBoxBean.check) {
                activity.drafts.add(draftsBoxBean);
            }

        }
        // Removal happens in a second pass, so the index loop above never sees the list shrink
        // under it.
        for (DraftsBoxBean bean : activity.drafts) {
            activity.adapter.getDrafts().remove(bean);
        }
        // activity.drafts must already hold the removed items here, because DraftsDeleteRunnable
        // reads that same list to delete each row by id.
        activity.deleteInBackground();
        activity.adapter.setEditMode(false);
        activity.selectButton.setText(R.string.select);
        activity.deleteView.setEnabled(false);
        activity.adapter.notifyDataSetChanged();

        if (activity.adapter.getDrafts().size() == 0) {
            activity.deleteView.setEnabled(false);
            activity.deleteView.setText(R.string.delete);
            activity.selectButton.setVisibility(View.INVISIBLE);
            activity.bottomBar.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.deleteView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCancel() {

    }
}
