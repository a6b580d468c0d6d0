package com.hyphenate.easeui.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5 of short texts (a recalled message's text), Base64 encoded. Key and iv are taken
 * as UTF-8 bytes, zero-padded or cut to 16.
 */
public class AESCBCUtil {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private static byte[] bytes16(String s) {
        return Arrays.copyOf(s.getBytes(StandardCharsets.UTF_8), 16);
    }

    /** The encrypted text, or null when it cannot be encrypted. */
    public static String encrypt(String content, String key, String iv) {
        if (content == null) return null;
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(bytes16(key), "AES"), new IvParameterSpec(bytes16(iv)));
            return Base64.encodeToString(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /** The decrypted text, or "" when content is not a text encrypted with this key. */
    public static String decrypt(String content, String key, String iv) {
        if (content == null) return "";
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(bytes16(key), "AES"), new IvParameterSpec(bytes16(iv)));
            return new String(cipher.doFinal(Base64.decode(content, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
