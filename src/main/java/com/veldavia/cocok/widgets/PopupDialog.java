/*
 * Dialog that shows an alert's content text with a close button and an action button. onCreate
 * sets a transparent window 80% of the screen wide and inflates dialog_message_layout. It wires
 * the close button to DismissClickListener and the action button to PopupButtonClickListener,
 * which reads the package-private alert and context fields. Only the AlertBean constructor sets
 * alert, and onCreate reads alert.content, so the other constructors leave alert null.
 */
package com.veldavia.cocok.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.veldavia.cocok.R;
import com.veldavia.cocok.bean.AlertBean;
import com.veldavia.cocok.utils.ScreenUtils2;

public class PopupDialog extends Dialog{
    AlertBean alert;
    Context context;


    public PopupDialog(@NonNull Context context,AlertBean alert  ) {
        super(context);
        this.context = context;
        this.alert = alert;
    }

    public PopupDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected PopupDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own background
        // shows.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        int screenWidth = ScreenUtils2.getScreenWidth(context);
        //设置窗口宽度为屏幕宽度的80%
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Truncated to an int: for example, a 1080 px screen gives 864 px.
        lp.width = (int) ((screenWidth) * 0.8);
        dialogWindow.setAttributes(lp);
        // Window features must be requested before setContentView, which comes below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_message_layout, null);

        setContentView(contentView);
        contentView.findViewById(R.id.ib_common_dialog_close).setOnClickListener(new DismissClickListener(this));

        ((TextView)contentView.findViewById(R.id.tv_message)).setText(alert.content);

        ((TextView)contentView.findViewById(R.id.tv_button)).setOnClickListener(new PopupButtonClickListener(this));

        // Neither the back key nor an outside touch closes the dialog; only its two buttons do.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
