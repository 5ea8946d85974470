/*
 * Copies the captcha input's current text into the bound LoginViewModel whenever data binding
 * reports that the field changed, forming the view-to-model half of a two-way binding.
 */
package com.veldavia.cocok.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;
import com.veldavia.cocok.login.LoginViewModel;

class CaptchaTextWatcher implements InverseBindingListener {
    final AgreementPageBindingImpl binding;
    CaptchaTextWatcher(AgreementPageBindingImpl binding) { this.binding = binding; }
    @Override
    public void onChange() {
        // 监听器中: 值改变时.
        String s0 = TextViewBindingAdapter.getTextString(binding.captchaInput);
        // Read once into a local, so the null check and the call below use the same presenter.
        LoginViewModel presenter = binding.presenter;

        boolean hasPresenter = presenter != null;
        if (hasPresenter) presenter.setCaptcha(s0);
    }
}
