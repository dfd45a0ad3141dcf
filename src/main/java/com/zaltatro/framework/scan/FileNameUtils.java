package com.zaltatro.framework.scan;

/** A downloaded file as the download toasts name it: without the storage root (ScanUtil.getShortPath). */
public class FileNameUtils {

    public static String getShortName(String fileName) {
        return ScanUtil.getShortPath(fileName);
    }
}
