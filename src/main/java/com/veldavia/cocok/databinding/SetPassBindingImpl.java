/*
 * Concrete binding for ActivitySetPassBinding that observes a SetPassViewModel and turns each
 * property change it knows into a bit of mDirtyFlags. executeBindings then calls only the getters
 * those bits select. It writes the three input fields, mBtnSubmit's enabled state, the drawable in
 * mIvRight and one shared click listener. Three InverseBindingListener objects are attached as
 * text watchers to mEtCode, mEtMobile and mEtPassword; PasswordTextWatcher2, for one, copies the
 * password field's text into the model with setPassword. The constructor maps 17 views, clears
 * their tags, creates the watchers and ends with invalidateAll, so the first pass fills
 * everything.
 */
package com.veldavia.cocok.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.veldavia.cocok.R;
import com.veldavia.cocok.login.SetPassViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SetPassBindingImpl extends ActivitySetPassBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 12 to 16 are for views without binding expressions; mapBindings fills the other slots
     * from the layout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    private InverseBindingListener mCodeWatcher;
    private InverseBindingListener mMobileWatcher;
    private InverseBindingListener mPasswordWatcher;
    /**
     * Created on first need and reused; setTarget only changes the model it forwards to.
     */
    private SetPassClickListener mClickListener;
    @NonNull
    private final android.widget.ImageView mIvRight;
    /**
     * Bits 0x1 to 0x10 mark a model swap or one property, and 0x20 marks a full invalidation.
     * Starting at all ones keeps hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.aliyun.demo.R.id.tv_title, 12);
        sViewsWithIds.put(R.id.divide_line_1, 13);
        sViewsWithIds.put(R.id.divide_line_2, 14);
        sViewsWithIds.put(R.id.divide_line_3, 15);
        sViewsWithIds.put(R.id.login_agreement_tv, 16);
    }

    public SetPassBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 6 is accepted; any other id returns false.
        if (6 == variableId) {
            setViewModel((SetPassViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SetPassViewModel ViewModel) {
        // Registers the model in local slot 0, so its changes come back through onFieldChange; a
        // new model replaces the old registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 is in every mask, so a new model refreshes all bound views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((SetPassViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Maps property ids to bits: 0 to 0x1, 2 to 0x2, 4 to 0x4, 7 to 0x8 and 8 to 0x10. Every other
     * id returns false and causes no rebind.
     */
    private boolean onChangeViewModel(SetPassViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 2) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 4) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 7) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 8) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the bits and clears them under the lock, so changes made during the
        // pass set fresh bits for a later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelVerifyCode = null;
        java.lang.String viewModelMobile = null;
        java.lang.String viewModelPassword = null;
        Drawable mIvRightDrawable = null;
        SetPassClickListener clickListenerViewModel = null;
        SetPassViewModel viewModel = mViewModel;
        // With no model, the texts stay null and viewModelAgreed stays false. mBtnSubmit is then
        // disabled, mIvRight shows the gray drawable and the seven clickable views get a null
        // listener.
        boolean viewModelAgreed = false;

        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x23 = 0x20|0x2|0x1, so property id 2, read with getMobile, fills mEtMobile.
            if ((dirtyFlags & 0x23L) != 0) {
                if (viewModel != null) {
                    // read viewModel.mobile
                    viewModelMobile = viewModel.getMobile();
                }
            }
            // 0x31 adds bit 0x10 for property id 8. The flag is read with getLoading and decides
            // both mBtnSubmit's enabled state and mIvRight's drawable.
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.agreed
                    viewModelAgreed = viewModel.getLoading();
                }
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelAgreed) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                    // read agreed ? @drawable/ic_btn_right_monkey : @drawable/ic_btn_right_gray_monkey
                    mIvRightDrawable = viewModelAgreed ? getDrawableFromResource(mIvRight, R.drawable.ic_btn_right_monkey) : getDrawableFromResource(mIvRight, R.drawable.ic_btn_right_gray_monkey);
            }
            // 0x21 contains no property bit, so the listener changes only on a model swap or a
            // full invalidation.
            if ((dirtyFlags & 0x21L) != 0) {
                if(viewModel != null) {
                    // read viewModel::onClick
                    clickListenerViewModel = ((mClickListener == null) ? (mClickListener = new SetPassClickListener()) : mClickListener).setTarget(viewModel);
                }
            }
            // 0x25 covers property id 4; getVerifyCode fills mEtCode.
            if ((dirtyFlags & 0x25L) != 0) {
                if (viewModel != null) {
                    // read viewModel.verifyCode
                    viewModelVerifyCode = viewModel.getVerifyCode();
                }
            }
            // 0x29 covers property id 7. For example, after a change to id 7 mDirtyFlags is 0x8,
            // so getPassword is the only getter called and only mEtPassword is rewritten.
            if ((dirtyFlags & 0x29L) != 0) {
                if (viewModel != null) {
                    // read viewModel.password
                    viewModelPassword = viewModel.getPassword();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x25L) != 0) {

            TextViewBindingAdapter.setText(this.mEtCode, viewModelVerifyCode);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Attached only when bit 0x20 is set, which happens on the first pass and after
            // invalidateAll, not on model changes.
            TextViewBindingAdapter.setTextWatcher(this.mEtCode, null, null, null, mCodeWatcher);
            TextViewBindingAdapter.setTextWatcher(this.mEtMobile, null, null, null, mMobileWatcher);
            TextViewBindingAdapter.setTextWatcher(this.mEtPassword, null, null, null, mPasswordWatcher);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // Seven views share one listener, whose model is passed each view's clicks.
            this.mTvSendCode.setOnClickListener(clickListenerViewModel);
            this.mIvClearMobile.setOnClickListener(clickListenerViewModel);
            this.mIvClearCode.setOnClickListener(clickListenerViewModel);
            this.mIvClearPassword.setOnClickListener(clickListenerViewModel);
            this.mBtnSubmit.setOnClickListener(clickListenerViewModel);
            this.mIvPasswordEye.setOnClickListener(clickListenerViewModel);
            this.mTvHint.setOnClickListener(clickListenerViewModel);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.mBtnSubmit.setEnabled(viewModelAgreed);
            ImageViewBindingAdapter.setImageDrawable(this.mIvRight, mIvRightDrawable);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            TextViewBindingAdapter.setText(this.mEtMobile, viewModelMobile);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            TextViewBindingAdapter.setText(this.mEtPassword, viewModelPassword);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, but 0x20 is in every mask, so the next pass refreshes all
            // views and attaches the watchers.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
    private SetPassBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count for the single observed model, then hands over the
        // views by slot in the order of the parent constructor's parameters.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[3]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.Button) bindings[9]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the tags mapBindings used to find these views.
        this.mEtCode.setTag(null);
        this.mTvSendCode.setTag(null);
        this.mIvClearMobile.setTag(null);
        this.mIvClearCode.setTag(null);
        this.mIvClearPassword.setTag(null);
        this.mBtnSubmit.setTag(null);
        this.mLayoutBottom.setTag(null);
        // mIvRight, from slot 10, is not passed to the parent and is kept here for the drawable.
        this.mIvRight = (android.widget.ImageView) bindings[10];
        this.mIvRight.setTag(null);
        this.mEtMobile.setTag(null);
        this.mEtPassword.setTag(null);
        this.mIvPasswordEye.setTag(null);
        this.mTvHint.setTag(null);
        setRootTag(root);
        // listeners
        mCodeWatcher = new CodeTextWatcher2(this);
        // Created before invalidateAll, so the pass it requests attaches non-null watchers.
        mMobileWatcher = new MobileTextWatcher2(this);
        mPasswordWatcher = new PasswordTextWatcher2(this);
        // invalidate all
        invalidateAll();
    }

    public static class SetPassClickListener implements android.view.View.OnClickListener{
        private SetPassViewModel value;
        /**
         * Returns null for a null model, so the views get no listener rather than one with nothing
         * to forward to.
         */
        public SetPassClickListener setTarget(SetPassViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @SensorsDataInstrumented
        @Override
        public void onClick(View arg0) {
            // Forwards to the model first, then records the click through
            // SensorsDataAutoTrackHelper.
            this.value.onClick(arg0);

            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);

        }
    }
}
