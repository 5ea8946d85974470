/*
 * Keeps the category list and listener given at construction, so loadCategories can hand the same
 * pair to CategoryPickerDialog again. The constructor already loads them once, so loadCategories
 * is needed only to refill the sheet later.
 */
package com.veldavia.cocok.widgets;

import android.content.Context;

import com.veldavia.cocok.bean.GoodsCategoryBean;
import com.veldavia.cocok.listener.OnViewClickListener;

import java.util.List;

/**
 * Category picker of the essay editor: a bottom sheet of the categories given at construction.
 * The tapped row, tagged with its GoodsCategoryBean, goes to the listener.
 */
public class BottomListDialog extends CategoryPickerDialog {

    /**
     * Kept by reference, so changes to the caller's list appear on the next loadCategories.
     */
    private final List<GoodsCategoryBean> categories;
    private final OnViewClickListener listener;

    public BottomListDialog(Context context, List<GoodsCategoryBean> categories, OnViewClickListener listener) {
        super(context);
        this.categories = categories;
        this.listener = listener;
        setCategoryList(categories, listener);
    }

    /** Fills the sheet with the categories, marking the selected one. */
    public void loadCategories() {
        setCategoryList(categories, listener);
    }

    /** Shows the category with this id as selected. */
    public void setSelectedCategory(String categoryId) {
        markSelected(categoryId);
    }
}
