/*
 * Shows a menu anchored to the bottom of the screen, with a cancel button from the layout and text
 * items added at runtime through addItem. The constructors build the views at once, so addItem can
 * be chained right after construction and before showDialog. Each item is inserted at the top of
 * the bottomMenu layout, so items appear in reverse order of the calls. The setters return the
 * dialog itself so calls can be chained.
 */
package com.veldavia.cocok.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldavia.cocok.R;
import com.veldavia.cocok.utils.ScreenUtils2;
import com.veldavia.cocok.utils.UserSessionManager;

/**
 * 底部菜单
 */

public class BottomMenuDialog extends Dialog {

    private static final String TAG = "BottomMenuDialog";

    /**
     * Computed once when the class is loaded, so UserSessionManager.getContext() must already
     * return a context by then.
     */
    private static final int MARGIN_DP = ScreenUtils2.dpToPx( UserSessionManager.getContext(), 10);

    private Context context;

    private LinearLayout menuLayout;

    public BottomMenuDialog(@NonNull Context context) {
        // A theme id of 0 makes Dialog use its default theme.
        this(context, 0);
    }

    public BottomMenuDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context,  themeResId);
        this.context = context;
        initViews();
    }


    protected BottomMenuDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        initViews();
    }

    /**
     * StateListDrawable picks the first state set that matches, and an empty set matches every
     * state, so the pressed entry has to be added first.
     */
    private StateListDrawable createPressedBackground() {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.parseColor("#BABABA")));
        drawable.addState(new int[]{}, new ColorDrawable(Color.WHITE));
        return drawable;
    }

    private void initViews() {
        // Must run before setContentView, because window features cannot be requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_bottom_menu_dialog);
        menuLayout = (LinearLayout) findViewById(R.id.bottomMenu);
        findViewById(R.id.tv_bottom_menu_cancel).setOnClickListener(new DismissClickListener(this));

        Window window = this.getWindow();
        if (window != null) {
            // A transparent window background, bottom gravity, full screen width and y of 0
            // together make the layout sit flush with the bottom edge.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setWindowAnimations(R.style.CustomDialog_Animation);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ScreenUtils2.getScreenWidth(context);
            params.y = 0;
            window.setAttributes(params);
        }

        findViewById(R.id.tv_bottom_menu_cancel).setBackgroundResource(R.drawable.bg_dialog_trading_tips);

    }


    /**
     * Inserting at index 0 puts each new item above the earlier ones. When the menu already has
     * children, a 0.5dp divider is inserted first, so it ends up below the new item. Example:
     * addItem("A") then addItem("B") gives B, divider, A from the top. Tapping an item only runs
     * its listener and does not dismiss the dialog.
     */
    public BottomMenuDialog addItem(String text, View.OnClickListener listener) {
        if (menuLayout.getChildCount() > 0) {
            View divider = new View(context);
            divider.setBackgroundColor(context.getResources().getColor(R.color.color_divider_e5e5e5));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPx( UserSessionManager.getContext(), 0.5f));
            menuLayout.addView(divider, 0, layoutParams);
        }

        TextView textView = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPx( UserSessionManager.getContext(), 60));
        textView.setTextColor(Color.parseColor("#3893FA"));
        textView.setTextSize(19f);
        textView.setText(text);

        textView.setGravity(Gravity.CENTER);

        menuLayout.addView(textView, 0, layoutParams);
        if (listener != null) {
            textView.setOnClickListener(listener);
        }
        return this;
    }

    public BottomMenuDialog setBackCancelable(boolean cancelable) {

        super.setCancelable(cancelable);

        return this;
    }


    public BottomMenuDialog setOutsideCancelable(boolean cancelable) {

        super.setCanceledOnTouchOutside(cancelable);

        return this;
    }

    public BottomMenuDialog showDialog() {

        super.show();

        return this;
    }
}
