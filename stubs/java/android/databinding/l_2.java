/* Stand-in for the renamed data-binding class android.databinding.l_2 the app's code names: a thin
 * class handing on to the real DataBindingUtil (library 1.3.1); a(View) = DataBindingUtil.bind(View). */
package android.databinding;

import android.view.View;

public final class l_2 {

    private l_2() {
    }

    public static <T extends ViewDataBinding> T a(View root) {
        return DataBindingUtil.bind(root);
    }
}
