/*
 * Binds a LoginViewModel, held in the inherited presenter field, to the views of an
 * ActivityLoginBinding layout. Each model property change sets one bit in mDirtyFlags, and
 * executeBindings later calls only the getters those bits select. It then pushes text, tab
 * colours, visibility, loginButton's enabled state and an arrow drawable onto the views. Five
 * InverseBindingListener objects are attached as text watchers to the five input fields. One
 * AgreementClickListener, retargeted whenever the model is swapped, is shared by twelve clickable
 * views. The constructor maps 28 views, clears their tags and ends with invalidateAll, so the
 * first pass fills every view.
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
import com.veldavia.cocok.login.LoginViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Besides the views handed to the parent, it keeps three views of its own in private fields:
 * mLayoutAgreement, mIvRight and mLayoutBottom.
 */
public class AgreementPageBindingImpl extends ActivityLoginBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views without binding expressions to slots 21 to 27 of the bindings array;
     * mapBindings fills the lower slots without this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * One watcher per input field. All five are created in the constructor and attached in
     * executeBindings when bit 0x80 is set.
     */
    private InverseBindingListener mCallback1;
    private InverseBindingListener mCallback2;
    private InverseBindingListener mCallback3;
    private InverseBindingListener mCallback4;
    private InverseBindingListener mCallback5;
    /**
     * Created on first need and then reused; setTarget only swaps the model it forwards to.
     */
    private AgreementClickListener mClickListener;
    @NonNull
    private final android.widget.LinearLayout mLayoutAgreement;
    @NonNull
    private final android.widget.ImageView mIvRight;
    @NonNull
    private final android.widget.LinearLayout mLayoutBottom;
    /**
     * Starts with every bit set, so hasPendingBindings is true before anything runs. Bits 0x1 to
     * 0x40 mark a presenter swap or one model property; 0x80 marks a full invalidation.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 21);
        sViewsWithIds.put(R.id.divide_line_1, 22);
        sViewsWithIds.put(R.id.divide_line_2, 23);
        sViewsWithIds.put(R.id.divide_line_5, 24);
        sViewsWithIds.put(R.id.divide_line_3, 25);
        sViewsWithIds.put(R.id.divide_line_4, 26);
        sViewsWithIds.put(R.id.login_agreement_tv, 27);
    }

    public AgreementPageBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a 28-slot array whose indices the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 6 is accepted; any other id returns false so the caller knows it was
        // ignored.
        if (6 == variableId) {
            setPresenter((LoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable LoginViewModel Presenter) {
        // Registers the model in local field slot 0, so its property changes arrive in
        // onFieldChange with localFieldId 0; registering again replaces the earlier model.
        updateRegistration(0, Presenter);
        this.presenter = Presenter;
        synchronized (this) {
            // Bit 0x1 is in every mask of executeBindings, so a new presenter refreshes all
            // model-driven views. The text watchers depend on 0x80 alone and are left as they are.
            mDirtyFlags |= 0x1L;
        }
        // Reports variable 6 as changed to this binding's own listeners, then asks for a rebind,
        // which runs executeBindings later.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other slot is ignored and returns false.
        switch (localFieldId) {
            case 0:
                return onChangeModel((LoginViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Maps a model property id to its dirty bit: 0 to 0x1, 1 to 0x2, 2 to 0x4, 4 to 0x8, 5 to
     * 0x10, 7 to 0x20 and 8 to 0x40. Ids 3, 6 and any others return false, so no rebind follows.
     */
    private boolean onChangeModel(LoginViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 1) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 2) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 4) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 5) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 7) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 8) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the bits and clears them under the lock. A change that arrives while
        // views are being written sets fresh bits and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginViewModel presenter = this.presenter;
        // These defaults stand when the presenter is null: texts stay null and passwordLogin and
        // agreed are false. That yields a visible bottom layout, the selected colour on
        // smsLoginTab, the agreement layout GONE, forgetPasswordLayout INVISIBLE, a disabled
        // loginButton and the gray arrow drawable.
        int bottomLayoutVisibility = 0;
        java.lang.String presenterAccount = null;
        int smsLoginTabColor = 0;
        int passwordLoginTabColor = 0;
        int forgetPasswordLayoutVisibility = 0;
        AgreementClickListener clickListenerPresenter = null;
        java.lang.String presenterPhone = null;
        Drawable mIvRightDrawable = null;
        java.lang.String presenterCode = null;
        java.lang.String presenterCaptcha = null;
        boolean presenterAgreed = false;
        int layoutAgreementVisibility = 0;

        // 0xff covers every defined bit. Each inner block calls its getter only when its property
        // bit, 0x1 or 0x80 is set.
        if ((dirtyFlags & 0xffL) != 0) {

            // 0x85 = 0x80|0x4|0x1, so property id 2 drives both phone inputs; the value is read
            // with getPhone.
            if ((dirtyFlags & 0x85L) != 0) {
                if (presenter != null) {
                    // read presenter.account
                    presenterAccount = presenter.getPhone();
                }
            }
            // 0xc1 adds bit 0x40 for property id 8. The flag comes from isLoginEnabled and selects
            // both the arrow drawable and loginButton's enabled state.
            if ((dirtyFlags & 0xc1L) != 0) {
                if (presenter != null) {
                    // read presenter.agreed
                    presenterAgreed = presenter.isLoginEnabled();
                }
                if((dirtyFlags & 0xc1L) != 0) {
                    if(presenterAgreed) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }

                    // read agreed ? @drawable/ic_btn_right_monkey : @drawable/ic_btn_right_gray_monkey
                    mIvRightDrawable = presenterAgreed ? getDrawableFromResource(mIvRight, R.drawable.ic_btn_right_monkey) : getDrawableFromResource(mIvRight, R.drawable.ic_btn_right_gray_monkey);
            }
            // 0x83 adds bit 0x2 for property id 1, and one boolean from isPasswordLogin sets five
            // outputs. For example, true gives bottom layout GONE, agreement layout VISIBLE and
            // forgetPasswordLayout VISIBLE, and it swaps the two tab colours.
            if ((dirtyFlags & 0x83L) != 0) {
                boolean presenterPasswordLogin = false;
                if (presenter != null) {
                    // read presenter.passwordLogin
                    presenterPasswordLogin = presenter.isPasswordLogin();
                }
                if((dirtyFlags & 0x83L) != 0) {
                    if(presenterPasswordLogin) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x40000L;
                    }
                }

                    // read passwordLogin ? View.GONE : View.VISIBLE
                    bottomLayoutVisibility = ((presenterPasswordLogin) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read passwordLogin ? @color/login_title_unselect : @color/login_title_select
                    smsLoginTabColor = presenterPasswordLogin ? getColorFromResource(smsLoginTab, R.color.login_title_unselect) : getColorFromResource(smsLoginTab, R.color.login_title_select);
                    // read passwordLogin ? @color/login_title_select : @color/login_title_unselect
                    passwordLoginTabColor = presenterPasswordLogin ? getColorFromResource(passwordLoginTab, R.color.login_title_select) : getColorFromResource(passwordLoginTab, R.color.login_title_unselect);
                    // read passwordLogin ? View.VISIBLE : View.GONE
                    layoutAgreementVisibility = ((presenterPasswordLogin) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read passwordLogin ? View.VISIBLE : View.INVISIBLE
                    forgetPasswordLayoutVisibility = ((presenterPasswordLogin) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // 0xa1 covers property id 7; the value is read with getPassword and fills
            // passwordInput.
            if ((dirtyFlags & 0xa1L) != 0) {
                if (presenter != null) {
                    // read presenter.code
                    presenterCode = presenter.getPassword();
                }
            }
            // 0x81 contains no property bit, so the listener is retargeted only on a presenter
            // swap or a full invalidation. With a null presenter, clickListenerPresenter stays
            // null.
            if ((dirtyFlags & 0x81L) != 0) {
                if(presenter != null) {
                    // read presenter::onClick
                    clickListenerPresenter = ((mClickListener == null) ? (mClickListener = new AgreementClickListener()) : mClickListener).setTarget(presenter);
                }
            }
            // 0x89 covers property id 4, which fills captchaInput. For example, a change to id 4
            // sets 0x8, so only this getter call and the captchaInput update run.
            if ((dirtyFlags & 0x89L) != 0) {
                if (presenter != null) {
                    // read presenter.captcha
                    presenterCaptcha = presenter.getCaptcha();
                }
            }
            // 0x91 covers property id 5; the value is read with getPhone and fills
            // smsPasswordInput.
            if ((dirtyFlags & 0x91L) != 0) {
                if (presenter != null) {
                    // read presenter.phone
                    presenterPhone = presenter.getPhone();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x85L) != 0) {

            // TextViewBindingAdapter.setText leaves a field alone when its text already matches,
            // so writing back the user's own edit does not reset the cursor.
            TextViewBindingAdapter.setText(this.smsPhoneInput, presenterAccount);
            TextViewBindingAdapter.setText(this.passwordPhoneInput, presenterAccount);
        }
        // The watchers depend only on bit 0x80, so they are attached on the first pass and after
        // invalidateAll, never on model changes.
        if ((dirtyFlags & 0x80L) != 0) {
            TextViewBindingAdapter.setTextWatcher(smsPhoneInput, null, null, null, mCallback1);
            TextViewBindingAdapter.setTextWatcher(passwordPhoneInput, null, null, null, mCallback2);
            TextViewBindingAdapter.setTextWatcher(captchaInput, null, null, null, mCallback3);
            TextViewBindingAdapter.setTextWatcher(passwordInput, null, null, null, mCallback4);
            TextViewBindingAdapter.setTextWatcher(smsPasswordInput, null, null, null, mCallback5);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            TextViewBindingAdapter.setText(this.captchaInput, presenterCaptcha);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            // All twelve views share one listener. When no presenter is bound, the value here is
            // null and the views lose their click handling.
            this.smsLoginTab.setOnClickListener(clickListenerPresenter);
            this.forgetPasswordLayout.setOnClickListener(clickListenerPresenter);
            this.sendCodeText.setOnClickListener(clickListenerPresenter);
            this.clearSmsPhoneImage.setOnClickListener(clickListenerPresenter);
            this.clearCaptchaImage.setOnClickListener(clickListenerPresenter);
            this.clearPasswordPhoneImage.setOnClickListener(clickListenerPresenter);
            this.clearPasswordImage.setOnClickListener(clickListenerPresenter);
            this.clearSmsPasswordImage.setOnClickListener(clickListenerPresenter);
            this.loginButton.setOnClickListener(clickListenerPresenter);
            this.passwordLoginTab.setOnClickListener(clickListenerPresenter);
            this.passwordEyeImage.setOnClickListener(clickListenerPresenter);
            this.smsPasswordEyeImage.setOnClickListener(clickListenerPresenter);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            // One block applies all five values because they come from the same isPasswordLogin
            // read.
            this.smsLoginTab.setTextColor(smsLoginTabColor);
            this.forgetPasswordLayout.setVisibility(forgetPasswordLayoutVisibility);
            this.mLayoutAgreement.setVisibility(layoutAgreementVisibility);
            this.mLayoutBottom.setVisibility(bottomLayoutVisibility);
            this.passwordLoginTab.setTextColor(passwordLoginTabColor);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.loginButton.setEnabled(presenterAgreed);
            ImageViewBindingAdapter.setImageDrawable(this.mIvRight, mIvRightDrawable);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            TextViewBindingAdapter.setText(this.passwordInput, presenterCode);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            TextViewBindingAdapter.setText(this.smsPasswordInput, presenterPhone);
        }
    }
    // Listener Stub Implementations
    public static class AgreementClickListener implements android.view.View.OnClickListener{
        private LoginViewModel value;
        /**
         * Returns null for a null model, so the caller installs no listener rather than one with
         * nothing to forward to.
         */
        public AgreementClickListener setTarget(LoginViewModel value) {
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

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is waiting, including the initial all-ones value.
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
            // Assigns rather than ORs, but 0x80 is in every mask of executeBindings, so the next
            // pass still refreshes every view and attaches the watchers.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }
    private AgreementPageBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count for the single observed model, then hands the parent
        // its views by slot. The order must match the parent constructor's parameter list.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[24]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[27]
            , (android.widget.Button) bindings[18]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.EditText) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[11]
            , (android.view.View) bindings[21]
            );
        // Clears the tags mapBindings used to find these views, so they do not stay on the views.
        this.smsPhoneInput.setTag(null);
        this.passwordPhoneInput.setTag(null);
        this.captchaInput.setTag(null);
        this.smsLoginTab.setTag(null);
        this.forgetPasswordLayout.setTag(null);
        this.sendCodeText.setTag(null);
        this.clearSmsPhoneImage.setTag(null);
        this.clearCaptchaImage.setTag(null);
        this.clearPasswordPhoneImage.setTag(null);
        this.clearPasswordImage.setTag(null);
        this.clearSmsPasswordImage.setTag(null);
        this.loginButton.setTag(null);
        this.mainLayout.setTag(null);
        // Views the parent does not receive are taken from slots 12, 19 and 3 and kept here.
        this.mLayoutAgreement = (android.widget.LinearLayout) bindings[12];
        this.mLayoutAgreement.setTag(null);
        this.mIvRight = (android.widget.ImageView) bindings[19];
        this.mIvRight.setTag(null);
        this.mLayoutBottom = (android.widget.LinearLayout) bindings[3];
        this.mLayoutBottom.setTag(null);
        this.passwordInput.setTag(null);
        this.passwordLoginTab.setTag(null);
        this.smsPasswordInput.setTag(null);
        this.passwordEyeImage.setTag(null);
        this.smsPasswordEyeImage.setTag(null);
        // Tags the root with this binding so it can be looked up again from the root view.
        setRootTag(root);
        // listeners
        mCallback1 = new SmsPhoneTextWatcher(this);
        // These watchers and mCallback1 exist before invalidateAll, so the pass it requests
        // attaches them under bit 0x80.
        mCallback2 = new PasswordPhoneTextWatcher(this);
        mCallback3 = new CaptchaTextWatcher(this);
        mCallback4 = new PasswordTextWatcher(this);
        mCallback5 = new SmsPasswordTextWatcher(this);
        // invalidate all
        invalidateAll();
    }
}
