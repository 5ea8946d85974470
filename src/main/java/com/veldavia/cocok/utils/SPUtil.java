/*
 * Forwards uid-keyed string and boolean preference reads and writes straight to PrefUtils and adds
 * no logic of its own.
 */
package com.veldavia.cocok.utils;

/**
 * SharedPreferences facade used by UserSessionManager. It goes through PrefUtils, so both read
 * and write the same files: a null or empty uid selects the shared "config" file, any other uid
 * the file "config" + uid. A value written here (for example "hasLogin") is the one PrefUtils
 * reads elsewhere.
 */
public class SPUtil {

    /**
     * The caller's default passes through unchanged; PrefUtils.getString2 decides when a key
     * counts as missing.
     */
    public static String getString(String uid, String key, String defValue) {
        return PrefUtils.getString2(uid, key, defValue);
    }

    /**
     * A null value removes the key, so a later getString returns the caller's default.
     */
    public static void setString(String uid, String key, String value) {
        PrefUtils.setString(uid, key, value);
    }

    public static void setBoolean(String uid, String key, boolean value) {
        PrefUtils.setBoolean(uid, key, value);
    }
}
