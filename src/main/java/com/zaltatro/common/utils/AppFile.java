package com.zaltatro.common.utils;

public class AppFile {
    public AppFile(String a0) {
    }

    public void deleteFile() {
    }

    public boolean exists() { return false;
    }

    public void renameTo(AppFile p0) {
    }
}
