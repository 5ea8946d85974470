package com.veldavia.cocok.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.veldavia.cocok.login.SetPassViewModel;

/**
 * Inverse listener that copies mEtPassword's text into the model's password. Edits made while no
 * model is bound are dropped.
 */
class PasswordTextWatcher2 implements InverseBindingListener{
    final SetPassBindingImpl binding;

    PasswordTextWatcher2(SetPassBindingImpl binding){
        this.binding = binding;
    }

    @Override
    public void onChange(){
        java.lang.String passwordText = TextViewBindingAdapter.getTextString(binding.mEtPassword);
        SetPassViewModel viewModel = binding.mViewModel;
        boolean viewModelNotNull = (viewModel != null);
        if (viewModelNotNull) {
            viewModel.setPassword(passwordText);
        }

    }
}
