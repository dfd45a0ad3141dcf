package com.zaltatro.common.utils;

import java.io.File;

/** Deleting, moving and naming files. */
public class FileUtil {
    public static void deleteFile(File file) {
        if (file != null) {
            file.delete();
        }
    }

    /** The name's part after its last dot ("" where it has none). */
    public static String getExtension(File file) {
        String name = file.getName();
        return name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.') + 1);
    }

    /** Moves the file to the new path, making the new path's folder. */
    public static void moveFile(String oldFileName, String newFileName) {
        File target = new File(newFileName);
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        new File(oldFileName).renameTo(target);
    }

    /** Removes the file, or the folder with all it holds (depth: the depth reached, 0 at the top). */
    public static void removeFile(File file, int depth) {
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                removeFile(child, depth + 1);
            }
        }
        file.delete();
    }
}
