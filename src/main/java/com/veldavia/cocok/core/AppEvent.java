/*
 * Carries an event name and an EventType in public, mutable fields. The static names are not final
 * and can be reassigned. The constructor stores both arguments unchecked, so either may be null.
 */
package com.veldavia.cocok.core;

public class AppEvent {

    public EventType type;
    public String eventName;

    public static String REFRESH_DRAFTS = "refresh_drafts";
    public static String REFRESH_UNDER_REVIEW = "refresh_under_review";
    public static String REFRESH_FAIL = "refresh_fail";
    public static String REFRESH_AVATAR = "refresh_avatar";

    public static String REFRESH_LIKE_UI = "refresh_like_ui";
    public static String REFRESH_COLLECT_UI = "refresh_collect_ui";


    public enum EventType {
        LOGIN_SUCCESS, LOGIN_FAILED, EXIT_APP, LOGIN_CANCEL, LOGOUT, PAYMENT_SUCCESS, PAYMENT_COMPELETE, AUTH_BACK, REFRESH_UI
    }

    public AppEvent(String eventName, EventType type) {
        this.eventName = eventName;
        this.type = type;
    }
}
