/*
 * Exposes CategoryPickerDialog's list, selection and redraw steps under the names the publish
 * screens call. Each method here only forwards to one inherited step, and some methods share the
 * same step.
 */
package com.veldavia.cocok.widgets;

import android.app.Activity;

import com.veldavia.cocok.bean.GoodsCategoryBean;
import com.veldavia.cocok.listener.OnViewClickListener;

import java.util.List;

/**
 * Category picker of the video publish and republish screens: a bottom sheet of categories. The
 * tapped row, tagged with its GoodsCategoryBean, goes to the listener.
 */
public class ActionDialog extends CategoryPickerDialog {

    public ActionDialog(Activity activity) {
        super(activity);
    }

    public void setCategories(List<GoodsCategoryBean> categories, OnViewClickListener listener) {
        setCategoryList(categories, listener);
    }

    /**
     * Identical to setCategories; both names lead to the same inherited call.
     */
    public void setItems(List<GoodsCategoryBean> categories, OnViewClickListener listener) {
        setCategoryList(categories, listener);
    }

    /** Shows the category with this id as selected. */
    public void selectCategory(String categoryId) {
        markSelected(categoryId);
    }

    /**
     * Identical to selectCategory.
     */
    public void setCategoryId(String categoryId) {
        markSelected(categoryId);
    }

    /** Redraws the rows, e.g. after the selection changed while the sheet was closed. */
    public void refresh() {
        buildRows();
    }
}
