/*
 * Deletes the activity's shareFileImage when run; a null or already-missing file does nothing, and
 * the result of delete is ignored.
 */
package com.veldavia.cocok.activity

internal class CacheFileDeleter(private val activity: ArticleDetailsActivity) : Runnable {
    override fun run() {
        val cacheFile = activity.shareFileImage
        if (cacheFile != null && cacheFile.exists()) {
            cacheFile.delete()
        }
    }
}
