package com.zaltatro.framework.mymusic.cloud.protocol.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts data that was encrypted with AES/CBC/PKCS5 under a shared key and iv (the scan page's encrypted codes).
 */
public class AesUtils {

    /** The plain text of data, read in charset; throws when the key, iv or data don't fit. */
    public static String decrypt(byte[] data, String charset, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(charset), "AES"),
                new IvParameterSpec(iv.getBytes(charset)));
        return new String(cipher.doFinal(data), charset);
    }
}
