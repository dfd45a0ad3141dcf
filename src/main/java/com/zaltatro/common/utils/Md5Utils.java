package com.zaltatro.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/** MD5 digests as 32 lowercase hex digits; null when the input is null or can't be read. */
public class Md5Utils {
    public Md5Utils() {
    }

    public String encode(String p0) {
        return md5(p0);
    }

    public static String fileMd5(File p0) {
        if (p0 == null || !p0.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(p0)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            return hex(digest.digest());
        } catch (Exception e) {
            return null;
        }
    }

    public static String getFileMd5(File p0) {
        return fileMd5(p0);
    }

    public String getMd5(String p0) {
        return md5(p0);
    }

    /** The digest of the text in the given charset. */
    public String getMd5(String p0, String p1) {
        if (p0 == null) {
            return null;
        }
        try {
            return hex(MessageDigest.getInstance("MD5").digest(p0.getBytes(p1 == null ? "UTF-8" : p1)));
        } catch (Exception e) {
            return null;
        }
    }

    public static String md5(String p0) {
        return p0 == null ? null : (String) new Md5Utils().getMd5(p0, "UTF-8");
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    /** A key for a name: its MD5. */
    public static String encodeKey(String name) {
        return md5(name);
    }
}
