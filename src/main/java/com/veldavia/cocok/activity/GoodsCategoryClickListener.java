/*
 * Applies a tapped goods category to the activity reached through VideoEditCategoryCallback,
 * updating the stored category id and the visible label together.
 */
package com.veldavia.cocok.activity;

import android.view.View;

import com.veldavia.cocok.bean.GoodsCategoryBean;
import com.veldavia.cocok.listener.OnViewClickListener;

class GoodsCategoryClickListener implements OnViewClickListener {
    final VideoEditCategoryCallback outer;

    GoodsCategoryClickListener(VideoEditCategoryCallback videoEditCategoryCallback) {
        super();
        this.outer = videoEditCategoryCallback;
    }

    @Override
    public void onViewClick(View view) {
        // The tapped view's tag must hold a GoodsCategoryBean; the name goes to both statusText
        // and categoryView.
        GoodsCategoryBean goodsCategoryBean = (GoodsCategoryBean) view.getTag();
        outer.activity.categoryId = goodsCategoryBean.id;
        outer.activity.statusText = goodsCategoryBean.name;
        outer.activity.categoryView.setText(goodsCategoryBean.name);
    }
}
