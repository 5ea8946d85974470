/*
 * Records whichever editor EditText gains focus in RichTextEditor.focusedEditText; losing focus
 * changes nothing, so the field keeps the last focused box.
 */
package com.veldavia.cocok.widgets.richeditview;

import android.view.View;
import android.widget.EditText;

/**
 * 当前焦点编辑框
 */
class CurrentFocusListener implements View.OnFocusChangeListener {
    final RichTextEditor editor;

    CurrentFocusListener(RichTextEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
            editor.focusedEditText = (EditText)v;
        }
    }
}
