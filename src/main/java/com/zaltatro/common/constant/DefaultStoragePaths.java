package com.zaltatro.common.constant;

import android.os.Build;

import java.util.ArrayList;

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

    /**
     * The first usable volume that does not hold the given path (any usable volume for a null
     * path), so a download can move off a failing storage; null when there is none.
     */
    public static StorageVolume findAvailableVolume(String path, ArrayList<StorageVolume> volumes) {
        if (volumes == null) return null;
        for (StorageVolume volume : volumes) {
            if (volume != null && volume.usable && !volume.isUnder(path)) return volume;
        }
        return null;
    }
}
