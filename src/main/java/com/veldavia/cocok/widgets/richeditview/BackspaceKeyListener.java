/*
 * Forwards each Delete key press from an editor text box to RichTextEditor.handleBackspace, acting
 * on key-down only so one press makes one call.
 */
package com.veldavia.cocok.widgets.richeditview;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

/**
 * 自定义删除键监听器
 */

class BackspaceKeyListener implements View.OnKeyListener {
    final RichTextEditor editor;

    BackspaceKeyListener(RichTextEditor editor) {
        this.editor = editor;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if(event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL){
            EditText edit = (EditText) v;
            editor.handleBackspace(edit);
        }
        // Returning false leaves the event unconsumed, so the EditText still applies its own
        // deletion.
        return false;
    }
}
