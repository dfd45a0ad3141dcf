/*
 * Both public methods feed bytes into a fresh MD5 digest from newDigest and turn the 16-byte
 * result into hex with toHex, so each returns 32 characters.
 */
package com.brarofen.upgradesdk.util;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lower-case hex, of a signing certificate's bytes or of a whole stream.
 */
public class MD5Util {

    public static String computeMd5forPkg(byte[] data) {
        MessageDigest digest = newDigest();
        digest.update(data);
        return toHex(digest.digest());
    }

    public static String md5Digest(InputStream in) throws IOException {
        MessageDigest digest = newDigest();
        byte[] buffer = new byte[8192];
        // Reads until the end of the stream; the stream is left open for its caller to close.
        for (int n; (n = in.read(buffer)) > 0; ) {
            digest.update(buffer, 0, n);
        }
        return toHex(digest.digest());
    }

    private static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking gives 0..255, so byte -1 becomes 255 and prints "ff" rather than a negative
            // number.
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
