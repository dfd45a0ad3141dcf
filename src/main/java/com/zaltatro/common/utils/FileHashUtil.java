/*
 * Holds one static hash method taking a File; it gives back null.
 */
package com.zaltatro.common.utils;

import java.io.File;

public class FileHashUtil {
    public static String hash(File file) { return null;
    }
}
