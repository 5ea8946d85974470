/*
 * Each call of a creates a new ClassicsFooter, after first writing three string resources into
 * static ClassicsFooter fields; the footer is returned after being given c_2.Translate.
 */
package com.veldavia.cocok.application;

import android.content.Context;
import android.support.annotation.NonNull;

import com.veldavia.cocok.R;
import com.veldavia.cocok.utils.UserSessionManager;
import com.scwang.smartrefresh.layout.a.j_2;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

class ClassicsFooterCreator implements com.scwang.smartrefresh.layout.a.a_2 {
    final MyApplication application;

    ClassicsFooterCreator(MyApplication application) {
        this.application = application;
    }

    @Override
    public com.scwang.smartrefresh.layout.a.f_2 a(@NonNull Context context, @NonNull j_2 layout) {
        // These fields are static, so each call overwrites them for every ClassicsFooter. The
        // strings are read through UserSessionManager.context rather than the passed context, so
        // that field must be non-null when a runs.
        ClassicsFooter.z = UserSessionManager.context.getResources().getString(R.string.no_more_data);
        ClassicsFooter.v = UserSessionManager.context.getResources().getString(R.string.load_more_data);
        ClassicsFooter.x = UserSessionManager.context.getResources().getString(R.string.loadd_all_finish);
        return new ClassicsFooter(context).a(com.scwang.smartrefresh.layout.b.c_2.Translate);
    }
}
