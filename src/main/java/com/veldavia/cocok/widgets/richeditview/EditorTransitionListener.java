/*
 * Listens to an editor layout animation and calls RichTextEditor.mergeEditTexts once a
 * CHANGE_DISAPPEARING step ends.
 */
package com.veldavia.cocok.widgets.richeditview;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

class EditorTransitionListener implements LayoutTransition.TransitionListener {
    final RichTextEditor editor;

    EditorTransitionListener(RichTextEditor editor) {
        this.editor = editor;
    }

    @Override
    public void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {

    }

    @Override
    public void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
        // The isRunning check defers the merge until no part of the transition is still animating.
        if(!transition.isRunning() && transitionType == LayoutTransition.CHANGE_DISAPPEARING){
            editor.mergeEditTexts();
        }
    }
}
