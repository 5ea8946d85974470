/*
 * Closes the search screen by finishing SearchDetailActivity.
 */
package com.veldavia.cocok.activity

import android.view.View

class CloseClickListener(val activity: SearchDetailActivity) : View.OnClickListener{
    override fun onClick(v: View?) {
        activity.finish()
    }
}
