/*
 * Receives start and end callbacks from the layout transition built in RichTextView. The end
 * callback only asks whether the transition is still running and acts on neither answer.
 */
package com.veldavia.cocok.widgets.richeditview;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

/** 动画监听
 */
class ViewTransitionListener implements LayoutTransition.TransitionListener{
    final RichTextView richTextView;

    ViewTransitionListener(RichTextView richTextView) {
        this.richTextView = richTextView;
    }

    @Override
    public void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {

    }

    //动画结束回调
    @Override
    public void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
        transition.isRunning();
    }
}
