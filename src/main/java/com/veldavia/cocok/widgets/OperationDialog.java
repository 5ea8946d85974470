/*
 * Centered dialog with edit and delete buttons that report to a ConfirmDialogListener: edit calls
 * onConfirm, delete calls onCancel, and both dismiss the dialog. The listener comes from the
 * two-argument constructor or the setter and may be null, in which case the buttons only dismiss.
 */
package com.veldavia.cocok.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.veldavia.cocok.R;
import com.veldavia.cocok.listener.ConfirmDialogListener;

public class OperationDialog extends Dialog {
    ConfirmDialogListener listener;

    public OperationDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before setContentView, since window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view= LayoutInflater.from(getContext()).inflate(R.layout.dialog_detail_opration_layout,null);
        setContentView(view);
        Window window = getWindow();
        if(window!=null){
            // Color 0 is fully transparent, so only the layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
        // Outside touches are ignored, but a back press still cancels, since setCancelable is left
        // at its default.
        setCanceledOnTouchOutside(false);

        TextView editBtn=findViewById(R.id.tv_edit);
        TextView delBtn=findViewById(R.id.tv_del);
        editBtn.setOnClickListener(new EditOnClickListener(this));
        delBtn.setOnClickListener(new DeleteOnClickListener(this));
    }

    public void setOnCommonDialogListener(ConfirmDialogListener listener){
        this.listener=listener;
    }

    public OperationDialog(@NonNull Context context, ConfirmDialogListener listener) {
        super(context);
        this.listener=listener;
    }
}
