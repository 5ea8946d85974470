/*
 * Runs when the verification code field changes in the set-password binding. It reads mEtCode's
 * text and the currently bound mViewModel fresh on each call, so a model swapped in through the
 * binding receives edits without a new listener.
 */
package com.veldavia.cocok.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.veldavia.cocok.login.SetPassViewModel;

/**
 * Inverse listener that copies mEtCode's text into the model's verifyCode. Edits made while no
 * model is bound are dropped.
 */
class CodeTextWatcher2 implements InverseBindingListener{
    final SetPassBindingImpl binding;

    CodeTextWatcher2(SetPassBindingImpl binding){
        this.binding = binding;
    }

    @Override
    public void onChange(){
        java.lang.String codeText = TextViewBindingAdapter.getTextString(binding.mEtCode);
        SetPassViewModel viewModel = binding.mViewModel;
        boolean viewModelNotNull = (viewModel != null);
        if (viewModelNotNull) {
            viewModel.setVerifyCode(codeText);
        }

    }
}
