/*
 * Delivers an AssetUnzipper result on the given looper: what 1 calls onSuccess, and what 0 calls
 * onError with the message object's text. After any message, it removes the unzip task from the
 * executor, drops the context and clears the shared instance.
 */
package com.veldavia.cocok.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class CallbackHandler extends Handler {
    final AssetUnzipper owner;

    CallbackHandler(AssetUnzipper major, Looper looper) {
        super(looper);
        this.owner = major;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (this.owner.listener != null) {
            if (message.what == 1) {
                this.owner.listener.onSuccess();
            }
            if (message.what == 0) {
                // An error message must carry a non-null obj, because toString is called on it.
                this.owner.listener.onError(message.obj.toString());
            }
        }
        this.owner.executor.remove(this.owner.unzipTask);
        this.owner.context = null;
        AssetUnzipper.instance = null;
    }
}
