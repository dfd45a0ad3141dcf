package com.zaltatro.common.constant;

import android.os.Build;

public class DefaultStoragePaths extends StorageChecker {

    private static volatile DefaultStoragePaths instance;

    public static DefaultStoragePaths getInstance() {
        if (instance == null) instance = new DefaultStoragePaths();
        return instance;
    }

    private DefaultStoragePaths() {
    }

    public static String getDefaultDir(StorageVolume volume) {
        // A null volume gives null, and callers must check for it.
        if (volume != null) return volume.rootPath + "/kugou/down_c/default/";
        return null;
    }

    public static String getMusicDir(StorageVolume volume) {
        if (volume != null) {
            // From Android 11 (API 30) music goes under KuGouChild/Music; earlier versions use
            // kgmusic.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                return volume.rootPath + "/KuGouChild/Music/";
            else
                return volume.rootPath + "/kgmusic/";
        }
        return null;
    }
}
