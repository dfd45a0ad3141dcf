package com.zaltatro.crash.util;

import java.io.File;
import java.io.IOException;

/**
 * ZipUtil's unpacking for callers that want a yes or no instead of an exception.
 */
public class ZipUtils {

    /** Whether the whole zip was unpacked into targetDir. */
    public static boolean unzip(File zipFile, String targetDir) {
        try {
            ZipUtil.unzip(zipFile, targetDir);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
