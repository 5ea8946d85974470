/*
 * Builds a title-less dialog from dialog_simple_layout, finds the message and two button views,
 * and wires both buttons in the first constructor. The second constructor only adapts a
 * ConfirmDialogListener into OnResultListener and delegates to the first. setButtonTexts and
 * setButtonColors work on views that already exist after construction, so they can be called
 * before or after show.
 */
package com.veldavia.cocok.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.veldavia.cocok.R;
import com.veldavia.cocok.listener.ConfirmDialogListener;

/**
 * Centred yes/no dialog with a message (dialog_simple_layout). Either button closes the dialog,
 * then the listener hears yesClick or noClick.
 */
public class SimpleDialog extends Dialog {

    /** Button results. Only yes is required, so a Kotlin lambda can stand for the listener. */
    public interface OnResultListener {
        void yesClick();

        default void noClick() {
        }
    }

    private final OnResultListener listener;
    private final TextView messageText;
    private final TextView noButton;
    private final TextView yesButton;

    public SimpleDialog(Context context, OnResultListener listener, String message) {
        super(context);
        this.listener = listener;
        // Must come before setContentView, because Android refuses a window feature request once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_simple_layout);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background leaves only the layout's own background visible, not
            // the theme's window background.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Changes to the attributes take effect when they are passed back through
            // setAttributes. On a 1080-pixel-wide screen the width becomes 864.
            WindowManager.LayoutParams attributes = window.getAttributes();
            // 80% of the screen width.
            attributes.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
            window.setAttributes(attributes);
        }
        // Back and outside taps cancel the dialog without calling the listener, so neither
        // yesClick nor noClick runs on that path.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // These ids must exist in dialog_simple_layout; a missing one leaves a null field, and the
        // calls below then throw.
        messageText = findViewById(R.id.tv_tips);
        noButton = findViewById(R.id.tv_cancel);
        yesButton = findViewById(R.id.tv_sure);
        // An empty message keeps the text of the layout.
        if (!TextUtils.isEmpty(message)) {
            messageText.setText(message);
        }
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss runs before the callback, so the dialog is already closing even if the
                // listener throws or opens another screen.
                dismiss();
                // A null listener is allowed; the buttons then only close the dialog.
                if (SimpleDialog.this.listener != null) {
                    SimpleDialog.this.listener.noClick();
                }
            }
        });
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (SimpleDialog.this.listener != null) {
                    SimpleDialog.this.listener.yesClick();
                }
            }
        });
    }

    /** For callers holding a ConfirmDialogListener: yes is onConfirm, no is onCancel. */
    public SimpleDialog(Context context, final ConfirmDialogListener listener, String message) {
        // A null ConfirmDialogListener stays null rather than being wrapped, so the click
        // handlers' null check still skips the callback.
        this(context, listener == null ? null : new OnResultListener() {
            @Override
            public void yesClick() {
                listener.onConfirm();
            }

            @Override
            public void noClick() {
                listener.onCancel();
            }
        }, message);
    }

    /**
     * Replaces the layout's button labels. It can be called before or after show, since the views
     * already exist.
     */
    public void setButtonTexts(String no, String yes) {
        noButton.setText(no);
        yesButton.setText(yes);
    }

    /** Highlights "no" (the safe choice) in the accent colour and greys "yes". */
    public void setButtonColors() {
        // ContextCompat resolves both colour resources through the dialog's own context.
        noButton.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        yesButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_CACACA));
    }
}
