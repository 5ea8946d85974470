/*
 * Runs when the mobile field changes in the set-password binding. It reads mEtMobile's text and
 * the currently bound mViewModel fresh on each call, so a model swapped in through the binding
 * receives edits without a new listener.
 */
package com.veldavia.cocok.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;

import com.veldavia.cocok.login.SetPassViewModel;

/**
 * Inverse listener that copies mEtMobile's text into the model's mobile. Edits made while no
 * model is bound are dropped.
 */
class MobileTextWatcher2 implements InverseBindingListener{
    final SetPassBindingImpl binding;

    MobileTextWatcher2(SetPassBindingImpl binding){
        this.binding = binding;
    }

    @Override
    public void onChange(){
        java.lang.String mobileText = TextViewBindingAdapter.getTextString(binding.mEtMobile);
        SetPassViewModel viewModel = binding.mViewModel;
        boolean viewModelNotNull = (viewModel != null);

        if (viewModelNotNull) {
            viewModel.setMobile(mobileText);
        }


    }
}
