package com.zaltatro.android.download;

import android.content.Intent;

import com.zaltatro.android.common.entity.DownloadTask;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.framework.database.DownloadTaskDao;

import java.util.ArrayList;
import java.util.List;

/**
 * The song download tasks as the pages act on them: waiting tasks are let run, a song taken out of a list that
 * downloads itself loses its unfinished task, and the download pages hear of each change.
 */
public class DownloadTaskManager {

    private static final DownloadTaskManager INSTANCE = new DownloadTaskManager();

    public static DownloadTaskManager getInstance() {
        return INSTANCE;
    }

    /** Lets every unfinished download task run. */
    public void startPendingDownloads() {
        if (DownloadTaskDao.startOrpauseAllDownloadTask(true) > 0) {
            notifyListChanged();
        }
    }

    /** Removes the unfinished download task of the song (by its id or file hash) that the list started. */
    public void deleteTask(long musicId, String fileHash, long playlistId) {
        List<Long> fileIds = new ArrayList<>();
        for (DownloadTask task : DownloadTaskDao.getDownloadingMusic(0)) {
            if (task.getSongId() == musicId || (fileHash != null && fileHash.equalsIgnoreCase(task.getHash()))) {
                fileIds.add(task.getFileId());
            }
        }
        if (fileIds.isEmpty()) {
            return;
        }
        long[] ids = new long[fileIds.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = fileIds.get(i);
        }
        DownloadTaskDao.deleteDownloadTaskByFileIds(ids);
        notifyListChanged();
    }

    /** The app closes: the tasks wait, held, for the next start. */
    public void release() {
        DownloadTaskDao.setStartFlag(false);
    }

    static void notifyListChanged() {
        BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.action.download_list_refresh"));
    }
}
