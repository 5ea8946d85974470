/*
 * Modal dialog that shows a poster image taken from AlertBean.src. On creation it inflates the
 * poster layout, sizes the window to 80% of the screen width over a transparent background, and
 * loads the image through Glide as a bitmap with a transformation and 6 dp rounded corners into a
 * PosterImageTarget. Taps on the image go to PosterDialogClickListener and taps on the close
 * button go to PosterDialogCloseListener. Back presses and outside touches are disabled, so the
 * dialog closes only through code such as those listeners.
 */
package com.veldavia.cocok.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.veldavia.cocok.R;
import com.veldavia.cocok.application.GlideHelper;
import com.veldavia.cocok.application.MyApplication;
import com.veldavia.cocok.bean.AlertBean;
import com.veldavia.cocok.utils.ScreenUtils2;

public class PosterDialog extends Dialog {


    Context context;
    AlertBean alert;
    ImageView closeButton;

    /**
     * Only this constructor sets alert; it must be non-null by the time onCreate runs, because
     * initView reads alert.src.
     */
    public PosterDialog(Context context, AlertBean alert) {
        this(context);
        this.alert = alert;
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    private View contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Uses the context saved by the constructor, with no parent, so the layout's root size is
        // decided by the window set up in adjustWindowWidth.
        contentView = LayoutInflater.from(context).inflate(R.layout.poster_dialog_layout, null);
        setContentView(contentView);
        initView();
    }


    /**
     * 控制dialog显示
     */
    @Override
    public void show() {
        super.show();
    }


    /**
     * 初始化ui
     */
    private void initView() {
        closeButton = (ImageView) contentView.findViewById(R.id.ib_poster_dialog_close);
        closeButton.setOnClickListener(closeListener);
        // INVISIBLE rather than GONE keeps the button's space in the layout, so nothing shifts
        // when it is made visible later.
        closeButton.setVisibility(View.INVISIBLE);
        ImageView imageView = (ImageView) contentView.findViewById(R.id.iv_post);
        adjustWindowWidth(imageView);
        imageView.setOnClickListener(new PosterDialogClickListener(this));
        GlideHelper.getRequestManager(MyApplication.getContext())
                .asBitmap()
                .load(alert.src)
                .apply(new RequestOptions()
                        .a(
                                new com.bumptech.glide.load.d.a.j_2(),
                                new RoundedCorners(ScreenUtils2.dip2px(MyApplication.getContext(), 6f))))
                .into(new PosterImageTarget(this, imageView));
        // With both flags off, neither the back key nor a touch outside the window can close the
        // dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

    }


    /**
     * 设置dialog窗口的宽度
     */
    private DisplayMetrics metrics = new DisplayMetrics();
    private int padding = 8;
    private float widthRatio = .8f;

    private void adjustWindowWidth(ImageView view) {

        Window dialogWindow = getWindow();
        // The transparent background lets only the layout's own shapes and rounded image show,
        // without the default dialog frame.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Display display = dialogWindow.getWindowManager().getDefaultDisplay();
        // Fills the reusable metrics field with the current display size in pixels.
        display.getMetrics(metrics);
        int getWidth = metrics.widthPixels;
        int getHeight = metrics.heightPixels;
        // 设置窗口大小
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // For example, a display 1080 px wide gives a window 864 px wide; the height is left as
        // the window's default.
        lp.width = (int) (getWidth * 0.8);
        dialogWindow.setAttributes(lp);
    }

    /**
     * 关闭按钮的点击事件
     */
    private View.OnClickListener closeListener = new PosterDialogCloseListener(this);


    public PosterDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public PosterDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected PosterDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

}
