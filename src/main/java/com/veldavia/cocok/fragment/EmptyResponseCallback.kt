/*
 * A JSON callback that discards the handled data, for requests whose reply needs no processing.
 */
package com.veldavia.cocok.fragment

import com.veldavia.cocok.bean.BaseResponseBean
import com.veldavia.cocok.net.callback.JsonCallback

class EmptyResponseCallback : JsonCallback() {

    override fun handleData(baseResponseBean: BaseResponseBean) {
        // The response is not used
    }
}
