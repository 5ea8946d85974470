/*
 * Runnable that calls getDraftsList on its MyWorksDraftFragment when run.
 */
package com.veldavia.cocok.fragment

class MyWorksDraftLoadRunnable(private val fragment: MyWorksDraftFragment) : Runnable {

    override fun run() {
        fragment.getDraftsList()
    }
}
