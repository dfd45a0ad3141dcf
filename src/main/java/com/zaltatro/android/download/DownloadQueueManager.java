package com.zaltatro.android.download;

import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.framework.database.DownloadTaskDao;

/** The download queue's tasks that a list's auto-download added for its songs. */
public class DownloadQueueManager {
    private static final DownloadQueueManager INSTANCE = new DownloadQueueManager();

    public static DownloadQueueManager getInstance() {
        return INSTANCE;
    }

    /** The song left the auto-downloading list: its waiting download task goes. */
    public int removeAutoDownload(KGMusic music, long fileId, int playlistId) {
        return fileId > 0 ? DownloadTaskDao.deleteDownloadTaskByFileIds(new long[]{fileId}) : 0;
    }
}
