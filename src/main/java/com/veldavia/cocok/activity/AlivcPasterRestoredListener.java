/*
 * Receives the editor's callback with the restored paster controllers for
 * AlivcLittlePreviewActivity; the body is empty, so nothing is done with the list.
 */
package com.veldavia.cocok.activity;

import com.aliyun.qupai.editor.AliyunPasterController;
import com.aliyun.qupai.editor.OnPasterRestored;

import java.util.List;

class AlivcPasterRestoredListener implements OnPasterRestored {
    final AlivcLittlePreviewActivity activity;

    AlivcPasterRestoredListener(AlivcLittlePreviewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPasterRestored(List<AliyunPasterController> pasterList) {
    }
}
