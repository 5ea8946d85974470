/*
 * Deletes from DraftsDb, by id, every draft held in activity.drafts. The list must be filled
 * before this runs and stay unchanged while it runs.
 */
package com.veldavia.cocok.activity;

import com.veldavia.cocok.bean.DraftsBoxBean;
import com.veldavia.cocok.db.DraftsDb;

class DraftsDeleteRunnable implements Runnable {

    final DraftsBoxListActivity activity;

    DraftsDeleteRunnable(DraftsBoxListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        for (DraftsBoxBean bean : activity.drafts) {
            DraftsDb.deleteDraft(bean.id);
        }
    }
}
