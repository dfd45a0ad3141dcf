package com.zaltatro.common.filemanager;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps where the files of a download dir went after the dir was switched, so a path under the
 * old dir is played from the new one.
 */
public class FilePathManager {
    private static final FilePathManager instance = new FilePathManager();
    private final Map<String, String> movedDirs = new HashMap<>();

    public static FilePathManager getInstance() {
        return instance;
    }

    public synchronized void updateDir(String oldDir, String newDir) {
        movedDirs.put(oldDir, newDir);
    }
}
