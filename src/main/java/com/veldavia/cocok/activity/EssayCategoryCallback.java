/*
 * Turns the category list answer into the essay screen's category picker. onListSuccess closes the
 * progress dialog, filters the list, and builds the dialog with a CategoryClickListener that reads
 * back this callback's activity. Before handing the dialog to setBottomListDialog, it marks the
 * category from getCategoryId. onError and onFailure let the base class react first and then close
 * the progress dialog.
 */
package com.veldavia.cocok.activity;

import android.text.TextUtils;

import com.veldavia.cocok.bean.BaseResponseBean;
import com.veldavia.cocok.bean.GoodsCategoryBean;
import com.veldavia.cocok.net.callback.NestListCallback;
import com.veldavia.cocok.widgets.BottomListDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The essay categories (ARTICLE_CATEGORY_URL) for WriteEssayActivity's category picker. Entries
 * without a name or an id are dropped; the picker (BottomListDialog) shows the rest, with the
 * category of a loaded draft already marked, and a tap goes to CategoryClickListener. The
 * progress dialog opened by getDataFromServer is closed on every outcome.
 * <p>
 * Java, so that its field {@code activity} (the WriteEssayActivity that CategoryClickListener
 * reads) hides JsonCallback2's {@code activity}; Kotlin would resolve a property of that name to
 * the inherited field.
 */
public class EssayCategoryCallback extends NestListCallback<GoodsCategoryBean> {

    public final WriteEssayActivity activity;

    EssayCategoryCallback(WriteEssayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListSuccess(List<GoodsCategoryBean> list) {
        // Closed before any check, so it goes away even when nothing is left to show.
        activity.dismissMyProgressDialog();
        List<GoodsCategoryBean> categories = new ArrayList<>();
        if (list != null) {
            for (GoodsCategoryBean bean : list) {
                // The picker needs both the name shown and the id that selection compares. For
                // example, a list of three with one nameless entry gives a picker of two.
                if (!TextUtils.isEmpty(bean.name) && !TextUtils.isEmpty(bean.id)) {
                    categories.add(bean);
                }
            }
        }
        // No dialog is built when the filtered list is empty, or for a screen that is already
        // closing.
        if (categories.isEmpty() || activity.isFinishing()) {
            return;
        }
        BottomListDialog dialog = new BottomListDialog(activity, categories, new CategoryClickListener(this));
        String categoryId = activity.getCategoryId();
        if (!TextUtils.isEmpty(categoryId)) {
            // Only a draft with a category gets a preselected row; a new essay opens the picker
            // with nothing marked.
            dialog.setSelectedCategory(categoryId);
        }
        activity.setBottomListDialog(dialog);
    }

    @Override
    public void onError(BaseResponseBean bean) {
        super.onError(bean);
        activity.dismissMyProgressDialog();
    }

    @Override
    public void onFailure(Call call, IOException e) {
        super.onFailure(call, e);
        activity.dismissMyProgressDialog();
    }
}
