/*
 * Takes the date chosen in the picker, stores it on the edit-profile activity as a yyyy-MM-dd
 * string and shows it. It submits only when that string differs from the saved profile birthday.
 */
package com.veldavia.cocok.activity;

import android.view.View;

import com.veldavia.cocok.utils.DateUtil;

import java.util.Date;

class EditInfoBirthdayPickListener implements com.bigkoo.pickerview.c_2.b_2 {
  final EditInfoActivity activity;

  EditInfoBirthdayPickListener(EditInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(Date date, View view) {
    activity.birthday = DateUtil.formatMillis(date.getTime(), "yyyy-MM-dd");
    activity.birthdayView.setText(activity.birthday);
    if (!activity.birthday.equals(activity.userProfile.birthday)) {
      activity.birthdayChanged = true;
      // Only the fifth flag is true here, where the gender listeners set the fourth.
      activity.submitChanges(false, false, false, false, true, false, false);
    }
  }
}
