/*
 * Static helpers over SharedPreferences files chosen by a user id; every call resolves its file
 * through getPreferences, which appends a non-empty uid to the base name and takes its Context
 * from UserSessionManager. Setters write one key and commit synchronously, and getters return the
 * supplied default when the key is absent. PrefKeys collects the key strings callers pass in, and
 * removeDialogFlags clears the six dialog flags for one user.
 */
package com.veldavia.cocok.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class PrefUtils {

    /**
     * Each value is the literal key stored on disk, so changing one leaves entries saved under the
     * old string unreachable.
     */
    public final static class PrefKeys {

        public final static String KEY_PHONE = "phone";

        public final static String KEY_HAS_LOGIN = "hasLogin";

        public final static String KEY_LOGIN_PROTOCOL = "login_protocol";

        public final static String KEY_SHOW_CUSTOM_FAIL_DIALOG = "show_custom_fail_dialog";

        public final static String KEY_SHOW_CUSTOM_SUCC_DIALOG = "show_custom_succ_dialog";

        public final static String KEY_SHOW_LOAN_FAIL_DIALOG = "show_loan_fail_dialog";

        public final static String KEY_SHOW_LOAN_SUCC_DIALOG = "show_loan_succ_dialog";

        public final static String KEY_SHOW_REPAY_FAIL_DIALOG = "show_repay_fail_dialog";

        public final static String KEY_SHOW_REPAY_SUCC_DIALOG = "show_repay_succ_dialog";

        public final static String KEY_SPLASH_GUIDER = "splash_guider_key";

        public final static String KEY_REQUEST_TYPE = "key_request_type";

        public final static String KEY_ARTICLE_PUBLICITY_URL = "article_publicity_url";

        public final static String KEY_PUBLICITY_URL_ENABLE = "publicity_url_enable";

        public final static String KEY_IS_SHOW_NEAR = "is_show_near";

        public final static String KEY_USER_AVATAR = "USER_AVATAR";

        public final static String KEY_USER_NICKNAME = "USER_NICKNAME";

        public final static String KEY_HAD_ACTIVITY_SHOWN = "hadActivityShown";

        public final static String KEY_CHECK_TIME = "checkTime";

        public final static String KEY_HAD_NOTIFY_SHOWN = "hadNotifyShown";

        public final static String KEY_HAD_UPDATE_SHOWN = "hadUpdateShown";

        public final static String KEY_ACTIVITY_ID = "activityId";

        public final static String KEY_NOTIFY_ID = "notifyId";

        public final static String KEY_UPDATE_ID = "updateId";

        public final static String KEY_ARAE = "arae";

        public final static String KEY_DATA_VERSION = "dataVersion";

        public final static String KEY_PLAY_VIDEO = "playVideo";

        public final static String KEY_BIRTHDAY_DONE = "birthdayDone";

        public final static String KEY_NICK_NAME_DONE = "nickNameDone";
    }

    private static final String PREFERENCE_NAME = "config";
    private static final int MODE = Context.MODE_PRIVATE;

    /**
     * Reports presence of the key regardless of the stored value's type.
     */
    public static boolean contains2(String uid, String key) {
        SharedPreferences preference = getPreferences(uid);
        return preference.contains(key);

    }


    public static void setInt(String uid, String key, int value) {
        SharedPreferences preference = getPreferences(uid);
        SharedPreferences.Editor Editor = preference.edit();
        Editor.putInt(key, value);
        // commit writes synchronously on the calling thread and returns success, which is ignored
        // here.
        Editor.commit();
    }


    public static void setFloat(String uid, String key, float value) {
        SharedPreferences preference = getPreferences(uid);
        SharedPreferences.Editor Editor = preference.edit();
        Editor.putFloat(key, value);
        Editor.commit();
    }


    public static void setLong(String uid, String key, long value) {
        SharedPreferences preference = getPreferences(uid);
        SharedPreferences.Editor Editor = preference.edit();
        Editor.putLong(key, value);
        Editor.commit();
    }


    public static void setBoolean(String uid, String key, boolean value) {
        SharedPreferences preference = getPreferences(uid);
        SharedPreferences.Editor Editor = preference.edit();
        Editor.putBoolean(key, value);
        Editor.commit();
    }


    public static void setString(String uid, String key, String value) {
        SharedPreferences preference = getPreferences(uid);
        SharedPreferences.Editor Editor = preference.edit();
        Editor.putString(key, value);
        Editor.commit();
    }

    /**
     * The Boolean default is unboxed at the call, so passing null throws NullPointerException even
     * when the key exists.
     */
    public static boolean getBoolean2(String uid, String key, Boolean b) {
        SharedPreferences preference = getPreferences(uid);
        return preference.getBoolean(key, b);
    }


    public static int getInt2(String uid, String key, int i) {
        SharedPreferences preference = getPreferences(uid);
        return preference.getInt(key, i);
    }


    private static SharedPreferences getPreferences(String uid) {
        String preName = PREFERENCE_NAME;
        // A null or empty uid selects the shared "config" file; uid "42" selects "config42".
        if (uid != null && !TextUtils.isEmpty(uid)) {
            preName = PREFERENCE_NAME + uid;
        }
        // Depends on UserSessionManager.getContext() returning a Context before any helper here
        // runs.
        return UserSessionManager.getContext().getSharedPreferences(preName, MODE);
    }


    public static String getString2(String uid, String key, String value) {
        SharedPreferences preference = getPreferences(uid);
        return preference.getString(key, value);

    }


    public static long getLong(String uid, String key, long value) {
        SharedPreferences preference = getPreferences(uid);

        try {
            // A stored non-long value makes getLong throw ClassCastException, and then 0 is
            // returned rather than the caller's default.
            return preference.getLong(key, value);
        } catch (Exception e) {
            return 0;
        }

    }


    /**
     * cxt is unused; the file still comes from UserSessionManager's context.
     */
    public static float getFloat2(Context cxt, String uid, String key, float value) {
        SharedPreferences preference = getPreferences(uid);
        return preference.getFloat(key, value);

    }

    /**
     * 清除所有Preference数据
     */
    public static void clearAll() {
        // Clears only the shared file selected by a null uid, not per-user files, and writes
        // asynchronously via apply.
        getPreferences(null).edit().clear().apply();
    }

    public static void removeDialogFlags(String uid) {
        SharedPreferences preference = getPreferences(uid);
        SharedPreferences.Editor Editor = preference.edit();

        // Each commit flushes the single removal queued since the previous one on the same editor,
        // giving one synchronous write per key.
        Editor.remove(PrefKeys.KEY_SHOW_CUSTOM_FAIL_DIALOG).commit();
        Editor.remove(PrefKeys.KEY_SHOW_CUSTOM_SUCC_DIALOG).commit();
        Editor.remove(PrefKeys.KEY_SHOW_LOAN_FAIL_DIALOG).commit();
        Editor.remove(PrefKeys.KEY_SHOW_LOAN_SUCC_DIALOG).commit();
        Editor.remove(PrefKeys.KEY_SHOW_REPAY_FAIL_DIALOG).commit();
        Editor.remove(PrefKeys.KEY_SHOW_REPAY_SUCC_DIALOG).commit();
    }
}
