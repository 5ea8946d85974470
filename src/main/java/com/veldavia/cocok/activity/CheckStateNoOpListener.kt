/*
 * Matisse OnCheckedListener singleton whose onCheck does nothing.
 */
package com.veldavia.cocok.activity

import com.zhihu.matisse.listener.OnCheckedListener

internal object CheckStateNoOpListener : OnCheckedListener {

    override fun onCheck(checked: Boolean) {
        // No-op
    }
}
