/*
 * Runnable that carries one comment string. When run, it passes that string to updateArticle on
 * the activity held by the given VideoUploadCallbackAdapter.
 */
package com.veldavia.cocok.activity;

class CommentPostRunnable implements Runnable {


    final VideoUploadCallbackAdapter presenter;
    final String content;

    CommentPostRunnable(VideoUploadCallbackAdapter presenter, String comment) {
        this.presenter = presenter;
        this.content = comment;
    }

    @Override
    public void run() {
        presenter.activity.updateArticle(content);
    }
}
