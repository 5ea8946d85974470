/*
 * Gives typed, final references to the views of the activity_login layout and holds the
 * LoginViewModel that its binding expressions read. Callers get an instance from one of the static
 * inflate methods, which inflate the layout, or from bind, which wraps an already inflated view
 * tree. Every entry point ends in the data binding library, which picks the concrete subclass from
 * the layout id; that subclass supplies the views to the constructor and implements setPresenter.
 * The presenter stays null until it is set, so anything reading it must allow for that.
 */
package com.veldavia.cocok.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.veldavia.cocok.login.LoginViewModel;

public abstract class ActivityLoginBinding extends ViewDataBinding {
    /**
     * Each view reference below is final and assigned exactly once by the constructor; the
     * non-null annotations tell callers they need not check before use.
     */
    @NonNull
    public final EditText smsPhoneInput;
    @NonNull
    public final EditText passwordPhoneInput;
    @NonNull
    public final EditText captchaInput;
    @NonNull
    public final TextView smsLoginTab;
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;
    @NonNull
    public final View divider3;
    @NonNull
    public final View divider4;
    @NonNull
    public final View divider5;
    @NonNull
    public final LinearLayout forgetPasswordLayout;
    @NonNull
    public final TextView sendCodeText;
    @NonNull
    public final ImageView clearSmsPhoneImage;
    @NonNull
    public final ImageView clearCaptchaImage;
    @NonNull
    public final ImageView clearPasswordPhoneImage;
    @NonNull
    public final ImageView clearPasswordImage;
    @NonNull
    public final ImageView clearSmsPasswordImage;
    @NonNull
    public final TextView forgotPasswordText;
    @NonNull
    public final Button loginButton;
    @NonNull
    public final LinearLayout mainLayout;
    @NonNull
    public final EditText passwordInput;
    @NonNull
    public final TextView passwordLoginTab;
    @NonNull
    public final EditText smsPasswordInput;
    @NonNull
    public final ImageView passwordEyeImage;
    @NonNull
    public final ImageView smsPasswordEyeImage;
    @NonNull
    public final View bottomDivider;
    /**
     * Returns the presenter field as it currently stands, which is null until something assigns
     * it.
     */
    @Nullable
    public LoginViewModel getPresenter() {
        return presenter;
    }
    /**
     * Left to the concrete subclass; the field below is protected so that subclass can assign it
     * and read it when it evaluates bindings.
     */
    public abstract void setPresenter(@Nullable LoginViewModel presenter);
    /**
     * The annotation registers presenter as a bindable property, so the library gives it an id
     * that change notifications can refer to.
     */
    @Bindable
    protected LoginViewModel presenter;
/**
 * Takes the root view and every child view, already resolved by the subclass, in this fixed order;
 * _localFieldCount goes to the base class as the number of observable local fields it tracks.
 */
protected ActivityLoginBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
     , EditText smsPhoneInput
     , EditText passwordPhoneInput
     , EditText captchaInput
     , TextView smsLoginTab
     , View divider1
     , View divider2
     , View divider3
     , View divider4
     , View divider5
     , LinearLayout forgetPasswordLayout
     , TextView sendCodeText
     , ImageView clearSmsPhoneImage
     , ImageView clearCaptchaImage
     , ImageView clearPasswordPhoneImage
     , ImageView clearPasswordImage
     , ImageView clearSmsPasswordImage
     , TextView forgotPasswordText
     , Button loginButton
     , LinearLayout mainLayout
     , EditText passwordInput
     , TextView passwordLoginTab
     , EditText smsPasswordInput
     , ImageView passwordEyeImage
     , ImageView smsPasswordEyeImage
     , View bottomDivider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each parameter goes to its same-named field, so a reordering here or at the caller would
        // silently attach the wrong view to a field.
        this.smsPhoneInput = smsPhoneInput;
        this.passwordPhoneInput = passwordPhoneInput;
        this.captchaInput = captchaInput;
        this.smsLoginTab = smsLoginTab;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
        this.forgetPasswordLayout = forgetPasswordLayout;
        this.sendCodeText = sendCodeText;
        this.clearSmsPhoneImage = clearSmsPhoneImage;
        this.clearCaptchaImage = clearCaptchaImage;
        this.clearPasswordPhoneImage = clearPasswordPhoneImage;
        this.clearPasswordImage = clearPasswordImage;
        this.clearSmsPasswordImage = clearSmsPasswordImage;
        this.forgotPasswordText = forgotPasswordText;
        this.loginButton = loginButton;
        this.mainLayout = mainLayout;
        this.passwordInput = passwordInput;
        this.passwordLoginTab = passwordLoginTab;
        this.smsPasswordInput = smsPasswordInput;
        this.passwordEyeImage = passwordEyeImage;
        this.smsPasswordEyeImage = smsPasswordEyeImage;
        this.bottomDivider = bottomDivider;
    }
    /**
     * Uses the app's default binding component; with attachToRoot false, root only supplies layout
     * parameters and the new view is not added to it.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil chooses the binding class from the activity_login
        // layout id.
        return (ActivityLoginBinding)android.databinding.DataBindingUtil.inflate(inflater, com.veldavia.cocok.R.layout.activity_login, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and no attachment, so layout parameters on the layout's root element
     * are not resolved against any parent.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityLoginBinding)android.databinding.DataBindingUtil.inflate(inflater, com.veldavia.cocok.R.layout.activity_login, null, false, bindingComponent);
    }
    /**
     * Wraps a view tree that is already inflated, using the default binding component.
     */
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must come from activity_login; a view from another layout would not yield this
        // binding type, and the cast would throw ClassCastException.
        return (ActivityLoginBinding)ViewDataBinding.bind(bindingComponent, view, com.veldavia.cocok.R.layout.activity_login);
    }
}
