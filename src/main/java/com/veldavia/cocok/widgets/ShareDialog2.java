/*
 * Shows a full-width share sheet anchored to the bottom of the screen, at 80% of the screen
 * height. onCreate inflates the platform layout and gives each option view a click listener that
 * holds this dialog. The collect, download and dislike listeners call the matching
 * ShareActionListener method and then dismiss the dialog. The listener field is package-private so
 * those classes can read it, and it may be null.
 */
package com.veldavia.cocok.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.veldavia.cocok.R;
import com.veldavia.cocok.utils.ScreenUtils2;

public class ShareDialog2 extends Dialog {

    private TextView whatsAppView;
    private TextView instagramView;
    private TextView copyLinkView;
    private TextView downloadView;
    private TextView collectView;
    private TextView dislikeView;
    private TextView titleView;

    /**
     * Read by the option listeners at click time; a null value makes the collect, download and
     * dislike listeners skip their callback.
     */
    ShareActionListener listener;

    public ShareDialog2(@NonNull Context context, ShareActionListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, since feature requests fail once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_share_platform_layout);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setWindowAnimations(R.style.CustomDialog_Animation);
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.BOTTOM;
            wlp.y = 0;
            wlp.width = ScreenUtils2.getScreenWidth(getContext());
            // The int cast truncates: a 1920 px screen gives 1536.
            wlp.height = (int) ((double) ScreenUtils2.getScreenHeight(getContext()) * 0.8);
            window.setAttributes(wlp);
        }

        // Neither a back press nor an outside touch closes the sheet, so closing is left to the
        // option click listeners.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        findViewById(R.id.tv_cancle).setOnClickListener(new DismissClickListener2(this));

        whatsAppView = findViewById(R.id.tv_share_whatsapp);
        instagramView = findViewById(R.id.tv_share_ins);
        copyLinkView = findViewById(R.id.tv_share_copylink);
        downloadView = findViewById(R.id.tv_share_download);
        collectView = findViewById(R.id.tv_share_collect);
        dislikeView = findViewById(R.id.tv_share_dislike);

        whatsAppView.setOnClickListener(new ConfirmClickListener(this));
        instagramView.setOnClickListener(new CancelClickListener(this));
        copyLinkView.setOnClickListener(new CopyLinkClickListener(this));
        collectView.setOnClickListener(new CollectClickListener(this));
        downloadView.setOnClickListener(new DownloadClickListener(this));
        dislikeView.setOnClickListener(new DislikeClickListener(this));
    }

    public interface ShareActionListener {
        void onWhatsAppShare();

        void onInstagramShare();

        void onCopyLink();

        void onShareOther();

        void onCollect();

        void onDownload();

        void onDislike();
    }

    /**
     * Does nothing before onCreate has found collectView, or when the text is null or empty, so
     * the layout's default label stays.
     */
    public void setCollectText(String text) {
        if (collectView != null && !TextUtils.isEmpty(text))
            collectView.setText(text);
    }
}
