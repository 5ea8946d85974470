/*
 * JsonCallback whose handleData is empty, so a parsed response is ignored; every other callback
 * keeps the base behavior.
 */
package com.veldavia.cocok.fragment

import com.veldavia.cocok.bean.BaseResponseBean
import com.veldavia.cocok.net.callback.JsonCallback

class NoOpResponseCallback : JsonCallback() {
    override fun handleData(baseResponseBean: BaseResponseBean) {
    }
}
