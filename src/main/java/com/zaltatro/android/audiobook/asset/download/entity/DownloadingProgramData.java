/*
 * Stores the three collections exactly as the constructor receives them, with no null check and no
 * copy, so a null map or a later change by the caller shows through the getters.
 */
package com.zaltatro.android.audiobook.asset.download.entity;

import com.zaltatro.android.common.entity.DownloadTask;
import com.zaltatro.common.filemanager.entity.KGDownloadingInfo;
import com.zaltatro.common.filemanager.entity.KGFile;

import java.util.List;
import java.util.Map;

/** The downloading programs as loaded: their tasks, their files by id, and their running jobs by file id. */
public class DownloadingProgramData {
    private final List<DownloadTask> tasks;
    /**
     * Keyed by the same id that DownloadTask.getFileId() returns, which is how a row finds its
     * file's name.
     */
    private final Map<Long, KGFile> fileMap;
    private final Map<Long, KGDownloadingInfo> downloadingInfoMap;

    public DownloadingProgramData(List<DownloadTask> tasks, Map<Long, KGFile> fileMap,
                                  Map<Long, KGDownloadingInfo> downloadingInfoMap) {
        this.tasks = tasks;
        this.fileMap = fileMap;
        this.downloadingInfoMap = downloadingInfoMap;
    }

    public List<DownloadTask> getTasks() {
        return tasks;
    }

    public Map<Long, KGFile> getFileMap() {
        return fileMap;
    }

    public Map<Long, KGDownloadingInfo> getDownloadingInfoMap() {
        return downloadingInfoMap;
    }
}
