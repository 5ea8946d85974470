/*
 * Receives the date picked in the picker library's callback, stores it on the activity as a
 * birthday string, shows it and enables the next button.
 */
package com.veldavia.cocok.activity;

import android.view.View;

import com.veldavia.cocok.utils.DateUtil;

import java.util.Date;

class SexAndDayPickListener implements com.bigkoo.pickerview.c_2.b_2 {
    final SexAndDayStepActivity activity;

    SexAndDayPickListener(SexAndDayStepActivity sexAndDayStepActivity) {
        this.activity = sexAndDayStepActivity;
    }

    @Override
    public void a(Date date, View view) {
        // Converts the Date to epoch millis and formats it with the pattern yyyy-MM-dd, so the
        // stored text has zero-padded month and day.
        activity.birthday = DateUtil.formatMillis(date.getTime(), "yyyy-MM-dd");
        activity.birthdayView.setText(activity.birthday);
        activity.nextButton.setEnabled(true);
    }
}
