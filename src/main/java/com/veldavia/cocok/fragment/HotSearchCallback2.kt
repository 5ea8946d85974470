/*
 * Takes a list reply of hot-search matches and writes the first match's keyword into the main
 * fragment's search field; completion and failure are both ignored.
 */
package com.veldavia.cocok.fragment

import android.widget.TextView
import com.veldavia.cocok.R
import com.veldavia.cocok.bean.BaseResponseBean
import com.veldavia.cocok.bean.HotSearchMatchBean
import com.veldavia.cocok.net.callback.NestListCallback
import okhttp3.Call
import java.io.IOException

class HotSearchCallback2(val fragment: MainFragment): NestListCallback<HotSearchMatchBean>() {
    override fun onListSuccess(list: MutableList<HotSearchMatchBean>?) {
        // A null or empty list leaves the search field unchanged; only element 0 is used, so the
        // server's ordering decides which keyword appears.
        if(null != list && list.size > 0)
        {
            // requireView() throws if the fragment has no view when the reply arrives.
            fragment.requireView().findViewById<TextView>(R.id.et_search).setText(list.get(0).keyword)
        }
    }

    override fun onRequestFinished(bean: BaseResponseBean?) {
        // Nothing to do when the request finishes
    }

    override fun onRequestFailed(call: Call?, e: IOException?) {
        // Failures are ignored
    }
}
