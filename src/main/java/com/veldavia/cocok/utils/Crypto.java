/* Stand-in for the app's missing utils.Crypto: the protocol encoding shared by the app
 * (HttpEngine.encode, StsTokenManager) and the backend stand-in (stubs/server). Written from
 * api.md §1.2, §1.3 and §3; it is a wire encoding, not a secret.
 *
 * Scheme: a table of KEY_LINES AES-128 keys, key line n = first 16 bytes of
 * SHA-256("cocok.key-line." + n). A message is Base64(iv[16] || AES/CBC/PKCS5Padding(UTF-8 text)),
 * with a random iv. Requests (the "param" field) always use key line 0; a response chooses a line
 * and names it in the X-KEY-LINE header, which the reader passes to decrypt(content, key). */
package com.veldavia.cocok.utils;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Has no instance state. Every call builds its own Cipher, so the only object shared between calls
 * is the SecureRandom used for IVs.
 */
public final class Crypto {

    /** Number of key lines; valid X-KEY-LINE values are 0 .. KEY_LINES - 1. */
    public static final int KEY_LINES = 8;

    /** Key line used for request parameters. */
    public static final int REQUEST_LINE = 0;

    /**
     * Both sides use UTF-8 explicitly, so text round-trips whatever the platform's default charset
     * is.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final SecureRandom RANDOM = new SecureRandom();

    private Crypto() {
    }

    /** Encodes request text with the request key line. */
    public static String encrypt(String content) {
        return encrypt(content, REQUEST_LINE);
    }

    /** Encodes text with the given key line (used by the server for X-KEY-LINE responses). */
    public static String encrypt(String content, int key) {
        try {
            // A fresh random IV for each message means the same text encodes differently every
            // time. decrypt reads the IV back from the first 16 bytes.
            byte[] iv = new byte[16];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keyOf(key), new IvParameterSpec(iv));
            // A null content is encoded as the empty string, so the matching decrypt returns ""
            // and never null.
            byte[] body = cipher.doFinal((content == null ? "" : content).getBytes(UTF8));
            byte[] out = new byte[iv.length + body.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("AES unavailable", e);
        }
    }

    /**
     * Decodes text made by encrypt(text, key). Whitespace in the input is ignored, and spaces that
     * a form decoder made out of '+' are put back. Throws IllegalArgumentException on bad input.
     */
    public static String decrypt(String content, int key) {
        if (content == null) {
            throw new IllegalArgumentException("no content");
        }
        // The order matters. trim runs first, so outer spaces are removed before the remaining
        // spaces are turned back into '+'.
        String text = content.trim().replace(' ', '+').replace("\n", "").replace("\r", "");
        // The Base64 decoder itself throws IllegalArgumentException on characters outside its
        // alphabet, so that case also surfaces as the documented exception.
        byte[] raw = Base64.getDecoder().decode(text);
        // A valid message needs 16 IV bytes plus at least one cipher block, because PKCS5 padding
        // always adds at least one byte, and CBC output is a whole number of 16-byte blocks. For
        // example, "" encodes to 16 + 16 = 32 bytes.
        if (raw.length < 32 || raw.length % 16 != 0) {
            throw new IllegalArgumentException("not an encoded message");
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keyOf(key), new IvParameterSpec(raw, 0, 16));
            return new String(cipher.doFinal(raw, 16, raw.length - 16), UTF8);
        } catch (GeneralSecurityException e) {
            // A wrong key line usually shows up as a padding failure in doFinal, which is reported
            // here as IllegalArgumentException.
            throw new IllegalArgumentException("cannot decode with key line " + key, e);
        }
    }

    /**
     * Derives the key by hashing on every call; nothing is cached. The range check comes first, so
     * an out-of-range line throws IllegalArgumentException, which encrypt does not catch and
     * passes on to its caller.
     */
    private static SecretKeySpec keyOf(int line) throws GeneralSecurityException {
        if (line < 0 || line >= KEY_LINES) {
            throw new IllegalArgumentException("key line out of range: " + line);
        }
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(("cocok.key-line." + line).getBytes(UTF8));
        // AES-128 takes the first 16 of the 32 SHA-256 digest bytes.
        return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
    }
}
