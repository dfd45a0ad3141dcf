package com.zaltatro.framework.mymusic.cloud.security.util;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** AES/CBC/PKCS5 encryption of a text (in the given charset) with a key and iv of 16 characters. */
public class TextEncryptor {

    public static byte[] encrypt(String text, String charset, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(charset), "AES"),
                new IvParameterSpec(iv.getBytes(charset)));
        return cipher.doFinal(text.getBytes(charset));
    }
}
