package com.zaltatro.android.download;

import com.zaltatro.android.common.entity.DownloadTask;
import com.zaltatro.framework.database.DownloadTaskDao;

import java.util.Collections;
import java.util.List;

/**
 * The song downloads the download pages show, downloading and downloaded: read again from the task table when a
 * download finishes, and the pages told.
 */
public class SongDownloadManager {

    private static final SongDownloadManager INSTANCE = new SongDownloadManager();

    private volatile List<DownloadTask> downloading = Collections.emptyList();
    private volatile List<DownloadTask> downloaded = Collections.emptyList();

    public static SongDownloadManager getInstance() {
        return INSTANCE;
    }

    public void reload() {
        int type = 0; // the songs' tasks
        downloading = DownloadTaskDao.getDownloadingMusic(type);
        downloaded = DownloadTaskDao.getDownloadedMusic(type);
    }

    public List<DownloadTask> getDownloading() {
        return downloading;
    }

    public List<DownloadTask> getDownloaded() {
        return downloaded;
    }

    public void notifyChanged() {
        DownloadTaskManager.notifyListChanged();
    }
}
