/*
 * Handles a tap on a category entry: it reads the GoodsCategoryBean stored as the view's tag, then
 * copies its id and name into the publish activity's fields and its category text.
 */
package com.veldavia.cocok.activity;

import android.view.View;

import com.veldavia.cocok.bean.GoodsCategoryBean;
import com.veldavia.cocok.listener.OnViewClickListener;

class CategorySelectListener implements OnViewClickListener {
    final VideoPublishCategoryCallback owner;

    CategorySelectListener(VideoPublishCategoryCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onViewClick(View view) {
        // The view's tag must be a GoodsCategoryBean; a tag of any other type fails this cast.
        GoodsCategoryBean bean = (GoodsCategoryBean) view.getTag();
        owner.activity.categoryId = bean.id;
        owner.activity.categoryName = bean.name;
        owner.activity.categoryText.setText(bean.name);
    }
}
