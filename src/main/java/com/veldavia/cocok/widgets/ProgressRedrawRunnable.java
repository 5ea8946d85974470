package com.veldavia.cocok.widgets;

/**
 * Wraps invalidate() so it can be posted to the UI thread.
 */
class ProgressRedrawRunnable implements Runnable {
    final MDProgressBar progressBar;

    ProgressRedrawRunnable(MDProgressBar mDProgressBar) {
        progressBar = mDProgressBar;
    }

    @Override
    public void run() {
        progressBar.invalidate();
    }
}
