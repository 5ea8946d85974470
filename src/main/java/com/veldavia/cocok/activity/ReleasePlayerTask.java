/*
 * Releases the compose engine on the UI thread and clears its field, so a second run finds null
 * and does nothing.
 */
package com.veldavia.cocok.activity;

class ReleasePlayerTask implements Runnable {
  final VideoPublishComposeCallback publishHolder;

  ReleasePlayerTask(VideoPublishComposeCallback publishHolder) {
    this.publishHolder = publishHolder;
  }

  @Override
  public void run() {
    if (publishHolder.activity.composer != null) {
      publishHolder.activity.composer.release();
      publishHolder.activity.composer = null;
    }
  }
}
