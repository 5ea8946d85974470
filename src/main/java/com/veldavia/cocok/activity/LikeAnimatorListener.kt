/*
 * Links a Lottie like animation to the article's like state: when it starts, the article is marked
 * liked, the icon swapped and the like sent; when it ends, the animation view is removed from
 * fl_image.
 */
package com.veldavia.cocok.activity

import android.animation.Animator
import android.support.v7.widget.AppCompatImageView
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.veldavia.cocok.R

class LikeAnimatorListener(val activity: ArticleDetailsActivity, val lottieView: LottieAnimationView) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        activity.findViewById<FrameLayout>(R.id.fl_image).removeView(lottieView)
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
        // Only an unliked article (isLike 0) is changed, so playing it on a liked article sends
        // nothing.
        if (activity.isLike == 0) {
            activity.isLike = 1
            activity.findViewById<AppCompatImageView>(R.id.aiv_like).setBackgroundResource(R.drawable.ic_like_b_check)
            activity.doArticleLike(activity.isLike)
        }
    }
}
