/* Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview), not served by Maven Central:
 * TimePickerView under the renamed name c_2 the app's code uses. A dialog with number wheels
 * (year / month / day, and time fields for the types that have them), a cancel and a submit
 * button; submit hands the chosen Date to the listener. Renamed members: l() = show(),
 * nested a_2 = Builder (a(Type) = setType, b(String) = setSubmitText, a(String) = setCancelText,
 * g(int) = setSubmitColor, c(int) = setCancelColor, a() = build()), b_2 = OnTimeSelectListener
 * (a(Date, View) = onTimeSelect), c_3 = Type. */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * Shows its wheels in a Dialog pinned to the bottom of the window. The real TimePickerView instead
 * adds its own view to the activity's content view by default and uses a Dialog only when told to.
 * The wheels here are platform NumberPickers, not the library's own wheel widget.
 */
public class c_2 {

    public enum c_3 {
        ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH, YEAR_MONTH_DAY_HOUR_MIN
    }

    public interface b_2 {
        void a(Date date, View view);
    }

    public static class a_2 {
        final Context context;
        final b_2 listener;
        c_3 type = c_3.ALL;
        String submitText = "Confirm";
        String cancelText = "Cancel";
        int submitColor = 0xFF057DFF;
        int cancelColor = 0xFF057DFF;
        Calendar date;
        int startYear = 1900;
        int endYear = 2100;

        public a_2(Context context, b_2 listener) {
            this.context = context;
            this.listener = listener;
        }

        public a_2 a(c_3 type) {
            this.type = type;
            return this;
        }

        public a_2 b(String submitText) {
            this.submitText = submitText;
            return this;
        }

        public a_2 a(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public a_2 g(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public a_2 c(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public a_2 setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public a_2 setRange(int startYear, int endYear) {
            this.startYear = startYear;
            this.endYear = endYear;
            return this;
        }

        public c_2 a() {
            return new c_2(this);
        }
    }

    private final a_2 builder;
    private final Calendar selected = Calendar.getInstance();
    private Dialog dialog;
    private NumberPicker year, month, day, hour, minute, second;
    private TextView submitView;
    private TextView cancelView;

    protected c_2(a_2 builder) {
        this.builder = builder;
        if (builder.date != null) {
            selected.setTimeInMillis(builder.date.getTimeInMillis());
        }
    }

    /** Sets the date the wheels show. */
    public void setDate(Calendar date) {
        selected.setTimeInMillis(date.getTimeInMillis());
        if (dialog != null) {
            syncWheels();
        }
    }

    /** The date currently on the wheels. */
    public Date getSelectedDate() {
        readWheels();
        return selected.getTime();
    }

    /** show(). */
    public void l() {
        if (dialog == null) {
            dialog = createDialog();
        }
        syncWheels();
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** The submit button (clicking it delivers the date). */
    public View getSubmitView() {
        if (dialog == null) {
            dialog = createDialog();
        }
        return submitView;
    }

    public View getCancelView() {
        if (dialog == null) {
            dialog = createDialog();
        }
        return cancelView;
    }

    private boolean has(String field) {
        switch (builder.type) {
            case YEAR_MONTH_DAY:
                return field.equals("y") || field.equals("M") || field.equals("d");
            case HOURS_MINS:
                return field.equals("h") || field.equals("m");
            case MONTH_DAY_HOUR_MIN:
                return field.equals("M") || field.equals("d") || field.equals("h") || field.equals("m");
            case YEAR_MONTH:
                return field.equals("y") || field.equals("M");
            case YEAR_MONTH_DAY_HOUR_MIN:
                return !field.equals("s");
            default:
                return true;
        }
    }

    private NumberPicker wheel(Context context, LinearLayout row, String field, int min, int max) {
        NumberPicker p = new NumberPicker(context);
        p.setMinValue(min);
        p.setMaxValue(max);
        p.setWrapSelectorWheel(true);
        p.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (!has(field)) {
            p.setVisibility(View.GONE);
        }
        row.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return p;
    }

    private Dialog createDialog() {
        Context context = builder.context;
        float density = context.getResources().getDisplayMetrics().density;
        int pad = Math.round(15 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        cancelView = new TextView(context);
        cancelView.setText(builder.cancelText);
        cancelView.setTextColor(builder.cancelColor);
        cancelView.setPadding(pad, pad, pad, pad);
        submitView = new TextView(context);
        submitView.setText(builder.submitText);
        submitView.setTextColor(builder.submitColor);
        submitView.setPadding(pad, pad, pad, pad);
        submitView.setGravity(Gravity.END);
        bar.addView(cancelView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submitView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(bar);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        year = wheel(context, row, "y", builder.startYear, builder.endYear);
        month = wheel(context, row, "M", 1, 12);
        day = wheel(context, row, "d", 1, 31);
        hour = wheel(context, row, "h", 0, 23);
        minute = wheel(context, row, "m", 0, 59);
        second = wheel(context, row, "s", 0, 59);
        NumberPicker.OnValueChangeListener dayFix = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fixDayRange();
            }
        };
        year.setOnValueChangedListener(dayFix);
        month.setOnValueChangedListener(dayFix);
        root.addView(row);

        final Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(root);
        Window window = d.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readWheels();
                if (builder.listener != null) {
                    builder.listener.a(selected.getTime(), v);
                }
                d.dismiss();
            }
        });
        return d;
    }

    private void fixDayRange() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, 1);
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (day.getValue() > max) {
            day.setValue(max);
        }
        day.setMaxValue(max);
    }

    private void syncWheels() {
        int y = Math.max(builder.startYear, Math.min(builder.endYear, selected.get(Calendar.YEAR)));
        year.setValue(y);
        month.setValue(selected.get(Calendar.MONTH) + 1);
        fixDayRange();
        day.setValue(selected.get(Calendar.DAY_OF_MONTH));
        hour.setValue(selected.get(Calendar.HOUR_OF_DAY));
        minute.setValue(selected.get(Calendar.MINUTE));
        second.setValue(selected.get(Calendar.SECOND));
    }

    private void readWheels() {
        if (year == null) {
            return;
        }
        selected.clear();
        selected.set(year.getValue(), month.getValue() - 1, day.getValue(),
                has("h") ? hour.getValue() : 0, has("m") ? minute.getValue() : 0, has("s") ? second.getValue() : 0);
    }
}
