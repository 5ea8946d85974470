/*
 * Thread factory for AssetUnzipper's executor; every thread it creates is named "unZipThread",
 * which identifies the copy worker in thread listings.
 */
package com.veldavia.cocok.utils;

import android.support.annotation.NonNull;

import java.util.concurrent.ThreadFactory;

class UnZipThreadFactory implements ThreadFactory {

    final AssetUnzipper outer;

    UnZipThreadFactory(AssetUnzipper assetUnzipper) {
        this.outer = assetUnzipper;
    }

    @Override
    public Thread newThread(@NonNull Runnable r) {
        return new Thread(r, "unZipThread");
    }
}
