package com.zaltatro.android.common.utils;

/** A song counts as downloaded when its file is here or its download record says so. */
public class DownloadStateUtil {

    public static boolean isDownloaded(boolean fileDownloaded, boolean recordDownloaded) {
        return fileDownloaded || recordDownloaded;
    }
}
