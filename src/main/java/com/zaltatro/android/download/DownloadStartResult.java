package com.zaltatro.android.download;

import com.zaltatro.common.filemanager.entity.KGFile;

import java.util.ArrayList;
import java.util.List;

/** The files a start-all picked to download, prepared off the main thread and started on it. */
public class DownloadStartResult extends DownloadRequest {
    private final List<KGFile> files = new ArrayList<>();
    private final boolean priority;

    public DownloadStartResult(boolean priority) {
        this.priority = priority;
    }

    public List<KGFile> getFiles() {
        return files;
    }

    public boolean isPriority() {
        return priority;
    }
}
