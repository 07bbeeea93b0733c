package com.soldalio.app.utils.token;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Keeps the token out of SharedPreferences as plain text: XOR with a fixed app key, then Base64.
 * decrypt(encryption(t)) gives t back; null stays null, which is how callers read "not logged in".
 */
public class TokenUtils {

    private static final byte[] KEY = "soldalio.token.key".getBytes(StandardCharsets.UTF_8);

    //加密
    public static String encryption(String token) {
        if (token == null) {
            return null;
        }
        return Base64.encodeToString(xor(token.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    //解密
    public static String decrypt(String token) {
        if (token == null) {
            return null;
        }
        return new String(xor(Base64.decode(token, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    /**
     * XOR is its own inverse, so the same step encrypts and decrypts.
     */
    private static byte[] xor(byte[] bytes) {
        byte[] out = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            out[i] = (byte) (bytes[i] ^ KEY[i % KEY.length]);
        }
        return out;
    }
}
