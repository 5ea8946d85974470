/* Stand-in for Matisse 0.5.x (com.zhihu.matisse), not served by Maven Central: Matisse under the renamed name b_2; a(Activity|Fragment) = from, b(Intent) = obtainPathResult. */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import java.util.List;

public final class b_2 {

    private b_2() {
    }

    public static Matisse a(Activity activity) {
        return Matisse.from(activity);
    }

    public static Matisse a(Fragment fragment) {
        return Matisse.from(fragment);
    }

    public static List<String> b(Intent data) {
        return Matisse.obtainPathResult(data);
    }
}
