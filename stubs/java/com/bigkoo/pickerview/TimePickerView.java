/* Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview), not served by Maven Central:
 * TimePickerView under its real name, the same picker as the renamed c_2 (which does the work).
 * The app's code calls its builder with setType and the renamed setters, and l() = show(). */
package com.bigkoo.pickerview;

import android.content.Context;

public class TimePickerView extends c_2 {

    public enum Type {
        ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH, YEAR_MONTH_DAY_HOUR_MIN
    }

    TimePickerView(Builder builder) {
        super(builder);
    }

    public static class Builder extends c_2.a_2 {

        public Builder(Context context, c_2.b_2 listener) {
            super(context, listener);
        }

        public Builder setType(Type type) {
            a(c_2.c_3.valueOf(type.name()));
            return this;
        }

        @Override
        public Builder a(c_2.c_3 type) {
            super.a(type);
            return this;
        }

        @Override
        public Builder b(String submitText) {
            super.b(submitText);
            return this;
        }

        @Override
        public Builder a(String cancelText) {
            super.a(cancelText);
            return this;
        }

        @Override
        public Builder g(int submitColor) {
            super.g(submitColor);
            return this;
        }

        @Override
        public Builder c(int cancelColor) {
            super.c(cancelColor);
            return this;
        }

        @Override
        public TimePickerView a() {
            return new TimePickerView(this);
        }
    }
}
