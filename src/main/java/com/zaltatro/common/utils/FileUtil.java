package com.zaltatro.common.utils;

import java.io.File;

public class FileUtil {
    public static void deleteFile(File p0) {
    }

    public static Object getExtension(File p0) { return null;
    }

    public static void moveFile(String p0, String p1) {
    }

    public static void removeFile(File p0, int p1) {
    }
}
