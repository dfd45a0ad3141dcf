package com.zaltatro.android.download;

import com.zaltatro.android.common.entity.DownloadTask;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.database.DownloadTaskDao;

/**
 * The file service's download error codes as the download pages sort them: network errors and server errors are
 * worth one more try, the others fail the task (a file that is gone is told apart); and the download task row that
 * a started download is kept under.
 */
public class DownloadErrorCodes {
    public static final int ERROR_NONE = 0;
    public static final int ERROR_NETWORK = 1;
    public static final int ERROR_TIMEOUT = 2;
    public static final int ERROR_SERVER = 3;
    public static final int ERROR_NO_SPACE = 4;
    public static final int ERROR_FILE_NOT_FOUND = 5;
    public static final int ERROR_NO_PRIVILEGE = 6;
    public static final int ERROR_WRITE = 7;
    /** The content may not be downloaded in the young users' mode. */
    public static final int ERROR_TEEN_MODE = 8;

    public static boolean isNetError(int code) {
        return code == ERROR_NETWORK || code == ERROR_TIMEOUT;
    }

    /** Errors that another try may get past. */
    public static boolean isRetryable(int code) {
        return isNetError(code) || code == ERROR_SERVER;
    }

    /** Errors that fail the task until the user starts it again. */
    public static boolean isFailure(int code) {
        return code == ERROR_NO_SPACE || code == ERROR_FILE_NOT_FOUND || code == ERROR_NO_PRIVILEGE
                || code == ERROR_WRITE;
    }

    public static boolean isFileNotFound(int code) {
        return code == ERROR_FILE_NOT_FOUND;
    }

    public static boolean isTeenModeBlocked(int code) {
        return code == ERROR_TEEN_MODE;
    }

    /** Called when the app closes; the sorting keeps no state between runs, so there is nothing to drop. */
    public static void reset() {
    }

    /** The download task row of a started download of the file, finished already or not. */
    public static DownloadTask createDownloadTask(Initiator initiator, KGFile file, String taskKey, boolean finished) {
        DownloadTask task = new DownloadTask();
        task.setKey(taskKey);
        task.setFileId(file.getFileId());
        task.setMixId(file.getMixId());
        task.setHash(file.getHash());
        task.setDisplayName(file.getDisplayName());
        task.setFilePath(file.getFilePath());
        task.setTotalSize(file.getFileSize());
        task.setQuality(String.valueOf(file.getQualityType()));
        task.setState(finished ? DownloadTaskDao.STATE_FINISHED : 0);
        return task;
    }

    public static DownloadTask createTask(Initiator initiator, KGFile file, String taskKey, boolean finished) {
        return createDownloadTask(initiator, file, taskKey, finished);
    }
}
