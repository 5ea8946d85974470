/*
 * Reacts to the alert list response by sorting the beans into the fragment's three alert slots by
 * type, then deciding which of them to show. The type 3 bean is shown through showActivityAlert,
 * the type 2 bean through showUpdateAlert and the type 1 bean through showNotifyAlert, in that
 * order. The last two are shown only while fragment.isAlertShow is false. For once-only alerts the
 * callback keeps a last-seen id and a shown flag per slot in PrefUtils.
 */
package com.veldavia.cocok.fragment

import com.veldavia.cocok.bean.AlertBean
import com.veldavia.cocok.net.callback.NestListCallback
import com.veldavia.cocok.utils.ListUtils
import com.veldavia.cocok.utils.PrefUtils

class AlertListCallback internal constructor(private val fragment: MainFragment) : NestListCallback<AlertBean>() {

    override fun onListSuccess(list: List<AlertBean?>?) {
        // A null or empty list leaves every slot and every preference untouched.
        if (!ListUtils.isEmpty(list)) {
            for (alertBean in list!!) {
                // A later bean of the same type overwrites an earlier one, and types other than 1
                // to 3 are ignored. A slot the list lacks keeps whatever value the fragment
                // already held.
                when (alertBean!!.type) {
                    1 -> fragment.activityAlertBean = alertBean
                    2 -> fragment.updateAlertBean = alertBean
                    3 -> fragment.notifyAlertBean = alertBean
                    else -> {
                    }
                }
            }
            // With update_type 2, alert_model picks the rule: 1 shows every time, 2 shows once per
            // id, and any other value shows nothing. A bean with another update_type is shown
            // unconditionally below.
            if (fragment.notifyAlertBean != null && fragment.notifyAlertBean!!.update_type == 2) {
                if (fragment.notifyAlertBean!!.alert_model == 1) {
                    fragment.showActivityAlert(fragment.notifyAlertBean!!)
                } else if (fragment.notifyAlertBean!!.alert_model == 2) {
                    val updateId = PrefUtils.getString2(null, "updateId", "")
                    // Ids compare case-insensitively: with "updateId" stored as "a1" and
                    // "hadUpdateShown" true, a bean with id "A1" is skipped, while id "b2" is
                    // shown and becomes the stored id.
                    if (fragment.notifyAlertBean!!.id.equals(updateId, ignoreCase = true)) {
                        // This callback only ever sets the flag to true, so once it is set the
                        // same id stays hidden.
                        if (!PrefUtils.getBoolean2(null, "hadUpdateShown", false)) {
                            fragment.showActivityAlert(fragment.notifyAlertBean!!)
                            PrefUtils.setString(null, "updateId", fragment.notifyAlertBean!!.id)
                            PrefUtils.setBoolean(null, "hadUpdateShown", true)
                        }
                    } else {
                        fragment.showActivityAlert(fragment.notifyAlertBean!!)
                        PrefUtils.setString(null, "updateId", fragment.notifyAlertBean!!.id)
                        PrefUtils.setBoolean(null, "hadUpdateShown", true)
                    }
                }
            } else if (fragment.notifyAlertBean != null) {
                fragment.showActivityAlert(fragment.notifyAlertBean!!)
            }
            // The update slot follows the same once-per-id rule with the "notifyId" and
            // "hadNotifyShown" keys. It is skipped entirely while isAlertShow is true.
            if (!fragment.isAlertShow && fragment.updateAlertBean != null) {
                if (fragment.updateAlertBean!!.alert_model == 1) {
                    fragment.showUpdateAlert(fragment.updateAlertBean!!)
                } else if (fragment.updateAlertBean!!.alert_model == 2) {
                    val notifyId = PrefUtils.getString2(null, "notifyId", "")
                    if (fragment.updateAlertBean!!.id.equals(notifyId, ignoreCase = true)) {
                        if (!PrefUtils.getBoolean2(null, "hadNotifyShown", false)) {
                            fragment.showUpdateAlert(fragment.updateAlertBean!!)
                            PrefUtils.setString(null, "notifyId", fragment.updateAlertBean!!.id)
                            PrefUtils.setBoolean(null, "hadNotifyShown", true)
                        }
                    } else {
                        fragment.showUpdateAlert(fragment.updateAlertBean!!)
                        PrefUtils.setString(null, "notifyId", fragment.updateAlertBean!!.id)
                        PrefUtils.setBoolean(null, "hadNotifyShown", true)
                    }
                }
            }
            // The activity slot uses "activityId" and "hadActivityShown". isAlertShow is read
            // again here, after the first two slots have been handled.
            if (fragment.activityAlertBean != null && !fragment.isAlertShow) {
                if (fragment.activityAlertBean!!.alert_model == 1) {
                    fragment.showNotifyAlert(fragment.activityAlertBean!!)
                } else if (fragment.activityAlertBean!!.alert_model == 2) {
                    val activityId = PrefUtils.getString2(null, "activityId", "")
                    if (fragment.activityAlertBean!!.id.equals(activityId, ignoreCase = true)) {
                        if (!PrefUtils.getBoolean2(null, "hadActivityShown", false)) {
                            fragment.showNotifyAlert(fragment.activityAlertBean!!)
                            PrefUtils.setString(null, "activityId", fragment.activityAlertBean!!.id)
                            PrefUtils.setBoolean(null, "hadActivityShown", true)
                        }
                    } else {
                        fragment.showNotifyAlert(fragment.activityAlertBean!!)
                        PrefUtils.setString(null, "activityId", fragment.activityAlertBean!!.id)
                        PrefUtils.setBoolean(null, "hadActivityShown", true)
                    }
                }
            }
        }
    }
}
