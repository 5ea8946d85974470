/*
 * Bottom-anchored input dialog for writing a reply. initViews wires the text field and the send
 * button, and CommentTextWatcher receives both views as the text changes. A click on send goes to
 * SendClickListener, which reads contentEdit and passes the trimmed text to listener. contentEdit,
 * listener and sendView are package-private so that SendClickListener can read them.
 */
package com.veldavia.cocok.dialog;

import com.veldavia.cocok.activity.CommentTextWatcher;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.veldavia.cocok.R;
import com.veldavia.cocok.listener.TextCallback;
import com.veldavia.cocok.utils.ScreenUtils2;

public class CommentReplyDialog extends Dialog {



    private Context context;
    EditText contentEdit;

    TextCallback listener;
    TextView sendView;
    private TextView nameView;

    private String replyTo;




    public CommentReplyDialog(@NonNull Context context, String replied, TextCallback textCallback) {
        // this(context, 0) already runs initViews, so listener and replyTo are assigned after the
        // views exist. This works because SendClickListener reads listener only at click time.
        this(context, 0);
        listener=textCallback;
        replyTo = replied;
    }

    public CommentReplyDialog(@NonNull Context context,TextCallback textCallback) {
        this(context, 0);
        listener=textCallback;
    }


    public CommentReplyDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context,  themeResId);
        this.context = context;
        initViews();
    }


    protected CommentReplyDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        initViews();
    }





    private void initViews() {
        // Requested before setContentView, because the window rejects feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.comment_replay_layout);

        Window window = this.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setWindowAnimations(R.style.CustomDialog_Animation);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ScreenUtils2.getScreenWidth(getContext());
            params.y = 0;
            window.setAttributes(params);
        }

        contentEdit = (EditText) findViewById(R.id.et_cotent);
        sendView = (TextView) findViewById(R.id.tv_send);
        nameView = (TextView) findViewById(com.aliyun.demo.R.id.tv_name);
        sendView.setOnClickListener(new SendClickListener(CommentReplyDialog.this));

        contentEdit.addTextChangedListener(new CommentTextWatcher(contentEdit, sendView));
    }

    public void setReplyName(String name) {
        // nameView is found in the constructor, so this can be called any time after construction.
        nameView.setText(name);
    }
}
