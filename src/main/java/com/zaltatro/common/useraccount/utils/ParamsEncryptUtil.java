package com.zaltatro.common.useraccount.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Encrypts a request's data with a random key of the client's: AES with the key's MD5 (its 32 hex digits as
 * the key, the last 16 as the iv). The key itself goes to the server RSA-encrypted.
 */
public class ParamsEncryptUtil {

    public static String generateKey() {
        return RandomKeyUtils.generate(16);
    }

    public static String encrypt(String text, String key) {
        String md5 = md5(key);
        return AesUtils.encrypt(text, md5, md5.substring(16, 32));
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
