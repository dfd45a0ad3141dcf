package com.zaltatro.android.common.utils;

/**
 * The download state of one quality of an MV. A state only ever moves to a larger code, so the
 * codes rise from unknown to downloaded.
 */
public class DownloadStatus {
    public static final int UNKNOWN = 0;
    public static final int NOT_DOWNLOADED = 1;
    public static final int DOWNLOADING = 2;
    public static final int DOWNLOADED = 3;

    /** The name a dialog shows for a file: its display name, else its file name. */
    public static String getFileDisplayName(com.zaltatro.common.filemanager.entity.KGFile file) {
        if (file == null) {
            return "";
        }
        String name = file.getDisplayName();
        return name == null || name.isEmpty() ? file.getFileName() : name;
    }
}
