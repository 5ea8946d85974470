/*
 * Receives the result of a BitmapUtil compression. On success it stores the file's absolute path
 * and name on the ProgressImageView, appends the path to the editor's imagePaths, and loads the
 * file through GlideHelper into an EditorImageTarget, which resizes the view.
 */
package com.veldavia.cocok.widgets.richeditview;

import com.veldavia.cocok.application.GlideHelper;
import com.veldavia.cocok.application.MyApplication;
import com.veldavia.cocok.utils.BitmapUtil;
import com.veldavia.cocok.widgets.ProgressImageView;

import java.io.File;

class ImageFileCallback implements BitmapUtil.CompressCallback {
    final RichTextEditor editor;
    final ProgressImageView view;

    ImageFileCallback(RichTextEditor editor, ProgressImageView view) {
        this.editor = editor;
        this.view = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(File file) {
        view.setLocationPath(file.getAbsolutePath());
        editor.imagePaths.add(file.getAbsolutePath());
        view.setImageName(file.getName());
        GlideHelper.getRequestManager(MyApplication.getContext()).a().load(file.getAbsolutePath())
                .b(new EditorImageTarget(this));

    }

    /**
     * Start and error do nothing, so a failed compression leaves the view without a path and adds
     * nothing to imagePaths.
     */
    @Override
    public void onError(int code) {

    }
}
