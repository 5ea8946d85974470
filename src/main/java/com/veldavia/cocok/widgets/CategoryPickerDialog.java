/*
 * Keeps its own copy of the category list, the listener and the selected id, and rebuilds every
 * row from scratch whenever one of them changes. setCategoryList and markSelected both end in
 * buildRows, so either can be called first and the rows always match the latest state. A row tap
 * goes through markSelected, then dismiss, then the listener, all on the same row view.
 */
package com.veldavia.cocok.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldavia.cocok.R;
import com.veldavia.cocok.bean.GoodsCategoryBean;
import com.veldavia.cocok.listener.OnViewClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet listing categories (dialog_category_list_layout); the selected one is drawn in the
 * accent colour. Tapping a row selects it, closes the sheet and hands the row, tagged with its
 * GoodsCategoryBean, to the listener. Shared by ActionDialog and BottomListDialog.
 */
class CategoryPickerDialog extends Dialog {

    /**
     * Owned copy: changes to the caller's list show up only after the next setCategoryList.
     */
    private final List<GoodsCategoryBean> categories = new ArrayList<>();
    private final LinearLayout itemsLayout;
    private OnViewClickListener listener;
    private String selectedId;

    CategoryPickerDialog(Context context) {
        super(context);
        // Must come before setContentView, because Android refuses window features once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_category_list_layout);
        Window window = getWindow();
        if (window != null) {
            // The transparent background lets the layout's own background and corners show. Bottom
            // gravity with MATCH_PARENT width pins the sheet across the foot of the screen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setWindowAnimations(R.style.CustomDialog_Animation);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        setCanceledOnTouchOutside(true);
        // Found only after setContentView; buildRows relies on it being set here.
        itemsLayout = findViewById(R.id.ll_category_items);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** Replaces the categories and the listener, and draws the rows. */
    void setCategoryList(List<GoodsCategoryBean> list, OnViewClickListener listener) {
        // A null list leaves the sheet empty instead of failing.
        categories.clear();
        if (list != null) {
            categories.addAll(list);
        }
        this.listener = listener;
        buildRows();
    }

    /** Marks the category with this id as selected (null or unknown id: none). */
    void markSelected(String categoryId) {
        selectedId = categoryId;
        buildRows();
    }

    /** Draws one row per category. */
    void buildRows() {
        // Clearing first keeps repeated calls from stacking duplicate rows.
        itemsLayout.removeAllViews();
        Context context = getContext();
        // 48dp converted to pixels for the row height; at density 2.0 each row is 96 px tall.
        int height = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                context.getResources().getDisplayMetrics()));
        for (final GoodsCategoryBean bean : categories) {
            TextView row = new TextView(context);
            row.setText(bean.name);
            row.setGravity(Gravity.CENTER);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // A null or empty selectedId highlights no row; otherwise only rows whose id equals it
            // are highlighted.
            boolean selected = !TextUtils.isEmpty(selectedId) && selectedId.equals(bean.id);
            row.setTextColor(ContextCompat.getColor(context, selected ? R.color.colorPrimary : R.color.text_color_normal));
            row.setTag(bean);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // markSelected rebuilds the rows, so v is no longer in the layout when the
                    // listener gets it, but its tag still holds this bean. The rebuild also means
                    // the sheet highlights this category the next time it is shown.
                    markSelected(bean.id);
                    dismiss();
                    if (listener != null) {
                        listener.onViewClick(v);
                    }
                }
            });
            itemsLayout.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
    }
}
