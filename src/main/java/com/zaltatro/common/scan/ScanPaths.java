package com.zaltatro.common.scan;

import android.os.Environment;

import com.zaltatro.common.app.KGCommonApplication;

import java.io.File;
import java.util.ArrayList;

/** The roots of the storage volumes that the scan looks through: the shared storage, then each other volume that is mounted. */
public class ScanPaths {

    public static ArrayList<String> getScanPaths() {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        File[] dirs = KGCommonApplication.getContext().getExternalFilesDirs(null);
        if (dirs != null) {
            for (File dir : dirs) {
                if (dir == null) {
                    continue;
                }
                String path = dir.getAbsolutePath();
                int app = path.indexOf("/Android/data/");
                String root = app > 0 ? path.substring(0, app) : path;
                if (!paths.contains(root)) {
                    paths.add(root);
                }
            }
        }
        return paths;
    }
}
