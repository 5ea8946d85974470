/*
 * Dialog announcing a new app version from an AlertBean. It shows the version and content, hides
 * the close button for forced updates, and wires the close and download buttons to
 * DismissOnClickListener and DownloadOnClickListener, which read alertBean back through this
 * dialog. Back presses and outside touches do not close it; the close button does, and so does the
 * download button for update_type 2.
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
import android.widget.ImageButton;
import android.widget.TextView;

import com.veldavia.cocok.R;
import com.veldavia.cocok.bean.AlertBean;
import com.veldavia.cocok.utils.ScreenUtils2;

/**
 * 更新版本提示弹窗
 */
public class UpdateVersionDialog extends Dialog {
    private Context context;
    /**
     * Set only by the AlertBean constructor and read by onCreate and DownloadOnClickListener, so
     * that constructor is the one to use before show.
     */
    AlertBean alertBean;

    public UpdateVersionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected UpdateVersionDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public UpdateVersionDialog(@NonNull Context context, AlertBean alertBean) {
        super(context);
        this.context = context;
        this.alertBean = alertBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        int width = ScreenUtils2.getScreenWidth(context);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // Example: a 1080 px screen width gives an 864 px dialog; the int cast truncates
        // fractions.
        layoutParams.width = (int) (width * 0.8);
        dialogWindow.setAttributes(layoutParams);
        // Comes before setContentView, as window features require; the attribute changes above set
        // no content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_update_version_layout, null);
        setContentView(root);
        TextView versionTv = root.findViewById(R.id.versionTv);
        TextView contentTv = root.findViewById(R.id.contentTv);
        TextView confirmButton = root.findViewById(R.id.tv_button);
        ImageButton closeButton = root.findViewById(R.id.ib_common_dialog_close);
        closeButton.setOnClickListener(new DismissOnClickListener(this));
        versionTv.setText(alertBean.version);
        contentTv.setText(alertBean.content);
        //1 强制更新 2 可取消更新
        if (alertBean.update_type == 1) {
            closeButton.setVisibility(View.GONE);
        } else {
            closeButton.setVisibility(View.VISIBLE);
        }
        confirmButton.setOnClickListener(new DownloadOnClickListener(this));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

}
