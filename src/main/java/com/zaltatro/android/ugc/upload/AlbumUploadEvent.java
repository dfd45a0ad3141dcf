package com.zaltatro.android.ugc.upload;

import com.zaltatro.android.ugc.task.UgcTask;

/** An album's upload task was queued. */
public class AlbumUploadEvent {
    public final UgcTask task;

    public AlbumUploadEvent(UgcTask task) {
        this.task = task;
    }
}
