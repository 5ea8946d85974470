/*
 * Callback registered in EssayFragment's Matisse setup; a(boolean) ignores the value it receives.
 */
package com.veldavia.cocok.fragment;

class OriginalCheckListener implements com.zhihu.matisse.d.a_2 {
    OriginalCheckListener(EssayFragment previewFragment) {
        this.fragment = previewFragment;
    }

    private final EssayFragment fragment;
    @Override
    public void a(boolean isChecked) {
    }
}
