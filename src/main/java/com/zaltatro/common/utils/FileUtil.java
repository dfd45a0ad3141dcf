package com.zaltatro.common.utils;

import java.io.File;

/** Deleting, moving and naming files. */
public class FileUtil {
    public static void deleteFile(File p0) {
        if (p0 != null) {
            p0.delete();
        }
    }

    /** The name's part after its last dot ("" where it has none). */
    public static String getExtension(File p0) {
        String name = p0.getName();
        return name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.') + 1);
    }

    /** Moves the file to the new path, making the new path's folder. */
    public static void moveFile(String p0, String p1) {
        File target = new File(p1);
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        new File(p0).renameTo(target);
    }

    /** Removes the file, or the folder with all it holds (p1: the depth reached, 0 at the top). */
    public static void removeFile(File p0, int p1) {
        File[] children = p0.isDirectory() ? p0.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                removeFile(child, p1 + 1);
            }
        }
        p0.delete();
    }
}
