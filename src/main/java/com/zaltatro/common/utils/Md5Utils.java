/*
 * Computes MD5 of text or files. Every string entry point funnels into getMd5(text, charset),
 * which digests the encoded bytes, while fileMd5 streams the file in 8 KB chunks. Both paths end
 * in hex, which renders each byte as two lowercase digits.
 */
package com.zaltatro.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/** MD5 digests as 32 lowercase hex digits; null when the input is null or can't be read. */
public class Md5Utils {
    public Md5Utils() {
    }

    public String encode(String text) {
        return md5(text);
    }

    public static String fileMd5(File file) {
        // Directories and missing paths fail isFile and return null before any stream is opened.
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            // read blocks until it has at least one byte or returns -1 at end of file, so the > 0
            // test ends the loop only at the end.
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            return hex(digest.digest());
        } catch (Exception e) {
            return null;
        }
    }

    public static String getFileMd5(File file) {
        return fileMd5(file);
    }

    public String getMd5(String text) {
        return md5(text);
    }

    /** The digest of the text in the given charset. */
    public String getMd5(String text, String charsetName) {
        if (text == null) {
            return null;
        }
        try {
            // A null charset falls back to UTF-8; an unknown charset name throws and lands in the
            // catch below.
            return hex(MessageDigest.getInstance("MD5").digest(text.getBytes(charsetName == null ? "UTF-8" : charsetName)));
        } catch (Exception e) {
            return null;
        }
    }

    public static String md5(String text) {
        return text == null ? null : (String) new Md5Utils().getMd5(text, "UTF-8");
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The high nibble comes first, so byte 0x0A becomes "0a" and 0xF3 becomes "f3". The &
            // 0xf drops the sign bits that a negative byte keeps after the shift, for example -13
            // >> 4 gives -1, masked to f.
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    /** A key for a name: its MD5. */
    public static String encodeKey(String name) {
        return md5(name);
    }
}
