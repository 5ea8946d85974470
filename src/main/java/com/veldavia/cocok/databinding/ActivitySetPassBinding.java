/*
 * Declares the binding type for the activity_set_pass layout. It holds final references to the
 * layout's views and a bindable SetPassViewModel. Its static inflate and bind methods pass the
 * layout id to DataBindingUtil or ViewDataBinding and cast the result back to this type. A
 * subclass supplies setViewModel, which stores the model in mViewModel and schedules a rebind;
 * getViewModel reads that same field.
 */
package com.veldavia.cocok.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veldavia.cocok.R;
import com.veldavia.cocok.login.SetPassViewModel;

/**
 * Abstract, so the concrete subclass decides how setViewModel tracks changes. Callers get
 * instances through inflate or bind, since the constructor is protected.
 */
public abstract class ActivitySetPassBinding extends android.databinding.ViewDataBinding {

    /**
     * Each view field is final and assigned once in the constructor from a view the subclass found
     * in the layout, so it never changes for the life of the binding.
     */
    @NonNull
    public final android.widget.EditText mEtCode;
    @NonNull
    public final android.view.View mDivider1;
    @NonNull
    public final android.view.View mDivider2;
    @NonNull
    public final android.view.View mDivider3;
    @NonNull
    public final android.widget.TextView mTvSendCode;
    @NonNull
    public final android.widget.ImageView mIvClearMobile;
    @NonNull
    public final android.widget.ImageView mIvClearCode;
    @NonNull
    public final android.widget.ImageView mIvClearPassword;
    @NonNull
    public final android.widget.TextView mTvLabel;
    @NonNull
    public final android.widget.Button mBtnSubmit;
    @NonNull
    public final android.widget.LinearLayout mLayoutBottom;
    @NonNull
    public final android.widget.EditText mEtMobile;
    @NonNull
    public final android.widget.EditText mEtPassword;
    @NonNull
    public final android.widget.ImageView mIvPasswordEye;
    @NonNull
    public final android.widget.TextView mTvHint;
    @NonNull
    public final android.widget.TextView mTvAgreement;
    @android.databinding.Bindable
    protected SetPassViewModel mViewModel;

    /**
     * Stores each view the subclass already looked up in the matching field; the parameter named
     * etCode fills mEtCode. _localFieldCount tells ViewDataBinding how many observable slots the
     * subclass will register.
     */
    protected ActivitySetPassBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etCode, android.view.View mDivider1, android.view.View mDivider2, android.view.View mDivider3, android.widget.TextView mTvSendCode, android.widget.ImageView mIvClearMobile, android.widget.ImageView mIvClearCode, android.widget.ImageView mIvClearPassword, android.widget.TextView mTvLabel, android.widget.Button mBtnSubmit, android.widget.LinearLayout mLayoutBottom, android.widget.EditText mEtMobile, android.widget.EditText mEtPassword, android.widget.ImageView mIvPasswordEye, android.widget.TextView mTvHint, android.widget.TextView mTvAgreement) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mEtCode = etCode;
        this.mDivider1 = mDivider1;
        this.mDivider2 = mDivider2;
        this.mDivider3 = mDivider3;
        this.mTvSendCode = mTvSendCode;
        this.mIvClearMobile = mIvClearMobile;
        this.mIvClearCode = mIvClearCode;
        this.mIvClearPassword = mIvClearPassword;
        this.mTvLabel = mTvLabel;
        this.mBtnSubmit = mBtnSubmit;
        this.mLayoutBottom = mLayoutBottom;
        this.mEtMobile = mEtMobile;
        this.mEtPassword = mEtPassword;
        this.mIvPasswordEye = mIvPasswordEye;
        this.mTvHint = mTvHint;
        this.mTvAgreement = mTvAgreement;
    }
    /**
     * Null is accepted; the subclass then binds defaults, leaving the inputs empty and the submit
     * button disabled.
     */
    public abstract void setViewModel(@Nullable SetPassViewModel viewModel);
    /**
     * Returns what setViewModel last stored, or null before any call.
     */
    @Nullable
    public SetPassViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the app-wide default DataBindingComponent. With attachToRoot false the new view only
     * takes root's layout params and is not added to it.
     */
    @NonNull
    public static ActivitySetPassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySetPassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds a view that already exists, for example one set through setContentView, using the
     * default component.
     */
    public static ActivitySetPassBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySetPassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil returns the binding class tied to
        // R.layout.activity_set_pass.
        return (ActivitySetPassBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_set_pass, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ActivitySetPassBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false yields a detached view with no parent layout
        // params.
        return (ActivitySetPassBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_set_pass, null, false, bindingComponent);
    }
    @Deprecated
    public static ActivitySetPassBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Binds an existing view with an explicit component, which may be null.
        return (ActivitySetPassBinding)android.databinding.ViewDataBinding.bind(bindingComponent, view, R.layout.activity_set_pass);
    }
}
