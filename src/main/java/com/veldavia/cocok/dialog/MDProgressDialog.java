/*
 * Progress dialog whose layout is built in onCreate. On API 21 and later the window is 120dp
 * square. On older versions it is 80dp square, and the first child of the container is replaced
 * with a 40dp MDProgressBar. An optional message is shown below. text, setCancelable2 and
 * setCanceledOnTouchOutside2 return the dialog for chaining.
 */
package com.veldavia.cocok.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldavia.cocok.R;
import com.veldavia.cocok.utils.ScreenUtils2;
import com.veldavia.cocok.utils.UserSessionManager;
import com.veldavia.cocok.widgets.MDProgressBar;

public class MDProgressDialog extends ProgressDialog {

    private static final String TAG = "MDProgressDialog";
    private Context mContext;
    private String text = "请稍候 ...";
    /**
     * Assigned in onCreate. setScreen and setWindowSize read it, so they work only after the
     * dialog has been created.
     */
    private Window window;


    public MDProgressDialog(Context context) {
        this(context, 0);
    }

    public MDProgressDialog( Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;

    }
    private Drawable getBackgroundDrawable() {
        return new DimBackgroundDrawable(this);
    }

    private void setScreen() {
        WindowManager.LayoutParams lp = window.getAttributes();
        // A value of 0 removes the dimming behind the dialog.
        lp.dimAmount = 0.0f;    // dims
        window.setAttributes(lp);
    }
    private void setWindowSize(int width, int height) {
        window.getAttributes().width = width;
        window.getAttributes().height = height;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.md_progress_dialog);
        window = getWindow();
        TextView msg = (TextView) findViewById(R.id.mdProgressBar_tv);
        if (Build.VERSION.SDK_INT >= 21) {
            setWindowSize(ScreenUtils2.dpToPx(mContext, 120), ScreenUtils2.dpToPx(mContext, 120));
        } else {
            setWindowSize(ScreenUtils2.dpToPx(mContext, 80), ScreenUtils2.dpToPx(mContext, 80));
            LinearLayout container = (LinearLayout) findViewById(R.id.mdProgressBar_container);
            // Index 0 is replaced so that the new bar takes the same position as the removed view.
            container.removeViewAt(0);
            MDProgressBar mdBar = new MDProgressBar(mContext);
            int dp = ScreenUtils2.dpToPx( UserSessionManager.getContext(), 40);
            container.addView(mdBar, 0, new LinearLayout.LayoutParams(dp, dp));
        }
        // An empty or null message hides the text view instead of showing a blank line.
        if (TextUtils.isEmpty(text)) {
            msg.setVisibility(View.GONE);
        } else {
            msg.setText(text);
        }
    }


    public MDProgressDialog setCancelable2(boolean cancelable) {
        super.setCancelable(cancelable);
        return this;
    }

    public MDProgressDialog setCanceledOnTouchOutside2(boolean cancelale) {
        super.setCanceledOnTouchOutside(cancelale);
        return this;
    }

    /**
     * onCreate reads text once, when the dialog is first shown, so call this before show(). Later
     * changes do not reach the view.
     */
    public MDProgressDialog text(String msg) {
        this.text = msg;
        return this;
    }

}
