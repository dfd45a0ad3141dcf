package com.zaltatro.common.filemanager.clean;

import com.zaltatro.common.app.KGCommonApplication;

import java.io.File;

/** Clears the app's cached files (the cache folder's contents) when the support side is told to. */
public class FileCleaner {

    /** Deletes everything under the app's cache folder; returns the number of files deleted. */
    public static int clean() {
        File dir = KGCommonApplication.getContext().getCacheDir();
        return dir == null ? 0 : deleteChildren(dir);
    }

    private static int deleteChildren(File dir) {
        int count = 0;
        File[] children = dir.listFiles();
        if (children == null) {
            return 0;
        }
        for (File child : children) {
            boolean isFile = child.isFile();
            if (!isFile) {
                count += deleteChildren(child);
            }
            if (child.delete() && isFile) {
                count++;
            }
        }
        return count;
    }
}
