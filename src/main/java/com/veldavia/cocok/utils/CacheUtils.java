/*
 * Walks the internal and external cache dirs recursively, either summing file lengths for display
 * or deleting what they contain. A missing external dir counts as empty.
 */
package com.veldavia.cocok.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Size and clearing of the app's caches: the internal cache dir and, when present, the external
 * one. Glide's disk cache and the temporary image folders live under these.
 */
public class CacheUtils {

    /**
     * Total size of both cache dirs, formatted by {@link #formatSize}, e.g. "0KB" or "12.34MB".
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // getExternalCacheDir can return null when external storage is unavailable; getFolderSize
        // counts that as 0.
        size += getFolderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    /**
     * Deletes everything inside both cache dirs. The dirs themselves stay, so code that holds
     * them can keep writing.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * Below 1 KB gives "0KB"; larger sizes use KB, MB, GB or TB with two decimals, rounded half
     * up. For example 1536 bytes gives "1.50KB".
     */
    static String formatSize(long bytes) {
        double kiloByte = bytes / 1024d;
        // Anything under 1024 bytes, including 0, reads as 0KB.
        if (kiloByte < 1) {
            return "0KB";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = kiloByte;
        int unit = 0;
        // Divides by 1024 per step and stops at TB. For example, 12940000 bytes is 12636.72 KB,
        // and one step gives 12.34 MB; 2048 TB stays "2048.00TB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Going through Double.toString makes the rounding act on the printed decimal digits
        // rather than on the binary value.
        BigDecimal rounded = new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP);
        return rounded.toPlainString() + units[unit];
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for an unreadable dir, which then counts as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        // A null or non-directory argument does nothing.
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteRecursively(child);
        }
    }

    private static void deleteRecursively(File file) {
        // Children are removed first because File.delete fails on a non-empty directory.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        }
        // A failed delete is ignored, and the walk goes on with the other entries.
        file.delete();
    }
}
