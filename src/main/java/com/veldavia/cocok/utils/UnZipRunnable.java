/*
 * Worker body for AssetUnzipper that runs the copy with the stored context and paths. It then
 * posts the outcome to the main-thread handler, with errorMessage as the message object on
 * failure.
 */
package com.veldavia.cocok.utils;

class UnZipRunnable implements Runnable {
    final AssetUnzipper outer;

    UnZipRunnable(AssetUnzipper assetUnzipper) {
        this.outer = assetUnzipper;
    }

    @Override
    public void run() {
        // success is read only after copyAssets returns, once the whole tree has been processed.
        outer.copyAssets(outer.context, outer.assetPath, outer.targetPath);
        // message 1: success, message 0: failure
        if (outer.success) {
            outer.handler.obtainMessage(1).sendToTarget();
        } else {
            outer.handler.obtainMessage(0, outer.errorMessage).sendToTarget();
        }
    }
}
