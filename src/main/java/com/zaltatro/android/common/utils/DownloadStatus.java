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

    /** The MV files that finished downloading (their tasks in the finished state 3), from the MV's download keys. */
    public static java.util.List<com.zaltatro.common.filemanager.entity.KGFile> getDownloadedFiles(com.zaltatro.android.common.entity.MV mv) {
        java.util.List<com.zaltatro.common.filemanager.entity.KGFile> files = new java.util.ArrayList<>();
        String[] keys = mv == null ? null : mv.getDownloadKeys();
        if (keys == null || keys.length == 0) {
            return files;
        }
        java.util.List<com.zaltatro.android.common.entity.DownloadTask> tasks =
                com.zaltatro.framework.database.DownloadTaskDao.getDownloadTaskByKey(java.util.Arrays.asList(keys));
        if (tasks == null) {
            return files;
        }
        for (com.zaltatro.android.common.entity.DownloadTask task : tasks) {
            if (task.getState() == DOWNLOADED && task.getFileId() > 0) {
                com.zaltatro.common.filemanager.entity.KGFile file = com.zaltatro.common.filemanager.dao.KGFileDao.queryFile(task.getFileId());
                if (file != null) {
                    files.add(file);
                }
            }
        }
        return files;
    }

    /** Where a file lies on the device; null for none. */
    /** The MV's downloaded files, under the video page's name. */
    public static java.util.List<com.zaltatro.common.filemanager.entity.KGFile> getLocalFiles(com.zaltatro.android.common.entity.MV mv) {
        return getDownloadedFiles(mv);
    }

    public static void markDownloading(com.zaltatro.common.filemanager.entity.KGFile file) {
        onDownloadStart(file);
    }

    public static String getFilePath(com.zaltatro.common.filemanager.entity.KGFile file) {
        return file == null ? null : file.getFilePath();
    }

    /** A download of the file began: its task's state moves on to downloading. */
    public static void onDownloadStart(com.zaltatro.common.filemanager.entity.KGFile file) {
        if (file != null && file.getFileKey() != null) {
            com.zaltatro.framework.database.DownloadTaskDao.finishDownloadTaskState(file.getFileKey(), file.getQualityType(), DOWNLOADING);
        }
    }

    /** The name a dialog shows for a file: its display name, else its file name. */
    public static String getFileDisplayName(com.zaltatro.common.filemanager.entity.KGFile file) {
        if (file == null) {
            return "";
        }
        String name = file.getDisplayName();
        return name == null || name.isEmpty() ? file.getFileName() : name;
    }
}
