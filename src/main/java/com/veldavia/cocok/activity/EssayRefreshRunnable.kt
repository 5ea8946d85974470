/*
 * When run, uploads again using the OSS policy read from the activity at that moment.
 */
package com.veldavia.cocok.activity

class EssayRefreshRunnable(val activity: WriteEssayActivity) : Runnable {
    override fun run() {
        WriteEssayActivity.uploadWithPolicy(activity, WriteEssayActivity.getOssPolicyFromActivity(activity))
    }
}
