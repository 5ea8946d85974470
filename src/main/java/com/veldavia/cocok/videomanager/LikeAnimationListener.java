/*
 * Drives the like animation over the video list. When the animation starts, it marks the current
 * video's like button as liked and sends a like if the video wasn't liked yet. When it ends, it
 * removes the animation view from rootLayout.
 */
package com.veldavia.cocok.videomanager;

import android.animation.Animator;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.veldavia.cocok.R;
import com.veldavia.cocok.bean.VideoBean;

class LikeAnimationListener implements Animator.AnimatorListener {
    final AlivcVideoListView view;
    final LottieAnimationView animationView;

    LikeAnimationListener(AlivcVideoListView view, LottieAnimationView animationView) {
        this.view = view;
        this.animationView = animationView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Removing the view here means each animation view is shown for one run only.
        view.rootLayout.removeView(animationView);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // This looks up the page at currentPosition. If that page isn't laid out or lacks ivLike,
        // nothing happens.
        View vi1 = view.layoutManager.findViewByPosition(view.currentPosition);
        if (vi1 != null) {
            AppCompatImageView img = vi1.findViewById(R.id.ivLike);
            if (img != null) {
                VideoBean.VideoInfoBean videoInfoBean = view.adapter.getDataList().get(view.currentPosition);
                // Only a video with is_like 0 gets the liked icon and a likeArticle call. An
                // already-liked video is left alone, so this path never unlikes.
                if (videoInfoBean.is_like == 0) {
                    img.setBackgroundResource(R.drawable.ic_like_b_check);
                    view.likeArticle(videoInfoBean.article_id);
                }
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
