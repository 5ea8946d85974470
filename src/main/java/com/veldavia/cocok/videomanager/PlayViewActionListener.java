/*
 * Forwards a retry request to the owner's retryHelper; when none is set, the request does nothing.
 */
package com.veldavia.cocok.videomanager;

class PlayViewActionListener implements RetryCallback {
    final AlivcVideoPlayView owner;

    PlayViewActionListener(AlivcVideoPlayView owner) {
        this.owner = owner;
    }

    @Override
    public void onRetry() {
        if (owner.retryHelper != null) {
            owner.retryHelper.retry();
        }
    }
}
