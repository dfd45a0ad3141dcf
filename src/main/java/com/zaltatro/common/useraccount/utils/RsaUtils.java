package com.zaltatro.common.useraccount.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts request parameters with the account server's RSA public key (Base64 of its X.509 form), as the
 * requests' "p" and "pk" fields carry them: RSA/ECB/PKCS1 in blocks, the result in Base64.
 */
public class RsaUtils {

    /** The text encrypted, or null when the key can't be used. */
    public static String encrypt(String text, String publicKey) {
        try {
            RSAPublicKey key = (RSAPublicKey) KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] plain = text.getBytes(StandardCharsets.UTF_8);
            int block = key.getModulus().bitLength() / 8 - 11;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < plain.length; offset += block) {
                out.write(cipher.doFinal(plain, offset, Math.min(block, plain.length - offset)));
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}
