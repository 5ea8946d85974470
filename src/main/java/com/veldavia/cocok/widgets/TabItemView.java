/*
 * Builds a tab from a FrameLayout that holds a centered CheckBox, whose top icon and label form
 * the tab face, plus an optional badge TextView pinned to the top right. The constructor reads the
 * styled attributes into fields first, then builds the children from them. A click anywhere on the
 * tab goes to CheckOnClickListener, which only ever checks it, and setChecked recolors the label
 * and notifies the listener. BadgeLayoutRunnable sets the badge margins after layout, and
 * setBadgeCount shows the badge as a dot or as a capped number, depending on badgeType.
 */
package com.veldavia.cocok.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.veldavia.cocok.R;
import com.veldavia.cocok.utils.ScreenUtils2;
import com.veldavia.cocok.utils.UserSessionManager;

public class TabItemView extends FrameLayout {
    private static final String TAG = TabItemView.class.getSimpleName();
    /**
     * Package-private so CheckOnClickListener can test it; setChecked keeps it in step with the
     * check box.
     */
    boolean checked;
    CheckBox checkBox;
    /**
     * Stays null unless the showBadge attribute was true, in which case setBadgeCount returns
     * early.
     */
    TextView badgeView;

    private String text;
    private int checkedColor;
    private int iconResId;
    private int iconPadding;
    private boolean showBadge;
    private Drawable badgeBackground;
    private int textSize;
    private int uncheckedColor;
    private int badgeTextSize;
    private int badgePadding;
    private int badgeTextColor;
    /**
     * 0 gives a fixed 10dp dot and 1 a wrap-content number; read by BadgeLayoutRunnable and
     * setBadgeCount.
     */
    int badgeType;

    private OnCheckedChangeListener listener;

    public TabItemView(Context context) {
        this(context, null);
    }

    public TabItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Values are read by position in the TabItemView styleable array. Missing attributes fall
        // back to black text, 10 px sizes, white badge text and badge type 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabItemView);
        text = typedArray.getString(8);
        checkedColor = typedArray.getColor(9, Color.BLACK);
        uncheckedColor = typedArray.getColor(12, Color.BLACK);
        textSize = typedArray.getDimensionPixelOffset(10, 10);
        iconPadding = typedArray.getDimensionPixelOffset(5, 0);
        iconResId = typedArray.getResourceId(6, 0);
        showBadge = typedArray.getBoolean(7, false);
        badgeBackground = typedArray.getDrawable(0);
        checked = typedArray.getBoolean(4, false);

        badgeTextSize = typedArray.getDimensionPixelOffset(3, 10);
        badgePadding = typedArray.getDimensionPixelOffset(1, 0);
        badgeTextColor = typedArray.getColor(2, Color.WHITE);

        badgeType = typedArray.getInt(11, 0);

        // Recycled only after every read, because the TypedArray can't be used afterwards.
        typedArray.recycle();
    }

    public TabItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The attributes must be read before initViews, which builds the children from these
        // fields.
        readAttributes(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        checkBox = new CheckBox(context);
        // Both branches remove the check mark so that only the icon and the label show; API 19 and
        // lower get a transparent drawable instead of null.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            checkBox.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else {
            checkBox.setButtonDrawable(null);
        }
        checkBox.setText(text);
        // Puts the icon above the text; a resource id of 0 means no icon.
        checkBox.setCompoundDrawablesWithIntrinsicBounds(0, iconResId, 0, 0);
        checkBox.setCompoundDrawablePadding(iconPadding);
        checkBox.setChecked(checked);
        if (checked) {
            checkBox.setTextColor(checkedColor);
        } else {
            checkBox.setTextColor(uncheckedColor);
        }
        // The size is in pixels, matching how it was read with getDimensionPixelOffset.
        checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        checkBox.setGravity(Gravity.CENTER);
        LayoutParams checkLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        checkLayoutParams.gravity = Gravity.CENTER;
        addView(checkBox, checkLayoutParams);

        if (showBadge) {
            badgeView = new AppCompatTextView(context);
            badgeView.setPadding(badgePadding, badgePadding, badgePadding, badgePadding);
            badgeView.setTextColor(badgeTextColor);
            badgeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, badgeTextSize);
            badgeView.setBackgroundDrawable(badgeBackground);
            LayoutParams layoutParams;
            // Type 0 gets a fixed 10dp square; any other type wraps its text.
            if(badgeType == 0) {
                int width = ScreenUtils2.dp2px(UserSessionManager.getContext(), 10);
                layoutParams = new LayoutParams(width, width);
            } else {
                layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
            badgeView.setGravity(Gravity.CENTER);
            addView(badgeView, layoutParams);
            // Posted so that the margins are computed only after a layout pass has measured the
            // tab, the check box and the badge.
            badgeView.post(new BadgeLayoutRunnable(this));
        }

        setOnClickListener(new CheckOnClickListener(this));
    }

    public void setBadgeCount(int count) {
        if (badgeView == null) {
            return;
        }

        // A dot only toggles visibility; INVISIBLE keeps its layout space, so the earlier margins
        // still hold.
        if (badgeType == 0) {
            badgeView.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        } else if (badgeType == 1) {
            if (count <= 0) {
                badgeView.setVisibility(View.INVISIBLE);
            } else {
                badgeView.setVisibility(View.VISIBLE);
                // Counts over 99 show as 99+, so 150 shows 99+ and 7 shows 7; types other than 0
                // and 1 leave the badge untouched.
                if (count > 99) {
                    badgeView.setText("99+");
                } else {
                    badgeView.setText(String.valueOf(count));
                }
            }
        }
    }


    public void setChecked(boolean checked) {
        // A call with the same state does nothing, so the listener fires only on a real change,
        // after the check box and text color have been updated.
        if (this.checked != checked) {
            this.checked = checked;
            checkBox.setChecked(checked);
            if (this.checked) {
                checkBox.setTextColor(checkedColor);
            } else {
                checkBox.setTextColor(uncheckedColor);
            }
            if (listener != null) {
                listener.onCheckedChanged(this, this.checked);
            }
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    // The whole tab handles touches, so children never receive them.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    /**
     * Receives the tab and its new state after each real change made through setChecked.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(TabItemView buttonView, boolean isChecked);
    }

    public enum BadgeType {
        DOT, NUM
    }
}
