package com.zaltatro.common.utils;

import java.io.File;

/** A File made from a path, or from a folder and a name. */
public class KGFile2 extends File {
    public KGFile2(String path) {
        super(path);
    }

    public KGFile2(File parent, String child) {
        super(parent, child);
    }

    public KGFile2(String parent, String child) {
        super(parent, child);
    }
}
