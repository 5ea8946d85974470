/* Stand-in for Matisse 0.5.x (com.zhihu.matisse), not served by Maven Central: internal.ui.SelectedPreviewActivity, the preview of the items selected so far. */
package com.zhihu.matisse.internal.ui;

import android.os.Bundle;

public class SelectedPreviewActivity extends BasePreviewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showItems(selection.a(), 0);
    }
}
