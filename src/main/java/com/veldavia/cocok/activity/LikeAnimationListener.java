/*
 * Ties a one-shot Lottie like animation to the video detail screen. When the animation starts
 * while fullscreenMode is 0, it sets the mode to 1, shows the checked like icon and calls
 * likeArticle(1). When the animation ends, the Lottie view is removed from contentView.
 */
package com.veldavia.cocok.activity;

import android.animation.Animator;

import com.airbnb.lottie.LottieAnimationView;
import com.veldavia.cocok.R;

class LikeAnimationListener implements Animator.AnimatorListener  {
    final VideoDetailActivity activity;

    final LottieAnimationView lottieView;

    LikeAnimationListener(VideoDetailActivity activity, LottieAnimationView lottieView) {
        this.activity = activity;
        this.lottieView = lottieView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // 动画开始时，若状态为0则置为1
        if (activity.fullscreenMode == 0) {
            // The 0 check means repeated starts like only once, because after the first start
            // fullscreenMode is already 1.
            activity.fullscreenMode = 1;
            // 显示点赞的图标
            activity.actionIcon.setBackgroundResource(R.drawable.ic_like_b_check);
            activity.likeArticle(activity.fullscreenMode);
        }
    }

    @Override // 当动画播放结束时
    public void onAnimationEnd(Animator animation) {
        // 将Lottie动画视图从内容视图中移除
        activity.contentView.removeView(lottieView);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
