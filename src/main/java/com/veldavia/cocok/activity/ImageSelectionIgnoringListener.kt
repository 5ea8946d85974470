/*
 * Matisse selection listener singleton that ignores the selected URIs and paths.
 */
package com.veldavia.cocok.activity

import android.net.Uri
import com.zhihu.matisse.listener.OnSelectedListener

internal object ImageSelectionIgnoringListener : OnSelectedListener {

    override fun onSelected(uriList: List<Uri>, pathList: List<String>) {
        // Do nothing
    }
}
