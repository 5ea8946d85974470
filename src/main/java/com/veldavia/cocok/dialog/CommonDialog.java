/*
 * Builds a configurable popup from a Builder. Setters on CommonDialog.Builder record text, views,
 * sizes and flags, and create() hands the builder to a new dialog. onCreate reads the builder once
 * to lay out the common layout and add a header, title, message or custom content, plus the
 * confirm and close buttons. Both buttons share one click listener, which calls the current
 * CommonDialogListener and then dismisses the dialog unless keepOpen was set. A dialog made with
 * any of the other constructors has no builder, so onCreate stops after the platform setup and
 * builds none of these views.
 */
package com.veldavia.cocok.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.veldavia.cocok.R;
import com.veldavia.cocok.utils.ScreenUtils2;
import com.veldavia.cocok.utils.UserSessionManager;

public class CommonDialog extends Dialog {

    private final static String TAG = "CommonDialog";
    /**
     * listener回调
     */
    public CommonDialogListener listener;
    /**
     * 兼容老的setMessage的设置方法
     */
    public TextView textView;
    /**
     * Null for the three plain constructors; onCreate and the click listener read every option
     * from it.
     */
    Builder builder;

    public CommonDialog(Context context) {
        super(context);
    }

    public CommonDialog(Context context, int theme) {
        super(context, theme);
    }

    protected CommonDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Copies the builder's listener into the public field; replacing the field later changes which
     * listener the buttons call, because the click handler reads the field at click time.
     */
    public CommonDialog(Context context, Builder builder) {
        super(context);
        this.builder = builder;
        this.listener = builder.listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a builder there is nothing to lay out, so the content view is never set.
        if (builder == null) {
            return;
        }
        // The window feature must be requested before setContentView; Android throws if it is
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common);
        //窗体的属性
        Window window = this.getWindow();
        if (window != null) {
            // Colour 0 is fully transparent, so only the layout's own background shows around the
            // content.
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Width is either the full screen width or the fixed dialog dimension; the height is
            // not touched here.
            if (builder.fullWidth) {
                layoutParams.width = ScreenUtils2.getScreenWidth(getContext());
            } else {
                layoutParams.width = getContext().getResources().getDimensionPixelSize(R.dimen.width_dialog_center);
            }
        }
        LinearLayout llPage = findViewById(R.id.ll_common_dialog_content);
        LinearLayout llMoudle = findViewById(R.id.ll_common_dialog_all);
        if (builder.transparentBackground) {
            llMoudle.setBackgroundResource(R.color.color_transparent);
        }
        // A custom header view wins over header text; either one is inserted at index 0 of the
        // outer layout, above the content area.
        if (builder.headerView != null) {
            llMoudle.addView(builder.headerView, 0);
        } else if (!TextUtils.isEmpty(builder.headerText)) {
            TextView headerTextView = new TextView(builder.context);
            headerTextView.setGravity(Gravity.CENTER);
            headerTextView.setSingleLine();
            // Full width with a fixed 48 dp row height, and the text is kept to one line.
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils2.dp2px(UserSessionManager.getContext(), 48));
            params.gravity = Gravity.CENTER;
            headerTextView.setText(builder.headerText);
            headerTextView.setTextColor(builder.headerTextColor);
            headerTextView.setTextSize(builder.headerTextSize);
            llMoudle.addView(headerTextView, 0, params);
        }
        // Title and message both assign textView, so when both are shown setMessage updates the
        // message; with only a title, setMessage replaces the title text.
        if (!TextUtils.isEmpty(builder.titleText)) {
            textView = new TextView(builder.context);
            LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            titleParams.gravity = Gravity.CENTER_HORIZONTAL;
            textView.setText(builder.titleText);
            textView.setTextColor(builder.titleColor);
            textView.setTextSize(18);
            textView.setGravity(Gravity.CENTER);
            llPage.addView(textView, titleParams);
        }
        // A custom content view replaces the message text; messageText is ignored when contentView
        // is set.
        if (builder.contentView != null) {
            llPage.addView(builder.contentView);
        } else if (!TextUtils.isEmpty(builder.messageText)) {
            textView = new TextView(builder.context);
            LayoutParams textViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            textViewParams.gravity = Gravity.CENTER_HORIZONTAL;
            final int margin = builder.context.getResources().getDimensionPixelSize(R.dimen.common_margin_left);
            final int bottomPadding = ScreenUtils2.dp2px(UserSessionManager.getContext(), 25);
            // The top margin is 25 dp, and the bottom margin is 0 when the confirm button follows
            // or 25 dp otherwise. For example, with confirmVisible false the message gets 25 dp
            // above and 25 dp below.
            textViewParams.setMargins(margin, ScreenUtils2.dp2px(UserSessionManager.getContext(), 25), margin, builder.confirmVisible ? 0 : bottomPadding);
            textView.setText(builder.messageText);
            // The message reuses the title colour; the builder has no separate message colour.
            textView.setTextColor(builder.titleColor);
            textView.setTextSize(builder.messageTextSize);
            textView.setGravity(Gravity.CENTER);
            // Under a title the message is left-aligned like body text; on its own it stays
            // centred.
            if (!TextUtils.isEmpty(builder.titleText)) {
                textView.setGravity(Gravity.LEFT);
            }
            llPage.addView(textView, textViewParams);
        }
        Button okBtn = findViewById(R.id.ib_common_dialog_confirm);
        if (builder.confirmVisible) {
            okBtn.setVisibility(View.VISIBLE);
            okBtn.setOnClickListener(clickListener);
            okBtn.setText(builder.confirmText);
            LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) okBtn.getLayoutParams();
            // The margins apply only when both are positive; setting just one leaves the layout's
            // own margins unchanged.
            if (builder.confirmTopMargin > 0 && builder.confirmBottomMargin > 0) {
                layoutParams.topMargin = builder.confirmTopMargin;
                layoutParams.bottomMargin = builder.confirmBottomMargin;
            }
        } else {
            okBtn.setVisibility(View.GONE);
        }
        final ImageButton closeButton = (ImageButton) findViewById(R.id.ib_common_dialog_close);
        if (builder.closeVisible) {
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(clickListener);
        } else {
            closeButton.setVisibility(View.GONE);
        }
        // Both flags default to true in the Builder, so the back key and outside taps close the
        // dialog unless they are turned off.
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
    }

    /**
     * Takes effect only after onCreate has made a text view; before the dialog is shown, or with a
     * custom content view and no title, the call does nothing.
     */
    public void setMessage(CharSequence charSeq) {
        if (textView != null) {
            textView.setText(charSeq);
        }
    }

    //按钮点击事件
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only the close and confirm buttons get this listener, so any id other than close is
            // treated as confirm.
            if (view.getId() == R.id.ib_common_dialog_close) {
                if (listener != null) {
                    listener.onClose();
                }
                // With keepOpen the dialog stays showing, so the listener decides when to dismiss
                // it.
                if(!builder.keepOpen){
                    CommonDialog.this.dismiss();
                }
            } else {
                if (listener != null) {
                    listener.onConfirm();
                }
                if(!builder.keepOpen){
                    CommonDialog.this.dismiss();
                }
            }
        }
    };

    /**
     * 存放布局参数
     */
    public static class Builder {
        private Context context;
        private CommonDialogListener listener;
        private CharSequence titleText;
        private CharSequence headerText;
        private int headerTextColor;
        private int headerTextSize;
        private int titleColor;
        private String confirmText;
        private CharSequence messageText;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private boolean closeVisible;
        private boolean confirmVisible;
        private boolean fullWidth;
        private int confirmTopMargin;
        private int confirmBottomMargin;
        /**
         * Package-private so the dialog's click handler can read it directly.
         */
        boolean keepOpen;
        private View contentView;
        private View headerView;
        private int messageTextSize;
        private boolean transparentBackground;

        /**
         * Defaults are header size 19 and message size 14 in the TextView default unit (sp), with
         * header and title colours from textcolor_2; the title size is fixed at 18 in onCreate.
         */
        public Builder(Context context) {
            this.context = context;
            headerTextColor = context.getResources().getColor(R.color.textcolor_2);
            headerTextSize = 19;
            titleColor = context.getResources().getColor(R.color.textcolor_2);
            messageTextSize = 14;
        }

        public Builder setTransparentBackground(boolean transparentBackground) {
            this.transparentBackground = transparentBackground;
            return this;
        }

        public Builder setHeaderView(View headerView) {
            this.headerView = headerView;
            return this;
        }

        public Builder setListener(CommonDialogListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setTitle(CharSequence titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setTitleColor(int color) {
            titleColor = color;
            return this;
        }

        public Builder setKeepOpen(boolean keepOpen) {
            this.keepOpen = keepOpen;
            return this;
        }

        public Builder setHeaderTextColor(int headerTextColor) {
            this.headerTextColor = headerTextColor;
            return this;
        }

        public Builder setHeaderTextSize(int headerTextSize) {
            this.headerTextSize = headerTextSize;
            return this;
        }

        public Builder setFullWidth(boolean fullWidth) {
            this.fullWidth = fullWidth;
            return this;
        }

        public Builder setMessage(CharSequence messageText) {
            this.messageText = messageText;
            return this;
        }

        public Builder setHeaderText(CharSequence headerText) {
            this.headerText = headerText;
            return this;
        }

        public Builder setMessageTextSize(int messageTextSize) {
            this.messageTextSize = messageTextSize;
            return this;
        }

        public Builder setCloseVisible(boolean value) {
            closeVisible = value;
            return this;
        }

        public Builder setConfirmVisible(boolean value) {
            confirmVisible = value;
            return this;
        }

        public Builder setContentView2(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setCancelable2(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside2(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setConfirmTopMargin(int confirmTopMargin) {
            this.confirmTopMargin = confirmTopMargin;
            return this;
        }

        public Builder setConfirmBottomMargin(int confirmBottomMargin) {
            this.confirmBottomMargin = confirmBottomMargin;
            return this;
        }

        /**
         * The dialog keeps a reference to this builder and reads it in onCreate, so setter calls
         * made before the dialog is first shown still take effect.
         */
        public CommonDialog create() {
            CommonDialog dialog = new CommonDialog(context, this);
            return dialog;
        }
    }

    /**
     * Called from the close and confirm buttons before any automatic dismiss.
     */
    public interface CommonDialogListener {
        void onClose();

        void onConfirm();
    }
}
