/*
 * Listener handed to the picker by EditInfoActivity.openAlbum; its callback ignores the flag it
 * receives.
 */
package com.veldavia.cocok.activity;

class MatisseCheckListener implements com.zhihu.matisse.d.a_2 {
    final EditInfoActivity activity;

    MatisseCheckListener(EditInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(boolean isChecked) {
    }
}
