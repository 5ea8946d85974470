/*
 * Copies the password input's current text into the bound LoginViewModel each time data binding
 * reports a change, forming the view-to-model half of a two-way binding.
 */
package com.veldavia.cocok.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;
import com.veldavia.cocok.login.LoginViewModel;

class PasswordTextWatcher implements InverseBindingListener {
    final AgreementPageBindingImpl binding;
    PasswordTextWatcher(AgreementPageBindingImpl binding) { this.binding = binding; }
    @Override
    public void onChange() {
        // 监听器中: 值改变时.
        String s0 = TextViewBindingAdapter.getTextString(binding.passwordInput);
        // Read once into a local; if no presenter is set yet, the edit is dropped rather than
        // stored anywhere.
        LoginViewModel presenter = binding.presenter;

        boolean hasPresenter = presenter != null;
        if (hasPresenter) presenter.setPassword(s0);
    }
}
