package com.zaltatro.common.utils;

import java.io.File;

/** A file of the app's by its path. */
public class AppFile extends File {
    public AppFile(String a0) {
        super(a0);
    }

    public void deleteFile() {
        delete();
    }
}
