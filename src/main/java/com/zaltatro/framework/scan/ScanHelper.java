package com.zaltatro.framework.scan;

import com.zaltatro.common.constant.KugouPaths;

/** What a local file is, by its name: the app's encrypted (fee-protected) music files. */
public class ScanHelper {
    /** A file the app wrote encrypted (.kgm, .kgma): it plays only through the app, under its fee rules. */
    public static boolean isEncryptedFile(String path) {
        return path != null && (path.endsWith(KugouPaths.kgmSuffix) || path.endsWith(KugouPaths.kgmaSuffix));
    }

    public static boolean isProtectedFile(String path) {
        return isEncryptedFile(path);
    }
}
