/*
 * Owns one dialog window with an input field, a captcha picture and confirm and cancel buttons,
 * and forwards user actions to a single InputDialogListener. The constructor builds the window and
 * wires the text watcher and the click helpers, each given this dialog. The Events object, reached
 * through getListener, is how those helpers get to the listener. show and resetInput both focus
 * the field and then post ShowKeyboardRunnable on the main thread 200 ms later.
 */
package com.veldavia.cocok.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import com.veldavia.cocok.R;

/**
 * Captcha dialog: shows the captcha picture and a 4-character input. Typing the fourth character
 * or tapping confirm hands the text to the listener; cancel closes the dialog and tells the
 * listener. The dialog is reused: each new captcha comes with {@link #setCaptchaImage} and
 * {@link #clearInput} or {@link #resetInput}.
 */
public class InputDialog extends Dialog {

    /** What the screen hears from the dialog. */
    public interface InputDialogListener {
        void onCancel();

        void onConfirm(String text);
    }

    /** Events of the dialog's own views, forwarded to the screen's listener (see getListener). */
    public final class Events {
        /** Confirm tapped: the current input goes to the listener. */
        public void onConfirm() {
            // Events is an inner class, so it always reads the dialog's current listener and
            // field. The text is trimmed here but not in onInputComplete.
            if (listener != null) {
                listener.onConfirm(inputEdit.getText().toString().trim());
            }
        }

        /** A complete code was typed. */
        public void onInputComplete(String code) {
            if (listener != null) {
                listener.onConfirm(code);
            }
        }
    }

    private final EditText inputEdit;
    private final ImageView captchaImage;
    private final Events events = new Events();
    private InputDialogListener listener;

    public InputDialog(Context context) {
        super(context);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_input_layout);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets only the layout's own drawing show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // A touch outside does not close it. The back key still can, and then onCancel is not
        // called, since only the cancel button calls it.
        setCanceledOnTouchOutside(false);
        inputEdit = findViewById(R.id.inputEt);
        captchaImage = findViewById(R.id.iv_captcha);
        inputEdit.addTextChangedListener(new CodeTextWatcher(this));
        findViewById(R.id.tv_sure).setOnClickListener(new InputConfirmClickListener(this));
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    public void setInputListener(InputDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Same as setInputListener: both set the one listener field, and the later call wins.
     */
    public void setListener(InputDialogListener listener) {
        this.listener = listener;
    }

    /** The dialog's events, or null while no listener is set. */
    public Events getListener() {
        return listener == null ? null : events;
    }

    public void setCaptchaImage(Bitmap bitmap) {
        captchaImage.setImageBitmap(bitmap);
    }

    /** Empties the input. */
    public void clearInput() {
        inputEdit.setText("");
    }

    /** Empties the input and brings the keyboard back for the new code. */
    public void resetInput() {
        clearInput();
        inputEdit.requestFocus();
        // Each call posts through a new Handler and nothing earlier is removed, so two quick calls
        // run the runnable twice.
        new Handler(Looper.getMainLooper()).postDelayed(new ShowKeyboardRunnable(this), 200);
    }

    @Override
    public void show() {
        // super.show runs first, so the window exists before the field asks for focus.
        super.show();
        inputEdit.requestFocus();
        new Handler(Looper.getMainLooper()).postDelayed(new ShowKeyboardRunnable(this), 200);
    }
}
