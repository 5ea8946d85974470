/*
 * Static helpers that share no state. Masking clamps its bounds before writing asterisks, the
 * password check tests every character against a printable-ASCII range, readLines streams a file
 * line by line, and splitLines scans for the separator to cut essay content into segments. mask,
 * hideMiddle and splitContent only forward to the main methods.
 */
package com.veldavia.cocok.utils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * String helpers: masking user names, the password rule, and splitting essay content.
 *
 * <p>Essay content is a list of segments joined with {@link #SEGMENT_SEPARATOR} (see
 * WriteEssayActivity.getRichEditData): plain text, {@code image=<url>}, or
 * {@code card=<cardPageUrl> <productLink>}. The reader (ArticleDetailsActivity through
 * TextLinesSource), the draft list and the editor all read it back with {@link #splitLines}.
 */
public class StringUtils {

    /** Joins the segments of an essay's content. */
    public static final String SEGMENT_SEPARATOR = "^";

    /**
     * Both bounds are inclusive, so 6 and 20 characters both pass.
     */
    private static final int PASSWORD_MIN_LENGTH = 6;
    private static final int PASSWORD_MAX_LENGTH = 20;

    /**
     * Replaces the characters from start (inclusive) to end (exclusive) with '*'. For an 11-digit
     * phone number, start 3 and end length - 4 = 7 give "138****5678". Out-of-range bounds are
     * clamped; a null text gives "".
     */
    public static String maskString(String text, int start, int end) {
        if (text == null) {
            return "";
        }
        // Clamping means start -2 and end 100 on "abc" mask all three characters as "***".
        int from = Math.max(0, start);
        int to = Math.min(text.length(), end);
        // An empty or inverted range, such as start 5 and end 2, returns the text unchanged
        // instead of throwing.
        if (from >= to) {
            return text;
        }
        // Sized to the input, because masking never changes the length.
        StringBuilder sb = new StringBuilder(text.length());
        sb.append(text, 0, from);
        for (int i = from; i < to; i++) {
            sb.append('*');
        }
        sb.append(text, to, text.length());
        return sb.toString();
    }

    /** Same as {@link #maskString}; the name used by CommunityAdapter. */
    public static String mask(String text, int start, int end) {
        return maskString(text, start, end);
    }

    /** Same as {@link #maskString}; the name used by MyReleaseAdapter. */
    public static String hideMiddle(String text, int start, int end) {
        return maskString(text, start, end);
    }

    /**
     * A password is 6 to 20 characters of visible ASCII (letters, digits and symbols) with no
     * spaces.
     */
    public static boolean isValidPassword(String password) {
        if (password == null) {
            return false;
        }
        int length = password.length();
        // A length check comes before the character scan, so a 21-character string fails without
        // being scanned.
        if (length < PASSWORD_MIN_LENGTH || length > PASSWORD_MAX_LENGTH) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            char c = password.charAt(i);
            // Rejects the space and every control character (at or below ' ') and anything above
            // '~', so "abc 123" fails on the space and any accented or non-Latin letter fails too.
            if (c <= ' ' || c > '~') {
                return false;
            }
        }
        return true;
    }

    /**
     * Reads a UTF-8 text file into its lines, in order, without line terminators.
     */
    public static List<String> readLines(String filePath) throws IOException {
        List<String> lines = new ArrayList<>();
        BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(filePath), Charset.forName("UTF-8")));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } finally {
            reader.close();
        }
        return lines;
    }

    /**
     * Splits essay content into its segments, in order. Empty segments are dropped, and a segment
     * keeps any line breaks it contains, so one text block stays one block. For example
     * "a^image=x.jpg^^card=u.com l.com" gives ["a", "image=x.jpg", "card=u.com l.com"]; null or
     * empty content gives an empty list.
     */
    public static List<String> splitLines(String content) {
        List<String> segments = new ArrayList<>();
        if (content == null || content.isEmpty()) {
            return segments;
        }
        int start = 0;
        // The <= bound lets the loop take the segment after the last separator; once start passes
        // the length the loop ends. For "a^" the second pass finds nothing after the separator and
        // adds no empty segment.
        while (start <= content.length()) {
            int end = content.indexOf(SEGMENT_SEPARATOR, start);
            if (end < 0) {
                end = content.length();
            }
            // Skips the empty pieces left by doubled, leading or trailing separators, so "^^"
            // gives an empty list.
            if (end > start) {
                segments.add(content.substring(start, end));
            }
            // Advances by the separator's full length, so the next search starts just after it.
            start = end + SEGMENT_SEPARATOR.length();
        }
        return segments;
    }

    /** The draft list's name for {@link #splitLines}. */
    public static List<String> splitContent(String content) {
        return splitLines(content);
    }
}
