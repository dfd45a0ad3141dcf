package com.zaltatro.common.utils;

public class KGFile {
    public KGFile(String a0) {
    }

    public void deleteFile() {
    }

    public boolean exists() { return false;
    }

    public void renameTo(KGFile p0) {
    }
}
