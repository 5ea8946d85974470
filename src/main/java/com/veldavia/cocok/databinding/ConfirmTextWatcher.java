package com.veldavia.cocok.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.veldavia.cocok.login.SetPassViewModel;

/**
 * Inverse listener that copies mEtConfirm's text into the model's password. Edits made while no
 * model is bound are dropped.
 */
class ConfirmTextWatcher implements InverseBindingListener{
    final SetPassBindingImpl binding;

    ConfirmTextWatcher(SetPassBindingImpl binding){
        this.binding = binding;
    }

    @Override
    public void onChange(){
        java.lang.String confirmText = TextViewBindingAdapter.getTextString(binding.mEtConfirm);
        SetPassViewModel viewModel = binding.mViewModel;
        boolean viewModelNotNull = (viewModel != null);
        if (viewModelNotNull) {
            viewModel.setPassword(confirmText);
        }

    }
}
