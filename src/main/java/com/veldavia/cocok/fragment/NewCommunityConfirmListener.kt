/*
 * On confirm, this sets gpsRequested on the fragment and calls request() on a new LocationHelper,
 * and it resets the flag to false if either step throws. Cancelling does nothing.
 */
package com.veldavia.cocok.fragment

import com.veldavia.cocok.listener.ConfirmDialogListener
import com.veldavia.cocok.utils.LocationHelper

class NewCommunityConfirmListener : ConfirmDialogListener {

    private val fragment: NewCommunityFragment

    constructor(fragment: NewCommunityFragment) {
        this.fragment = fragment
    }

    override fun onConfirm() {
        try {
            fragment.gpsRequested = true
            LocationHelper(fragment.activity).request()
        } catch (e: Exception) {
            fragment.gpsRequested = false
        }

    }

    override fun onCancel() {}

}
