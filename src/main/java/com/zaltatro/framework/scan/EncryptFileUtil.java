package com.zaltatro.framework.scan;

/** Whether a file is one of the app's encrypted downloads (kept with the .kgtemp or .kgm extension). */
public class EncryptFileUtil {

    public static boolean isEncryptFile(String path) {
        if (path == null) {
            return false;
        }
        String lowerPath = path.toLowerCase();
        return lowerPath.endsWith(".kgm") || lowerPath.endsWith(".kgtemp");
    }
}
