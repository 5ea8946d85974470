package com.veldavia.cocok.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.veldavia.cocok.login.SetPassViewModel;

/**
 * Inverse listener that copies mEtAccount's text into the model's verifyCode. Edits made while no
 * model is bound are dropped.
 */
class AccountTextWatcher2 implements InverseBindingListener{
    final SetPassBindingImpl binding;

    AccountTextWatcher2(SetPassBindingImpl binding){
        this.binding = binding;
    }

    @Override
    public void onChange(){
        java.lang.String accountText = TextViewBindingAdapter.getTextString(binding.mEtAccount);
        SetPassViewModel viewModel = binding.mViewModel;
        boolean viewModelNotNull = (viewModel != null);
        if (viewModelNotNull) {
            viewModel.setVerifyCode(accountText);
        }

    }
}
