/*
 * Static entry points that forward to LoginNavigator; the two overloads differ only in whether an
 * origin is passed on.
 */
package com.veldavia.cocok.helper;

import android.content.Context;

import com.veldavia.cocok.navigation.LoginNavigator;

/**
 * Sends a logged-out user to the login screen. From an activity the screen is started for result
 * with request code 106, which MainActivity handles to finish what the user started.
 */
public class LoginHelper {

    /**
     * For calls that have no origin to pass.
     */
    public static void toLogin(Context context) {
        LoginNavigator.goToLogin(context);
    }

    /**
     * Also records the login_click event with origin (e.g. "write").
     */
    public static void toLogin(Context context, String origin) {
        LoginNavigator.goToLogin(context, origin);
    }
}
