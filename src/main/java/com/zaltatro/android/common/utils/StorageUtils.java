package com.zaltatro.android.common.utils;

import android.content.Context;
import android.os.Environment;

import com.zaltatro.common.app.KGCommonApplication;

import java.io.File;
import java.util.ArrayList;

/**
 * The device's storage volumes.
 */
public class StorageUtils {

    /**
     * The root of each storage volume the app can write to, the primary one first; each ends
     * with a separator (for example "/storage/emulated/0/").
     */
    public static ArrayList<String> getStorageRoots() {
        ArrayList<String> roots = new ArrayList<>();
        Context context = KGCommonApplication.getContext();
        File[] dirs = context == null ? null : context.getExternalFilesDirs(null);
        if (dirs != null) {
            for (File dir : dirs) {
                if (dir == null) {
                    continue;
                }
                String path = dir.getAbsolutePath();
                int app = path.indexOf("/Android/data/");
                String root = (app > 0 ? path.substring(0, app) : path) + File.separator;
                if (!roots.contains(root)) {
                    roots.add(root);
                }
            }
        }
        if (roots.isEmpty()) {
            roots.add(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator);
        }
        return roots;
    }
}
