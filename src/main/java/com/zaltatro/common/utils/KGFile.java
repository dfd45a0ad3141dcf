package com.zaltatro.common.utils;

import java.io.File;

/** The app's File: a File that can delete itself, folders with all they hold. */
public class KGFile extends File {
    public KGFile(String path) {
        super(path);
    }

    public KGFile(File parent, String child) {
        super(parent, child);
    }

    public void deleteFile() {
        delete(this);
    }

    private static void delete(File f) {
        File[] children = f.isDirectory() ? f.listFiles() : null;
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        f.delete();
    }
}
