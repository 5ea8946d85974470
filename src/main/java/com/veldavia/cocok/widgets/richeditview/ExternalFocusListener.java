/*
 * Relays focus gains to the editor's editFocusListener when one is set, passing the view that took
 * focus; focus losses are ignored.
 */
package com.veldavia.cocok.widgets.richeditview;

import android.view.View;

class ExternalFocusListener implements View.OnFocusChangeListener {
    final RichTextEditor editor;

    ExternalFocusListener(RichTextEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
            if(editor.editFocusListener != null)
                editor.editFocusListener.onFocus(v);
        }
    }
}
