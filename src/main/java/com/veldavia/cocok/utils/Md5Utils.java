/*
 * Returns the MD5 digest of a string's default-charset bytes as 32 lowercase hex characters, or an
 * empty string when MD5 is unavailable.
 */
package com.veldavia.cocok.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    public static String md5(String content) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");

            byte[] messageDigest = md5.digest(content.getBytes());

            StringBuilder sb = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking avoids sign extension, since byte -1 would otherwise give ffffffff;
                // single digits get a leading zero.
                String hex = Integer.toHexString(0xFF & aMessageDigest);
                if (hex.length() == 1) {
                    sb.append("0");
                }
                sb.append(hex);
            }

            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return "";
    }
}
