/*
 * Each call of a creates a new MaterialHeader and sets its color scheme to the single color
 * resource color_refresh_circle.
 */
package com.veldavia.cocok.application;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.veldavia.cocok.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.a.j_2;

class MaterialHeaderCreator implements com.scwang.smartrefresh.layout.a.b_2 {
    final MyApplication application;

    MaterialHeaderCreator(MyApplication application) {
        this.application = application;
    }

    @Override
    public com.scwang.smartrefresh.layout.a.g_2 a(@NonNull Context context, @NonNull j_2 layout) {
        // The color is resolved through the static MyApplication.context, which must be non-null
        // here, while the view itself is built with the context passed in.
        return new MaterialHeader(context)
                .setColorSchemeColors(ContextCompat.getColor(MyApplication.context, R.color.color_refresh_circle));
    }
}
